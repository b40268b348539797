package com.e1c.g5.rt.http;

import com.e1c.annotations.Nullable;

import java.util.List;
import java.util.Set;

/**
 * Read-only view of HTTP headers, iterable as individual name/value entries.
 */
public interface IHttpHeaders extends Iterable<HttpHeaderEntry> {
  /**
   * Возвращает значение HTTP-заголовка с указанным именем или {@code null}.
   * Имя не чувствительно к регистру.
   *
   * @param name имя HTTP-заголовка. Не может быть равно {@code null}.
   * @return значение заголовка или {@code null}, если заголовка нет.
   */
  @Nullable
  String get(String name);

  /**
   * Возвращает список значений для HTTP-заголовка с указанным именем.
   * Имя не чувствительно к регистру.
   *
   * @param name имя HTTP-заголовка. Не может быть равно {@code null}.
   * @return список значений для HTTP-заголовка. Не равно {@code null}.
   * Пустой список, если заголовка нет.
   */
  List<String> getAll(String name);

  /**
   * Возвращает список всех HTTP-заголовков.
   */
  List<HttpHeaderEntry> entries();

  /**
   * Проверяет наличие HTTP-заголовка с указанным именем.
   * Проверка не чувствительна к регистру.
   *
   * @param name имя HTTP-заголовка. Не может быть равно {@code null}.
   * @return {@code true}, если заголовок с указанным именем существует. Иначе {@code false}.
   */
  boolean contains(String name);

  /**
   * Возвращает набор имен всех HTTP-заголовков.
   */
  Set<String> names();

  /**
   * Возвращает объект типа 'Content-Type' HTTP-заголовка.
   *
   * @return объект 'Content-Type' HTTP-заголовка или {@code null} в случае его отсутствия
   */
  @Nullable
  ContentType contentType();

  /**
   * Возвращает количество заголовков.
   *
   * @return количество заголовков.
   */
  default int size() {
    // The default counts values, so a name with several values is counted once per value.
    return entries().size();
  }
}
