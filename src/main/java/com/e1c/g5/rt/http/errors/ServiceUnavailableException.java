/*
 * Status 503 exception that can record when to retry, either as a delay or as a fixed instant, and
 * mirror it into the Retry-After header. Constructors taking a Duration fill retryAfter, those
 * taking an Instant fill retryAfterInstant, and the rest leave both null, so no instance has both
 * set. Callers should check both getters, since either may be null.
 */
package com.e1c.g5.rt.http.errors;

import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.internal.Converter;
import com.e1c.g5.rt.http.internal.HttpCommonsPreconditions;

import java8.util.Objects;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public class ServiceUnavailableException extends HttpErrorException {

    private @Nullable Duration retryAfter;
    private @Nullable Instant retryAfterInstant;

    public ServiceUnavailableException() {
        super(503);
    }

    public ServiceUnavailableException(Duration retryAfter) {
        super(503);
        // The check follows super(503) because the super call must come first, yet it still
        // rejects a null argument before any field or header is set.
        HttpCommonsPreconditions.checkArgumentNotNull(retryAfter, "retryAfter should not be null.");
        this.retryAfter = retryAfter;
        // Only whole seconds are sent, since getSeconds drops the fraction: a duration of 90.7
        // seconds yields the header value 90.
        this.headers.set("Retry-After", Objects.toString(retryAfter.getSeconds()));
    }

    public ServiceUnavailableException(Instant retryAfter) {
        super(503);
        HttpCommonsPreconditions.checkArgumentNotNull(retryAfter, "retryAfter should not be null.");
        this.retryAfterInstant = retryAfter;
        // Instant variants write the header as a date through Converter.instantToHttpDate instead
        // of as a count of seconds, replacing any earlier Retry-After value because set is used
        // rather than add.
        this.headers.set("Retry-After", Converter.instantToHttpDate(retryAfter));
    }

    public ServiceUnavailableException(String message) {
        super(503, message);
    }

    public ServiceUnavailableException(Duration retryAfter, String message) {
        super(503, message);
        HttpCommonsPreconditions.checkArgument(retryAfter != null, "retryAfter should not be null.");
        this.retryAfter = retryAfter;
        this.headers.set("Retry-After", Objects.toString(retryAfter.getSeconds()));
    }

    public ServiceUnavailableException(Instant retryAfter, String message) {
        super(503, message);
        HttpCommonsPreconditions.checkArgumentNotNull(retryAfter, "retryAfter should not be null.");
        this.retryAfterInstant = retryAfter;
        this.headers.set("Retry-After", Converter.instantToHttpDate(retryAfter));
    }

    public ServiceUnavailableException(String message, Throwable cause) {
        super(503, message, cause);
    }

    public ServiceUnavailableException(Duration retryAfter, String message, Throwable cause) {
        super(503, message, cause);
        HttpCommonsPreconditions.checkArgumentNotNull(retryAfter, "retryAfter should not be null.");
        this.retryAfter = retryAfter;
        this.headers.set("Retry-After", Objects.toString(retryAfter.getSeconds()));
    }

    public ServiceUnavailableException(Instant retryAfter, String message, Throwable cause) {
        super(503, message, cause);
        HttpCommonsPreconditions.checkArgumentNotNull(retryAfter, "retryAfter should not be null.");
        this.retryAfterInstant = retryAfter;
        this.headers.set("Retry-After", Converter.instantToHttpDate(retryAfter));
    }

    /**
     * @return duration to retry request after.
     */
    public @Nullable Duration getRetryAfter() {
        return retryAfter;
    }

    /**
     * @return instant to retry request after in future.
     */
    public @Nullable Instant getRetryAfterInstant() {
        return retryAfterInstant;
    }

}
