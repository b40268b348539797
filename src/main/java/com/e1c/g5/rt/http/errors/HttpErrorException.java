/*
 * Runtime exception carrying an HTTP status code plus a header set that subclasses fill in their
 * constructors; the reason phrase is looked up from the status on demand.
 */
package com.e1c.g5.rt.http.errors;

import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.HttpHeaders;
import com.e1c.g5.rt.http.HttpStatus;

public class HttpErrorException  extends RuntimeException {

    private final int status;
    /**
     * Created empty for each instance and mutable through headers(), so subclasses and callers add
     * headers after construction.
     */
    protected final HttpHeaders headers = new HttpHeaders();

    public HttpErrorException(int status) {
        this.status = status;
    }

    public HttpErrorException(int status, String message) {
        super(message);
        this.status = status;
    }

    public HttpErrorException(int status,@Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
        this.status = status;
    }

    public HttpErrorException(int status, @Nullable Throwable cause) {
        super(cause);
        this.status = status;
    }

    /**
     * @return The error status code.
     */
    public int status() {
        return status;
    }

    /**
     * @return Set of error headers.
     */
    public HttpHeaders headers() {
        return headers;
    }

    /**
     * @return The error reason message.
     */
    public String reasonPhrase() {
        // Goes through status() rather than the field, so a subclass overriding status() also
        // changes the phrase.
        return HttpStatus.getStatusMessage(status());
    }

    @Override
    public String toString() {
        // Prints class, status and headers only; message and cause are left out.
        return getClass().getSimpleName() + "{" +
                "status=" + status +
                ", headers=" + headers +
                '}';
    }
}
