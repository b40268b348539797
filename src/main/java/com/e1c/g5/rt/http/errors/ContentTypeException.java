package com.e1c.g5.rt.http.errors;

/**
 * Thrown when a Content-Type value cannot be parsed.
 */
public class ContentTypeException extends IllegalArgumentException {

    /**
     * As an IllegalArgumentException, it is caught by handlers of that type.
     */
    public ContentTypeException(String message) {
        super(message);
    }
}
