/*
 * Checks HttpHeaders as a multi-valued map. Lookups match names without regard to case, but each
 * entry keeps the spelling it was added under. add appends and set replaces. Values may be
 * strings, integral numbers, BigDecimal or lists of these, and each is stored as a string. Names
 * with spaces, colons, non-ASCII letters, line breaks or no characters are refused unless the
 * instance is built with false; doubles and null values are always refused.
 */
package com.e1c.g5.rt.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class HttpHeadersTest {

  @Test
  public void addsSetsAndReadsHeaders() {
    HttpHeaders headers = new HttpHeaders()
        .add("Accept", "text/html")
        .add("accept", Arrays.asList(1, 2L))
        .set("X-Num", new BigDecimal("1.0"));

    assertEquals("text/html", headers.get("ACCEPT"));
    // A lookup in any case gathers the values under every spelling, and the list of 1 and 2L
    // becomes two separate string entries.
    assertEquals(Arrays.asList("text/html", "1", "2"), headers.getAll("Accept"));
    assertTrue(headers.contains("x-num"));
    assertFalse(headers.contains("X-Other"));
    assertEquals(Collections.emptyList(), headers.getAll("X-Other"));
    // names keeps each spelling apart, so Accept and accept are two names, while size counts all
    // four values.
    assertEquals(new HashSet<>(Arrays.asList("Accept", "accept", "X-Num")), headers.names());
    assertEquals(4, headers.size());
    assertEquals(4, headers.entries().size());
    Set<String> iterated = new HashSet<>();
    for (HttpHeaderEntry entry : headers) {
      iterated.add(entry.getName() + "=" + entry.getValue());
    }
    assertEquals(new HashSet<>(Arrays.asList("Accept=text/html", "accept=1", "accept=2",
        "X-Num=1.0")), iterated);

    // Setting from another headers object replaces everything, so Old is gone rather than merged.
    HttpHeaders copy = new HttpHeaders().add("Old", "x").set(headers);
    assertFalse(copy.contains("Old"));
    assertEquals(headers.getAll("accept"), copy.add(new HttpHeaders()).getAll("accept"));
    headers.set("Accept", Collections.singletonList("*/*"));
    assertEquals(Collections.singletonList("*/*"), headers.getAll("accept"));
    // remove ignores case and returns the same instance; copying it into a fresh object gives its
    // three remaining values: text/html, 1 and 2.
    assertEquals(3, new HttpHeaders().add(copy.remove("X-NUM")).size());
    assertEquals(0, copy.clear().size());

    headers.setContentType(new ContentType("text/plain", "utf-8"));
    assertEquals("text/plain;charset=utf-8", headers.get("content-type"));
    assertEquals("utf-8", headers.contentType().getCharset());
    assertEquals(0, HttpHeaders.empty().size());
    // An empty instance answers null for contentType instead of throwing.
    assertNull(HttpHeaders.empty().contentType());
  }

  @Test
  public void validatesNamesUnlessValidationIsOff() {
    HttpHeaders headers = new HttpHeaders();

    assertThrows(IllegalArgumentException.class, () -> headers.add("Bad Name", "v"));
    assertThrows(IllegalArgumentException.class, () -> headers.add("X:Y", "v"));
    assertThrows(IllegalArgumentException.class, () -> headers.add("Имя", "v"));
    assertThrows(IllegalArgumentException.class, () -> headers.add("", "v"));
    // A CR LF in a name is refused by set as well as by add.
    assertThrows(IllegalArgumentException.class, () -> headers.set("X\r\nY", "v"));
    // The failed calls above left no entries behind.
    assertEquals(0, headers.size());

    HttpHeaders lenient = new HttpHeaders(false).add("Bad Name", "v").add("Имя", "w");
    assertEquals("v", lenient.get("bad name"));
    // With validation off, lookups still ignore case, Cyrillic names included.
    assertEquals("w", lenient.get("имя"));
  }

  @Test
  public void rejectsValuesOfOtherTypes() {
    HttpHeaders headers = new HttpHeaders();

    assertThrows(IllegalArgumentException.class, () -> headers.add("X", 1.5));
    assertThrows(IllegalArgumentException.class, () -> headers.set("X", (Object) null));
    assertThrows(IllegalArgumentException.class, () -> headers.add((IHttpHeaders) null));
    assertFalse(headers.contains("X"));
  }
}
