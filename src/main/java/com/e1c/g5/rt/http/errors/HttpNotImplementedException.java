/*
 * Fixes status 501; the three shorter constructors delegate to the two-argument one, passing null
 * for whichever of message and cause is absent.
 */
package com.e1c.g5.rt.http.errors;

import com.e1c.annotations.Nullable;

public class HttpNotImplementedException extends HttpErrorException {

    public HttpNotImplementedException() {
        this(null, null);
    }

    public HttpNotImplementedException(String message) {
        this(message, null);
    }

    public HttpNotImplementedException(Throwable cause) {
        this(null, cause);
    }

    public HttpNotImplementedException(@Nullable String message, @Nullable Throwable cause) {
        super(501, message, cause);
    }
}
