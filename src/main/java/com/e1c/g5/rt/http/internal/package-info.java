/**
 * Annotates this package, so Converter's method parameters fall under
 * ParametersAreNonnullByDefault.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5.rt.http.internal;

import com.e1c.annotations.ParametersAreNonnullByDefault;
