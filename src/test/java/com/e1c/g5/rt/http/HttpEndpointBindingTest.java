/*
 * Checks HttpEndpointBinding. fromParts takes host and port separately and rejects a host that
 * already carries a port, or a port outside 1 to 65535. create takes a HostAndPort and fills in
 * the scheme's default port when none is given. The string form omits a default port and keeps
 * Unicode, while the encoded form uses punycode; equality depends on the scheme as well as on host
 * and port.
 */
package com.e1c.g5.rt.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.google.common.net.HostAndPort;

import org.junit.Test;

public class HttpEndpointBindingTest {

  @Test
  public void buildsEndpointBindings() {
    HttpEndpointBinding idn = HttpEndpointBinding.fromParts(Scheme.HTTP, "пример.рф", 8080);
    assertEquals("http://пример.рф:8080", idn.toString());
    assertEquals("http://xn--e1afmkfd.xn--p1ai:8080", idn.toEncodedString());

    HttpEndpointBinding https = HttpEndpointBinding.create(
        Scheme.HTTPS, HostAndPort.fromString("example.org"));
    assertEquals(443, https.port());
    assertEquals("https://example.org", https.toString());
    assertEquals(HttpEndpointBinding.fromParts(Scheme.HTTPS, "example.org", 443), https);
    assertNotEquals(HttpEndpointBinding.fromParts(Scheme.HTTP, "example.org", 443), https);
    // Switching the scheme keeps port 443, which is no longer the default, so it now appears in
    // the string.
    assertEquals("http://example.org:443", https.replaceScheme(Scheme.HTTP).toString());

    HttpEndpointBinding ipv6 = HttpEndpointBinding.fromParts(Scheme.HTTP, "[::1]", 8080);
    // Brackets around an IPv6 literal are not part of the stored host, and a bracketed literal
    // with no port still gets the default 80.
    assertEquals("::1", ipv6.host());
    assertEquals(80, HttpEndpointBinding.create(Scheme.HTTP, HostAndPort.fromString("[::1]")).port());
  }

  @Test
  public void acceptsBareIpv6Literal() {
    HttpEndpointBinding binding = HttpEndpointBinding.fromParts(Scheme.HTTP, "::1", 8080);

    assertEquals("::1", binding.host());
    assertEquals(8080, binding.port());
    // A bare and a bracketed IPv6 literal give equal bindings.
    assertEquals(HttpEndpointBinding.fromParts(Scheme.HTTP, "[::1]", 8080), binding);
  }

  @Test
  public void rejectsHostWithPortAndPortsOutOfRange() {
    assertThrows(IllegalArgumentException.class,
        () -> HttpEndpointBinding.fromParts(Scheme.HTTP, "example.org:80", 80));
    assertThrows(IllegalArgumentException.class,
        () -> HttpEndpointBinding.fromParts(Scheme.HTTP, "example.org", 0));
    assertThrows(IllegalArgumentException.class,
        () -> HttpEndpointBinding.fromParts(Scheme.HTTP, "example.org", 65536));
    // 65535 is the largest accepted port; 0 and 65536 were refused above.
    assertEquals(65535, HttpEndpointBinding.fromParts(Scheme.HTTP, "example.org", 65535).port());
  }
}
