/*
 * Checks UrlEncoder. encodeUrl puts the host into punycode and percent-encodes spaces in the path,
 * query and fragment while keeping valid escapes. encodePath does the same for a bare path, and
 * encodeAuthority returns user, host and port after '//'.
 */
package com.e1c.g5.rt.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.net.MalformedURLException;
import java.net.URL;

import org.junit.Test;

public class UrlEncoderTest {

  @Test
  public void encodesRawUrl() throws Exception {
    assertEquals("http://xn--e1afmkfd.xn--p1ai:8080/a%20b/%41/?q=x%20y&r=%2F#f%20g",
        UrlEncoder.encodeUrl("http://пример.рф:8080/a b/%41/?q=x y&r=%2F#f g"));
    assertEquals("/a%20b/c", UrlEncoder.encodePath("/a b/c"));
    assertEquals("//user@example.org:81",
        UrlEncoder.encodeAuthority(new URL("http://user@example.org:81/x")));
  }

  @Test
  public void encodesStrayAndTrailingPercentSigns() throws Exception {
    assertEquals("http://h/a%25zz/b%252?q=%254%25%25",
        UrlEncoder.encodeUrl("http://h/a%zz/b%2?q=%4%%"));
    assertEquals("%25", UrlEncoder.encodePath("%"));
  }

  @Test
  public void rejectsUrlWithoutProtocol() {
    assertThrows(MalformedURLException.class, () -> UrlEncoder.encodeUrl("/a b"));
  }
}
