/*
 * Checks RequestCookies: a repeated name keeps all its values in order and get returns the first,
 * names match case-sensitively, and an empty name is refused both on creation and on lookup.
 */
package com.e1c.g5.rt.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class RequestCookiesTest {

  @Test
  public void readsRequestCookies() {
    IRequestCookies cookies = RequestCookies.create(Arrays.asList(
        new Cookie("id", "1"), new Cookie("id", "2"), new Cookie("lang", "ru")));

    assertEquals("1", cookies.get("id"));
    assertEquals(Arrays.asList("1", "2"), cookies.getAll("id"));
    assertTrue(cookies.contains("lang"));
    // Unlike header names, cookie names are compared with case.
    assertFalse(cookies.contains("Lang"));
    // size counts cookies, not distinct names.
    assertEquals(3, cookies.size());
    assertEquals(0, RequestCookies.empty().size());
  }

  @Test
  public void rejectsCookieWithEmptyName() {
    assertThrows(IllegalArgumentException.class,
        () -> RequestCookies.create(Collections.singletonList(new Cookie("", "1"))));
    assertThrows(IllegalArgumentException.class, () -> RequestCookies.empty().get(""));
  }
}
