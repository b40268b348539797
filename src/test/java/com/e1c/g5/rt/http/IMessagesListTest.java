/*
 * Checks that the localized message accessor returns the Russian text for the cookie-format error.
 */
package com.e1c.g5.rt.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IMessagesListTest {

  @Test
  public void returnsLocalizedMessage() {
    assertEquals("Заголовки HTTP-запроса содержат Cookie в некорректном формате.",
        IMessagesList.Messages.illegal_request_cookie_format());
  }
}
