package com.e1c.g5.rt.http;

import com.e1c.annotations.Nullable;

import java.util.List;

/**
 * Read-only view of request cookies by name. A name may repeat, and get returns the first value.
 */
public interface IRequestCookies {
  /**
   * Возвращает значение Cookie с указанным именем.
   *
   * @param name имя Cookie
   * @return значение Cookie или {@code null} в случае его отсутствия
   */
  @Nullable
  String get(String name);

  /**
   * Возвращает список значений для Cookie с указанным именем.
   *
   * @param name имя Cookie
   * @return список значений
   */
  List<String> getAll(String name);

  /**
   * Проверяет наличие Cookie с указанным именем.
   *
   * @param name имя Cookie
   * @return {@code true} в случае существования Cookie с указанным именем,
   * в противном случае {@code false}
   */
  boolean contains(String name);

  /**
   * Возвращает количество Cookies.
   *
   * @return количество Cookies
   */
  int size();
}
