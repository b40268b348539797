/*
 * Unchecked Error whose fillInStackTrace returns itself, so no stack trace is captured.
 */
package com.e1c.g5.rt.http.errors;

public final class ClientDisconnectedException extends Error {

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

}
