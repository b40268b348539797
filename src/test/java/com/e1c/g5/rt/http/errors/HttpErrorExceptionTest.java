/*
 * Checks HttpErrorException and its subclasses. Each carries a status, the reason phrase looked up
 * from it, a message and mutable headers, which subclasses fill with Allow, WWW-Authenticate or
 * Retry-After. The disconnect error is checked to carry no stack trace.
 */
package com.e1c.g5.rt.http.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.e1c.g5.rt.http.HttpMethod;

import java.util.Arrays;

import org.junit.Test;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public class HttpErrorExceptionTest {

  @Test
  public void carriesStatusReasonAndHeaders() {
    HttpErrorException error = new HttpErrorException(404, "missing");
    error.headers().add("X-Id", "7");

    assertEquals(404, error.status());
    assertEquals("Not Found", error.reasonPhrase());
    assertEquals("missing", error.getMessage());
    // toString shows the status and headers but not the message.
    assertEquals("HttpErrorException{status=404, headers=[X-Id: 7]}", error.toString());
    // A code with no standard phrase gives an empty reason.
    assertEquals("", new HttpErrorException(599).reasonPhrase());
  }

  @Test
  public void subclassesSetTheirStatusAndHeaders() {
    assertEquals("Conflict", new HttpConflictException("busy").reasonPhrase());
    assertEquals(501, new HttpNotImplementedException().status());

    MethodNotAllowedException notAllowed =
        new MethodNotAllowedException(Arrays.asList(HttpMethod.GET, HttpMethod.POST));
    assertEquals(405, notAllowed.status());
    // Each allowed method becomes its own Allow value, in the given order, spelled as its enum
    // constant name.
    assertEquals(Arrays.asList("GET", "POST"), notAllowed.headers().getAll("allow"));
    assertEquals("PUT", new MethodNotAllowedException(HttpMethod.PUT).headers().get("Allow"));

    UnauthorizedException unauthorized = new UnauthorizedException(Arrays.asList("Basic", "Bearer"));
    assertEquals(401, unauthorized.status());
    assertEquals(Arrays.asList("Basic", "Bearer"), unauthorized.headers().getAll("WWW-Authenticate"));

    Error disconnected = new ClientDisconnectedException();
    // The disconnect error has an empty stack trace array.
    assertEquals(0, disconnected.getStackTrace().length);
  }

  @Test
  public void serviceUnavailableWritesRetryAfterAsSecondsOrHttpDate() {
    ServiceUnavailableException seconds = new ServiceUnavailableException(Duration.ofSeconds(90));
    assertEquals(503, seconds.status());
    assertEquals("Service Unavailable", seconds.reasonPhrase());
    // A Duration is written as whole seconds.
    assertEquals("90", seconds.headers().get("Retry-After"));

    ServiceUnavailableException date = new ServiceUnavailableException(
        Instant.parse("2026-12-12T08:05:09Z"), "later");
    // An Instant is written as an HTTP date in GMT, and the exception still returns the instant
    // itself.
    assertEquals("Sat, 12 Dec 2026 08:05:09 GMT", date.headers().get("Retry-After"));
    assertEquals(Instant.parse("2026-12-12T08:05:09Z"), date.getRetryAfterInstant());

    // A null retry value is refused with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class,
        () -> new ServiceUnavailableException((Duration) null, "later"));
  }
}
