/*
 * Checks that ContentType builds from a type with an optional charset or parameter map, and that
 * parse lower-cases the type, strips quotes around values and rejects broken parameter syntax with
 * ContentTypeException.
 */
package com.e1c.g5.rt.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.e1c.g5.rt.http.errors.ContentTypeException;

import java.util.Collections;

import org.junit.Test;

public class ContentTypeTest {

  @Test
  public void buildsAndParsesContentTypes() {
    assertEquals("text/plain", new ContentType("text/plain").toString());
    assertEquals("", new ContentType("text/plain").getCharset());
    assertEquals("text/plain;charset=utf-8", new ContentType("text/plain", "utf-8").toString());
    assertEquals("1", new ContentType("a/b", Collections.singletonMap("x", "1"))
        .getParameterValue("x"));

    ContentType parsed = ContentType.parse("Text/HTML; charset=\"UTF-8\"");
    assertEquals("text/html", parsed.getType());
    assertEquals("UTF-8", parsed.getCharset());
    // The serialized form has no space after the semicolon and an unquoted charset, although the
    // parsed input had both.
    assertEquals("text/html;charset=UTF-8", parsed.toString());
    assertEquals("x", ContentType.parse("a/b;Q=x").getParameterValue("Q"));
    // A parameter absent from the value gives null, unlike getCharset, which gives an empty string
    // when no charset was set.
    assertNull(parsed.getParameterValue("q"));
  }

  @Test
  public void rejectsMalformedContentTypes() {
    // Each case breaks the parameter grammar in turn: unclosed quote, stray closing quote, a lone
    // quote, a name without '=', and no type at all.
    assertThrows(ContentTypeException.class, () -> ContentType.parse("a/b; c=\"x"));
    assertThrows(ContentTypeException.class, () -> ContentType.parse("a/b; c=x\""));
    assertThrows(ContentTypeException.class, () -> ContentType.parse("a/b; c=\""));
    assertThrows(ContentTypeException.class, () -> ContentType.parse("a/b; c"));
    assertThrows(ContentTypeException.class, () -> ContentType.parse(";;"));
  }
}
