// Stand-in for the maker's annotation library, which is not available: a marker with no checks.
package com.e1c.annotations;

public @interface Nonnegative {
}
