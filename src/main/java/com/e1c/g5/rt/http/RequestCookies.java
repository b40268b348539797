package com.e1c.g5.rt.http;

import com.e1c.annotations.Nullable;

import java.util.List;

public class RequestCookies implements IRequestCookies {
  /**
   * Shares the empty query options, so names passed to it are still checked for null or empty.
   */
  private final static IRequestCookies EMPTY =
      new RequestCookies(QueryOptions.empty());

  private final IQueryOptions options;

  public static IRequestCookies empty() {
    return EMPTY;
  }

  /**
   * Создаёт экземпляр требуемых Cookies.
   * @param cookies Список требуемых Cookies. <br>
   * При повторяющихся вхождениях в список Name метод {@link #get(String)} возвращает значение
   * первого вхождения.
   *
   * @return экземпляр требуемых Cookies.
   */
  public static IRequestCookies create(List<Cookie> cookies) {
    QueryOptions options = new QueryOptions();
    for (Cookie cookie : cookies) {
      // A cookie with a null or empty name makes add throw, so creation fails as a whole.
      options.add(cookie.getName(), cookie.getValue());
    }
    return new RequestCookies(options);
  }

  private RequestCookies(IQueryOptions options) {
    this.options = options;
  }

  /**
   * Возвращает значение Cookie с указанным именем.
   *
   * @param name имя Cookie
   * @return значение Cookie или {@code null} в случае его отсутствия
   */
  @Nullable
  @Override
  public String get(String name) {
    // Lookup follows the query option rules, so it is case-sensitive and a null or empty name
    // throws.
    return options.get(name);
  }

  /**
   * Возвращает список значений для Cookie с указанным именем.
   *
   * @param name имя Cookie
   * @return список значений
   */
  @Override
  public List<String> getAll(String name) {
    return options.getAll(name);
  }

  /**
   * Проверяет наличие Cookie с указанным именем.
   *
   * @param name имя Cookie
   * @return {@code true} в случае существования Cookie с указанным именем,
   * в противном случае {@code false}
   */
  @Override
  public boolean contains(String name) {
    return options.contains(name);
  }

  /**
   * Возвращает количество Cookies.
   *
   * @return количество Cookies
   */
  @Override
  public int size() {
    return options.size();
  }

  @Override
  public String toString() {
    return options.toString();
  }
}
