/*
 * Checks that Scheme.fromString ignores case, that it round-trips with the lower-case toString,
 * and that it rejects empty text and any other scheme, with the rejected text as the message.
 */
package com.e1c.g5.rt.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class SchemeTest {

  @Test
  public void parsesSchemeIgnoringCase() {
    assertEquals(Scheme.HTTPS, Scheme.fromString("HTTPS"));
    assertEquals("https", Scheme.HTTPS.toString());
    assertEquals(Scheme.HTTP, Scheme.fromString(Scheme.HTTP.toString()));
  }

  @Test
  public void rejectsEmptyAndOtherSchemes() {
    assertThrows(IllegalArgumentException.class, () -> Scheme.fromString(""));
    assertEquals("ftp", assertThrows(IllegalArgumentException.class,
        () -> Scheme.fromString("ftp")).getMessage());
  }
}
