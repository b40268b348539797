package com.e1c.g5.rt.http;

import java8.util.Objects;

/** Enum class of supported URI schemes. */
@SuppressWarnings("WeakerAccess")
public enum Scheme {

    /**
     * Scheme serving files using HyperText Transfer Protocol.
     */
    HTTP,

    /**
     * Scheme serving files using HyperText Transfer Protocol via SSL/TLS connection.
     */
    HTTPS;

    /** Returns the Scheme enum element obtained from a string. The name is not case-sensitive. */
    public static Scheme fromString (final String scheme) {
        Objects.requireNonNull(scheme, "scheme should not be null");
        if (scheme.isEmpty())
            throw new IllegalArgumentException("scheme should not be empty");

        // Both this method and toString use toLowerCase, so parsing is case-insensitive and
        // "HTTPS" maps to HTTPS.
        switch (scheme.toLowerCase()) {
            case "http":
                return HTTP;
            case "https":
                return HTTPS;
            default:
                // The exception message is the rejected input as given.
                throw new IllegalArgumentException(scheme);
        }
    }

    @Override
    public String toString() {
        // Returns the lowercase constant name, for example "https", which fromString accepts back.
        return super.toString().toLowerCase();
    }
}
