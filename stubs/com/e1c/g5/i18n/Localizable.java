// Stand-in for the maker's localization library, which is not available.
package com.e1c.g5.i18n;

/**
 * Marks an interface whose methods return localized messages.
 */
public @interface Localizable {
}
