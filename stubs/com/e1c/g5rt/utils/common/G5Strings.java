// Stand-in for the maker's utility library, which is not available.
package com.e1c.g5rt.utils.common;

public final class G5Strings {

    /**
     * Tells whether the string is null, empty or made only of white space.
     */
    public static boolean isNullOrBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private G5Strings() {
    }
}
