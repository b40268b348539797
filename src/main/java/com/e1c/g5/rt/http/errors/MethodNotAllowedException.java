/*
 * Status 405 exception that adds one Allow header per permitted method, using each method's
 * toString form.
 */
package com.e1c.g5.rt.http.errors;

import com.e1c.g5.rt.http.HttpMethod;

public class MethodNotAllowedException extends HttpErrorException {

    public MethodNotAllowedException(Iterable<HttpMethod> allowedMethods) {
        super(405);
        // An empty iterable leaves no Allow header at all.
        for (HttpMethod method : allowedMethods) {
            headers.add("Allow", method.toString());
        }
    }

    public MethodNotAllowedException(HttpMethod allowedMethod) {
        super(405);
        headers.add("Allow", allowedMethod.toString());
    }

}
