/*
 * Exercises HttpAbsoluteUri from parsing to derivation. fromUriString decodes punycode hosts and
 * percent escapes, drops dot segments and fills in the scheme's default port. fromRelativeUri
 * rebuilds an equal value from a scheme, a Host header and a request target. create and the
 * replace, append and add methods return new instances and leave the source unchanged. The exact
 * error messages for relative and malformed input are also checked.
 */
package com.e1c.g5.rt.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.net.URI;
import java.util.Arrays;

import org.junit.Test;

public class HttpAbsoluteUriTest {

  @Test
  public void parsesAbsoluteUri() {
    HttpAbsoluteUri uri = HttpAbsoluteUri.fromUriString(
        "https://xn--e1afmkfd.xn--p1ai/a/./b/../c%20d?x=1&x=2&y=");

    assertEquals(Scheme.HTTPS, uri.scheme());
    // The host is kept in Unicode form even though the input gave it in punycode.
    assertEquals("пример.рф", uri.host());
    assertEquals(443, uri.port());
    // The dot segments collapse: a, ., b, .., c%20d leaves a and the decoded value c d.
    assertEquals(Arrays.asList("a", "c d"), uri.resourcePath().segments());
    assertEquals(Arrays.asList("1", "2"), uri.queryOptions().getAll("x"));
    // y= with nothing after the equals sign gives an empty string, not null.
    assertEquals("", uri.queryOptions().get("y"));
    assertEquals("https://пример.рф/a/c d?x=1&x=2&y=", uri.toString());
    // The encoded form restores punycode and writes the path space as '+', while the query stays
    // unchanged.
    assertEquals("https://xn--e1afmkfd.xn--p1ai/a/c+d?x=1&x=2&y=", uri.toEncodedString());
    // Equality ignores an explicit default port, so :443 on https equals the implicit port.
    assertEquals(uri, HttpAbsoluteUri.fromUri(
        URI.create("https://xn--e1afmkfd.xn--p1ai:443/a/c%20d?x=1&x=2&y=")));
  }

  @Test
  public void httpDefaultsToPort80AndAnEmptyPathAddsNothing() {
    HttpAbsoluteUri uri = HttpAbsoluteUri.fromUriString("HTTP://example.org");

    assertEquals(80, uri.port());
    // The scheme is lower-cased and no trailing slash is added for the empty path.
    assertEquals("http://example.org", uri.toString());
  }

  @Test
  public void rejectsRelativeAndMalformedUris() {
    assertEquals("URI must be absolute.", assertThrows(IllegalArgumentException.class,
        () -> HttpAbsoluteUri.fromUriString("/a")).getMessage());
    assertEquals("Illegal URI syntax.", assertThrows(IllegalArgumentException.class,
        () -> HttpAbsoluteUri.fromUriString("http://a b/")).getMessage());
  }

  @Test
  public void rebuildsRequestUriFromHostHeader() {
    HttpAbsoluteUri uri = HttpAbsoluteUri.fromRelativeUri(
        Scheme.HTTP, "example.org", URI.create("/a/b%20c?x=1"));

    assertEquals(80, uri.port());
    assertEquals(HttpAbsoluteUri.fromUriString("http://example.org/a/b%20c?x=1"), uri);
  }

  @Test
  public void hostHeaderWithIdnHostAndPortMatchesParsedUri() {
    HttpAbsoluteUri uri = HttpAbsoluteUri.fromRelativeUri(
        Scheme.HTTPS, "xn--e1afmkfd.xn--p1ai:8443", URI.create("/a"));

    assertEquals("пример.рф", uri.host());
    assertEquals(HttpAbsoluteUri.fromUriString("https://xn--e1afmkfd.xn--p1ai:8443/a"), uri);
  }

  @Test
  public void derivesUris() {
    HttpEndpointBinding binding = HttpEndpointBinding.fromParts(Scheme.HTTP, "example.org", 8080);
    HttpAbsoluteUri uri = HttpAbsoluteUri.create(
        binding, ResourcePath.parse("/a"), QueryOptions.parseEncodedString("x=1"));

    assertEquals("http://example.org:8080/a?x=1", uri.toString());
    assertEquals("https://example.org:8080/a/b?x=1", uri
        .replaceEndpointBinding(binding.replaceScheme(Scheme.HTTPS))
        .appendPath(ResourcePath.parse("b"))
        .toString());
    assertEquals("http://example.org:8080/c?y=2", uri
        .replacePath(ResourcePath.parse("c"))
        .replaceQueryOptions(QueryOptions.parseEncodedString("y=2"))
        .toString());

    IQueryOptions added = uri.addQueryOptions(QueryOptions.parseEncodedString("x=3&z=4"))
        .queryOptions();
    assertEquals(Arrays.asList("1", "3"), added.getAll("x"));
    assertEquals("4", added.get("z"));
    // addQueryOptions appends x=3 after the existing x=1 instead of replacing it, and the original
    // uri keeps its single option.
    assertEquals(1, uri.queryOptions().size());
    // A null binding fails with IllegalArgumentException rather than a NullPointerException.
    assertThrows(IllegalArgumentException.class,
        () -> HttpAbsoluteUri.create(null, ResourcePath.parse("a"), QueryOptions.empty()));
  }
}
