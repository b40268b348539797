package com.e1c.g5.rt.http.internal;

import com.e1c.annotations.Nullable;

/**
 * Argument checks of this library; each failed check throws {@link IllegalArgumentException}
 * with the given message.
 */
public final class HttpCommonsPreconditions {

    /**
     * The message string is built by the caller even when the check passes.
     */
    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgumentNotNull(@Nullable Object argument, String message) {
        checkArgument(argument != null, message);
    }

    public static void checkIsNotNullOrEmpty(@Nullable String argument, String message) {
        // An empty string fails like null; a blank string such as " " passes.
        checkArgument(argument != null && !argument.isEmpty(), message);
    }

    private HttpCommonsPreconditions() {
    }
}
