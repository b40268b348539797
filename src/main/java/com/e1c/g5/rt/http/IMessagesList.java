/*
 * Declares localizable messages whose Russian text sits in RuString annotations; the shared
 * Messages instance comes from LocalizableFactory.
 */
package com.e1c.g5.rt.http;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessagesList {
  IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

  @RuString("Заголовки HTTP-запроса содержат Cookie в некорректном формате.")
  String illegal_request_cookie_format();
}
