package com.e1c.g5.rt.http;

import com.e1c.annotations.Nullable;

import java.util.List;
import java.util.Set;

/**
 * Read-only view of query parameters. One name may map to several values, kept in the order they
 * were added.
 */
public interface IQueryOptions {
  /**
   * Возвращает значение Query-параметра с указанным именем или null.
   *
   * @param name имя Query-параметра. Не может быть равно {@code null}.
   * @return значение Query-параметра или {@code null}, если Query-параметра нет.
   */
  @Nullable
  String get(@Nullable String name);

  /**
   * Возвращает список значений для Query-параметра с указанным именем
   * (допустимы одноименные параметры с разными значениями).
   *
   * @param name имя Query-параметра. Не может быть равно {@code null} или пустым.
   * @return список значений для Query-параметра. Не равно {@code null}.
   * Пустой список, если Query-параметра нет.
   */
  List<String> getAll(String name);

  /**
   * Возвращает список всех Query-параметров.
   */
  List<QueryOptionEntry> entries();

  /**
   * Проверяет наличие Query-параметра с указанным именем.
   *
   * @param name имя Query-параметра. Не может быть равно {@code null}.
   * @return {@code true}, если Query-параметра с указанным именем существует. Иначе {@code false}.
   */
  boolean contains(String name);

  /**
   * Возвращает набор имен всех Query-параметров.
   */
  Set<String> names();

  /**
   * Возвращает количество Query-параметров.
   *
   * @return количество Query-параметров.
   */
  int size();

  /**
   * Проверяет пуст ли набор Query-параметров.
   *
   * @return {@code true} если набор Query-параметров пуст. Иначе {@code false}.
   */
  boolean isEmpty();

  /**
   * Возвращает строку параметров, отделяя их друг от друга амперсандом (&).
   *
   * @return Строковое представления Query списка
   */
  String toParametersString();

  /**
   * Возвращает строку параметров в URL-Encoded формате, отделяя их друг от друга амперсандом (&).
   *
   * @return Закодированное в URL-Encoded формате строковое представления Query списка
   */
  String toParametersEncodedString();

  /**
   * Возвращает строку фрагмента, отделяя их друг от друга амперсандом (&)
   *
   * @return Строка фрагмента
   */
  String toFragmentEncodedString();

  /**
   * Возвращает строку тела сообщения, отделяя их друг от друга амперсандом (&)
   *
   * @return Строка тела сообщения
   */
  String toBodyEncodedString();
}
