/*
 * Every constructor fixes status 409 and passes any message and cause unchanged to
 * HttpErrorException.
 */
package com.e1c.g5.rt.http.errors;

public class HttpConflictException extends HttpErrorException {

    public HttpConflictException() {
        super(409);
    }

    public HttpConflictException(String message) {
        super(409, message);
    }

    public HttpConflictException(String message, Throwable cause) {
        super(409, message, cause);
    }

    public HttpConflictException(Throwable cause) {
        super(409, cause);
    }

}
