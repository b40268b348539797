package com.e1c.g5.rt.http;

import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.internal.Converter;
import com.e1c.g5.rt.http.internal.HttpCommonsPreconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class QueryOptions implements IQueryOptions {
  /**
   * Both '&' and ';' separate pairs, so "a=1;b=2" gives two parameters.
   */
  private static final Pattern SPLITTER = Pattern.compile("[&;]");
  /**
   * The shared empty instance is only handed out as IQueryOptions, which has no add methods.
   */
  private static final IQueryOptions EMPTY = new QueryOptions();
  /**
   * Values are grouped per name here. parametersIndex keeps the global insertion order, and the
   * two must stay in step.
   */
  private final Map<String, List<String>> parameters;
  private final List<QueryOptionEntry> parametersIndex;

  /**
   * Возвращает экземпляр без параметров.
   *
   * @return экземпляр без параметров.
   */
  public static IQueryOptions empty() {
    return EMPTY;
  }

  /**
   * Парсит encodedOptions в набор опций запроса.
   *
   * @param encodedOptions Опции запроса в кодированом в URL-Encoded формате виде.
   * @return Сгенерированный набор опций запроса
   */
  public static IQueryOptions parseEncodedString(@Nullable String encodedOptions) {
    if (encodedOptions == null || encodedOptions.isEmpty()) {
      return EMPTY;
    } else {
      // Only one leading '?' or '#' is dropped, so "??a" yields a name starting with '?'.
      if (encodedOptions.startsWith("?") || encodedOptions.startsWith("#")) {
        encodedOptions = encodedOptions.substring(1);
      }
      String[] fragments = SPLITTER.split(encodedOptions);
      // Inputs made only of separators, such as "&&", split into nothing and return the shared
      // empty instance.
      if (fragments.length == 0) {
        return EMPTY;
      }
      QueryOptions result = new QueryOptions();
      for (String fragment : fragments) {
        // An empty fragment, such as from "a&&b" or "?&a", is skipped.
        if (fragment.isEmpty()) {
          continue;
        }
        // Only the first '=' splits the pair. For example "a=b=c" gives name a and value "b=c".
        int equalsIndex = fragment.indexOf('=');
        if (equalsIndex == -1) {
          // A fragment without '=' gets an empty value, not null, so it is written back as "a="
          // rather than "a".
          result.add(Converter.urlDecode(fragment), "");
        } else {
          String name = fragment.substring(0, equalsIndex);
          String value = fragment.substring(equalsIndex + 1);
          // An empty name, such as from "=x", makes add throw IllegalArgumentException.
          result.add(
              Converter.urlDecode(name),
              Converter.urlDecode(value)
          );
        }
      }
      return result;
    }
  }

  public QueryOptions() {
    this.parameters = new HashMap<>();
    this.parametersIndex = new ArrayList<>();
  }

  /**
   * Возвращает значение Query-параметра с указанным именем или null.
   *
   * @param name имя Query-параметра. Не может быть равно {@code null}.
   * @return значение Query-параметра или {@code null}, если Query-параметра нет.
   */
  @Override
  @Nullable
  public String get(@Nullable final String name) {
    HttpCommonsPreconditions.checkArgument(name != null && !name.isEmpty(), "Name should not be null or empty.");
    // Names are case-sensitive, unlike header names.
    List<String> result = parameters.get(name);
    if (result == null || result.isEmpty()) {
      return null;
    } else {
      return result.get(0);
    }
  }

  /**
   * Возвращает список значений для Query-параметра с указанным именем.
   *
   * @param name имя Query-параметра. Не может быть равно {@code null}, не может быть пустым.
   * @return список значений для Query-параметра. Не равно {@code null}.
   * Пустой список, если Query-параметра нет.
   */
  @Override
  public List<String> getAll(final String name) {
    HttpCommonsPreconditions.checkIsNotNullOrEmpty(name, "Name should not be null or empty.");
    List<String> result = parameters.get(name);
    if (result == null) {
      return new ArrayList<>(0);
    } else {
      // A copy is returned, so callers cannot change the stored values.
      return new ArrayList<>(result);
    }
  }

  /**
   * Возвращает список всех Query-параметров.
   */
  @Override
  public List<QueryOptionEntry> entries() {
    // This is a live read-only view, so later add calls show up in it.
    return Collections.unmodifiableList(parametersIndex);
  }

  /**
   * Проверяет наличие Query-параметра с указанным именем.
   *
   * @param name имя Query-параметра. Не может быть равно {@code null}.
   * @return {@code true}, если Query-параметра с указанным именем существует. Иначе {@code false}.
   */
  @Override
  public boolean contains(final String name) {
    HttpCommonsPreconditions.checkIsNotNullOrEmpty(name, "Name should not be null or empty.");
    return parameters.containsKey(name);
  }

  /**
   * Возвращает набор имен всех Query-параметров.
   */
  @Override
  public Set<String> names() {
    return Collections.unmodifiableSet(parameters.keySet());
  }

  /**
   * Возвращает количество Query-параметров.
   *
   * @return количество Query-параметров.
   */
  @Override
  public int size() {
    // The count is per value, so "a=1&a=2" has size 2, while names() has one entry.
    return parametersIndex.size();
  }

  /**
   * Проверяет пуст ли набор Query-параметров.
   *
   * @return {@code true} если набор Query-параметров пуст. Иначе {@code false}.
   */
  @Override
  public boolean isEmpty() {
    return parameters.isEmpty();
  }

  /**
   * Возвращает строку параметров, отделяя их друг от друга амперсандом (&).
   *
   * @return Строковое представления Query списка
   */
  @Override
  public String toParametersString() {
    // A non-empty result always starts with '?'. Values are written raw, not encoded.
    if (parametersIndex.isEmpty()) {
      return "";
    } else {
      return StreamSupport.stream(parametersIndex)
          .map(QueryOptions::entryToString)
          .collect(Collectors.joining("&", "?", ""));
    }
  }

  /**
   * Возвращает строку параметров в URL-Encoded формате, отделяя их друг от друга амперсандом (&).
   *
   * @return Закодированное в URL-Encoded формате строковое представления Query списка
   */
  @Override
  public String toParametersEncodedString() {
    return toEncodedStringInternal("?");
  }

  /**
   * Возвращает строку фрагмента, отделяя их друг от друга амперсандом (&)
   *
   * @return Строка фрагмента
   */
  @Override
  public String toFragmentEncodedString() {
    return toEncodedStringInternal("#");
  }

  /**
   * Возвращает строку тела сообщения, отделяя их друг от друга амперсандом (&)
   *
   * @return Строка тела сообщения
   */
  @Override
  public String toBodyEncodedString() {
    return toEncodedStringInternal("");
  }

  /**
   * Добавляет новое значение для Query-параметра с указанным именем.
   * Если параметр с указанным именем уже есть, то значение добавится к существующему параметру.
   * Имя параметра не может быть пустым, равно {@code null}.
   *
   * @param name  имя Query-параметра. Не может быть равно {@code null}.
   * @param value значение Query-параметра. Может быть равно {@code null} в случае ключа без значения.
   * @return ссылка на текущий экземпляр.
   */
  public QueryOptions add(String name, @Nullable String value) {
    HttpCommonsPreconditions.checkArgument(name != null && !name.isEmpty(), "Name should not be null or empty.");
    List<String> values = parameters.get(name);
    if (values == null) {
      values = new ArrayList<>(1);
      parameters.put(name, values);
    }
    // A null value is kept and later written as the name alone, with no '='.
    values.add(value);
    parametersIndex.add(new QueryOptionEntry(name, value));
    return this;
  }

  /**
   * Добавляет перечисление значений для Query-параметра с указанным именем.
   * Если параметр с указанным именем уже есть, то значения добавится к существующему параметру.
   * Имя параметра не может быть пустым, равно {@code null}.
   *
   * @param name   имя Query-параметра. Не может быть равно {@code null}.
   * @param values значения Query-параметра. Не могут быть равны {@code null}.
   * @return ссылка на текущий экземпляр.
   */
  public QueryOptions add(String name, @Nullable Iterable<String> values) {
    // The values themselves are not null-checked, so null throws NullPointerException only once
    // the loop starts, after an empty list may already have been registered for the name.
    HttpCommonsPreconditions.checkIsNotNullOrEmpty(name, "Name should not be null or empty.");
    List<String> valuesList = parameters.get(name);
    if (valuesList == null) {
      valuesList = new ArrayList<>();
      parameters.put(name, valuesList);
    }
    for (String value : values) {
      valuesList.add(value);
      parametersIndex.add(new QueryOptionEntry(name, value));
    }
    if (valuesList.isEmpty()) {
      parameters.remove(name);
    }
    return this;
  }

  /**
   * Добавляет коллекцию {@code options} в текущий экземпляр.
   *
   * @param options коллекция Query параметров. Не должна быть равна {@code null}.
   * @return ссылка на текущий экземпляр.
   */
  public QueryOptions add(IQueryOptions options) {
    HttpCommonsPreconditions.checkArgument(options != null, "Options should not be null.");
    Set<String> names = options.names();
    // Values are copied grouped by name, so the source's interleaved order across different names
    // is not preserved.
    for(String name : names) {
      List<String> values = options.getAll(name);
      add(name, values);
    }
    return this;
  }

  @Override
  public String toString() {
    return toParametersString();
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    QueryOptions that = (QueryOptions) o;
    // Only the per-name values are compared. Two instances with the same values but a different
    // order across names are equal.
    return parameters.equals(that.parameters);
  }

  @Override
  public int hashCode() {
    return parameters.hashCode();
  }

  private String encodeEntry(QueryOptionEntry entry) {
    String name = Converter.urlEncode(entry.getName());
    if (entry.getValue() == null) {
      return name;
    }
    String value = Converter.urlEncode(entry.getValue());
    return name + "=" + value;
  }

  private static String entryToString(QueryOptionEntry entry) {
    String name = entry.getName();
    if (entry.getValue() == null) {
      return name;
    }
    String value = entry.getValue();
    return name + "=" + value;
  }

  /**
   * The prefix is written only when there is at least one entry. For example a=1 and b with no
   * value give "?a=1&b".
   */
  private String toEncodedStringInternal(String prefix) {
    if (parametersIndex.isEmpty()) {
      return "";
    }

    return StreamSupport.stream(parametersIndex).map(this::encodeEntry).collect(Collectors.joining("&", prefix, ""));
  }
}
