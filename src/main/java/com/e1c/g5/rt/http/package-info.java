/**
 * Parameters in this package are non-null unless they are annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5.rt.http;

import com.e1c.annotations.ParametersAreNonnullByDefault;
