/*
 * Status 401 exception that keeps the given authentication challenges in its own list and adds
 * each one as a WWW-Authenticate header, in iteration order.
 */
package com.e1c.g5.rt.http.errors;

import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.internal.HttpCommonsPreconditions;

import java.util.ArrayList;
import java.util.List;

public class UnauthorizedException extends HttpErrorException {

    private final List<String> challenges;

    public UnauthorizedException(Iterable<String> challenges) {
        this(null, null, challenges);
    }

    public UnauthorizedException(Throwable cause, Iterable<String> challenges) {
        this(null, cause, challenges);
    }

    public UnauthorizedException(String message, Iterable<String> challenges) {
        this(message, null, challenges);
    }

    public UnauthorizedException(@Nullable String message, @Nullable Throwable cause, Iterable<String> challenges) {
        super(401, message, cause);
        HttpCommonsPreconditions.checkArgumentNotNull(challenges, "challenges must not be null.");
        // Copied into a fresh list, so later changes to the caller's collection do not alter
        // challenges().
        this.challenges = new ArrayList<>();
        for (String challenge : challenges) {
            this.challenges.add(challenge);
        }
        // The iterable is walked a second time here, so it must support repeated iteration.
        for (String challenge : challenges) {
            this.headers.add("WWW-Authenticate", challenge);
        }
    }

    public Iterable<String> challenges() {
        return challenges;
    }

    @Override
    public int status() {
        return 401;
    }
}
