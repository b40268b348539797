package com.e1c.g5.rt.http;

import com.e1c.annotations.Nullable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import java8.util.Sets;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Экземпляр не потокобезопасный.
 */
public class HttpHeaders implements IHttpHeaders {

  /**
   * The key is the name lower-cased with Locale.US. Each entry keeps the name as it was added, and
   * values are kept in insertion order within a name.
   */
  private final Map<String, List<HttpHeaderEntry>> headers = new HashMap<>();

  private final HeaderNameValidator headerNameValidator;

  /**
   * This shared instance is never filled in this class. empty() exposes it only through the
   * IHttpHeaders interface, which has no mutators.
   */
  private static final IHttpHeaders EMPTY = new HttpHeaders();

  private static final String CONTENT_TYPE_HEADER = "Content-Type";

  /**
   * Возвращает экземпляр без заголовков.
   *
   * @return экземпляр без заголовков.
   */
  public static IHttpHeaders empty() {
    return EMPTY;
  }

  /**
   * Создаёт новую коллекцию HTTP-заголовков с валидацией имён заголовков.
   */
  public HttpHeaders() {
    this(true);
  }

  /**
   * Создаёт новую коллекцию HTTP-заголовков c указанием режима валидации имён заголовков.
   */
  public HttpHeaders(boolean validate) {
    // With validate set to false, names are not checked at all, not even for null or empty.
    headerNameValidator = validate ?
        DefaultHeaderNameValidator.INSTANCE :
        NopHeaderNameValidator.INSTANCE;
  }

  /**
   * Возвращает первое найденное значение заголовка с указанным именем или {@code null}.
   * Имя не чувствительно к регистру.
   *
   * @param name имя HTTP-заголовка. Не должно быть равно {@code null}.
   * @return значение заголовка или {@code null}
   */
  @Override
  @Nullable
  public String get(final String name) {
    String canonicalizedName = canonicalizeName(name);

    if (!headers.containsKey(canonicalizedName)) {
      return null;
    }

    List<HttpHeaderEntry> httpHeaderEntries = headers.get(canonicalizedName);
    // The list is never empty when its key is present, because add and set always put at least one
    // entry and remove drops the whole key.
    HttpHeaderEntry entry = httpHeaderEntries.iterator().next();
    return entry.getValue();
  }

  /**
   * Возвращает список значений, отображённых на имя заголовка {@code name}.
   * Имя не чувствительно к регистру.
   *
   * @param name имя HTTP-заголовка. Не должно быть равно {@code null}.
   * @return список значений. Не равно {@code null}. Пустой, если заголовка нет.
   */
  @Override
  public List<String> getAll(final String name) {
    final String canonicalizedName = canonicalizeName(name);

    if (!headers.containsKey(canonicalizedName)) {
      return Collections.emptyList();
    }

    return StreamSupport.stream(headers.get(canonicalizedName))
        .map(HttpHeaderEntry::getValue)
        .collect(Collectors.toList());
  }

  /**
   * Возвращает список всех HTTP-заголовков.
   */
  @Override
  public List<HttpHeaderEntry> entries() {
    // Names are grouped by map iteration order, which a HashMap does not define. Only the values
    // within one name keep their order.
    return StreamSupport.stream(headers.values())
        .flatMap(entryList -> StreamSupport.stream(entryList))
        .collect(Collectors.toCollection(ArrayList::new));
  }

  /**
   * Проверяет наличие HTTP-заголовка с указанным именем. Проверка не чувствительна к регистру.
   *
   * @param name имя HTTP-заголовка. Не должно быть равно {@code null}.
   * @return {@code true}, если заголовка с указанным именем существует. Иначе {@code false}.
   */
  @Override
  public boolean contains(String name) {
    return headers.containsKey(canonicalizeName(name));
  }

  /**
   * Возвращает набор имен всех HTTP-заголовков в том виде, в котором они были добавлены.
   */
  @Override
  public Set<String> names() {
    // Names that differ only in case are all kept, so this set can be larger than the number of
    // distinct headers.
    return StreamSupport.stream(headers.values())
        .flatMap(entryList -> StreamSupport.stream(entryList))
        .map(HttpHeaderEntry::getName)
        .collect(Collectors.toSet());
  }

  /**
   * Добавляет новое значение для HTTP-заголовка с указанным именем.
   * Если заголовок с указанным именем уже есть, то значение добавится к существующему заголовку.
   * Имя заголовка не может быть пустым, равно {@code null} или содержать не ASCII символы. Значение
   * заголовка может быть {@link java.lang.Integer}, {@link java.lang.Long},
   * {@link java.math.BigDecimal} или {@link java.lang.String}.
   *
   * @param name  имя HTTP-заголовка. Не должно быть равно {@code null}.
   * @param value значение HTTP-заголовка. Не должно быть равно {@code null}.
   * @return ссылка на текущий экземпляр.
   */
  public HttpHeaders add(String name, Object value) {
    // The name is validated before the value, so an invalid name is reported first even if the
    // value is also unacceptable.
    headerNameValidator.validate(name);
    if (!valueIsAcceptable(value)) {
      throw new IllegalArgumentException("value");
    }

    String canonicalizedName = canonicalizeName(name);
    if (!headers.containsKey(canonicalizedName)) {
      headers.put(canonicalizedName, new ArrayList<>(1));
    }
    // The value is stored as toString(). For example the BigDecimal 1.0 is stored as "1.0".
    headers.get(canonicalizedName).add(new HttpHeaderEntry(name, value.toString()));
    return this;
  }

  /**
   * Добавляет перечисление значений для HTTP-заголовка с указанным именем.
   * Если заголовок с указанным именем уже есть, то значения добавится к существующему заголовку.
   * Имя заголовка не может быть пустым, равно {@code null} или содержать не ASCII символы. Значение
   * заголовка может быть {@link java.lang.Integer}, {@link java.lang.Long},
   * {@link java.math.BigDecimal} или {@link java.lang.String}.
   *
   * @param name   имя HTTP-заголовка. Не должно быть равно {@code null}.
   * @param values значения HTTP-заголовка. Не должны быть равны {@code null}.
   * @return ссылка на текущий экземпляр.
   */
  public HttpHeaders add(String name, Iterable<?> values) {
    // Each value is validated on its own, so a failure partway through leaves the values before it
    // already added.
    for (Object value : values) {
      add(name, value);
    }
    return this;
  }

  /**
   * Добавляет коллекцию {@code headers} в текущий экземпляр.
   *
   * @param headers коллекция HTTP-заголовков. Не должна быть равна {@code null}.
   * @return ссылка на текущий экземпляр.
   */
  public HttpHeaders add(IHttpHeaders headers) {
    if (headers == null) {
      throw new IllegalArgumentException("Headers should not be null.");
    }

    for (HttpHeaderEntry header : headers) {
      add(header.getName(), header.getValue());
    }

    return this;
  }

  /**
   * Устанавливает HTTP-заголовок с указанным именем и значением.
   * Если у текущего экземпляра существует HTTP-заголовок с таким именем, то значения существующего
   * HTTP-заголовка будут заменены.
   * Значение заголовка может быть {@link java.lang.Integer}, {@link java.lang.Long},
   * {@link java.math.BigDecimal} или {@link java.lang.String}.
   *
   * @param name  имя HTTP-заголовка. Не может быть равно {@code null}.
   * @param value значение HTTP-заголовка.
   * @return ссылка на текущий экземпляр.
   */
  public HttpHeaders set(String name, Object value) {
    headerNameValidator.validate(name);
    if (!valueIsAcceptable(value)) {
      throw new IllegalArgumentException("value");
    }

    String canonicalizedName = canonicalizeName(name);
    headers.remove(canonicalizedName);
    // The single entry becomes a one-element mutable list, so later add calls can append to it.
    headers.put(canonicalizedName, new ArrayList<>(Sets.of(
        new HttpHeaderEntry(name, value.toString()))));
    return this;
  }

  /**
   * Устанавливает HTTP-заголовок с указанным именем и сразу несколькими значениями.
   * Если у текущего экземпляра существует HTTP-заголовок с таким именем, то значения существующего
   * HTTP-заголовка будут заменены.
   * Имя заголовка не может быть пустым, равно {@code null} или содержать не ASCII символы.
   * Значение заголовка может быть {@link java.lang.Integer}, {@link java.lang.Long},
   * {@link java.math.BigDecimal} или {@link java.lang.String}.
   *
   * @param name   имя HTTP-заголовка. Не может быть равно {@code null}.
   * @param values значения HTTP-заголовка. Предыдущие значения HTTP-заголовка будут переопределены.
   * @return ссылка на текущий экземпляр.
   */
  public HttpHeaders set(String name, Iterable<?> values) {
    // If a value is rejected, the old values are already gone and only the values before the
    // failed one remain.
    remove(name);
    for (Object value : values) {
      add(name, value);
    }
    return this;
  }

  /**
   * Устанавливает переданные {@code headers} в текущий экземпляр, переопределяя существующие.
   *
   * @param headers коллекция HTTP-заголовков. Не должна быть равна {@code null}.
   * @return ссылка на текущий экземпляр.
   */
  public HttpHeaders set(IHttpHeaders headers) {
    if (headers == null) {
      throw new IllegalArgumentException("Headers should not be null.");
    }

    // Clearing comes first. If the source is this same instance, it ends up empty.
    clear();

    for (HttpHeaderEntry header : headers) {
      add(header.getName(), header.getValue());
    }

    return this;
  }

  /**
   * Удаляет HTTP-заголовок с указанным именем.
   * При повторном выполнении ничего не происходит.
   *
   * @param name имя HTTP-заголовка. Не может быть равно {@code null}.
   * @return ссылка на текущий экземпляр.
   */
  public HttpHeaders remove(String name) {
    headers.remove(canonicalizeName(name));
    return this;
  }

  /**
   * Удаляет все HTTP-заголовки из текущего экземпляра.
   *
   * @return ссылка на текущий экземпляр.
   */
  public HttpHeaders clear() {
    headers.clear();
    return this;
  }

  @Override
  public Iterator<HttpHeaderEntry> iterator() {
    return StreamSupport.stream(headers.values())
        .flatMap(entryList -> StreamSupport.stream(entryList))
        .iterator();
  }

  @Override
  public String toString() {
    return StreamSupport.stream(headers.values())
        .flatMap(entryList -> StreamSupport.stream(entryList))
        .collect(Collectors.toList())
        .toString();
  }

  /**
   * Возвращает объект типа 'Content-Type' HTTP-заголовка.
   *
   * @return объект 'Content-Type' HTTP-заголовка или {@code null} в случае его отсутствия
   */
  @Nullable
  @Override
  public ContentType contentType() {
    String value = get(CONTENT_TYPE_HEADER);
    if (value == null) {
      return null;
    }

    return ContentType.parse(value);
  }

  /**
   * Возвращает количество заголовков.
   *
   * @return количество заголовков.
   */
  @Override
  public int size() {
    // The count is per value, not per distinct name. For example two Accept values count as 2.
    return entries().size();
  }

  /**
   * Устанавливает объект типа contentType для вызова метода {@link #contentType()}.
   *
   * @param contentType Объект типа ContentType. Не должно быть равно {@code null}.
   */
  public void setContentType(ContentType contentType) {
    if (contentType == null) {
      throw new IllegalArgumentException("contentType must not be null.");
    }
    // Any earlier values are dropped, so only one Content-Type remains.
    remove(CONTENT_TYPE_HEADER);
    add(CONTENT_TYPE_HEADER, contentType.toString());
  }

  private static boolean valueIsAcceptable(Object value) {
    return value instanceof String ||
        value instanceof Integer ||
        value instanceof Long ||
        value instanceof BigDecimal;
  }

  private String canonicalizeName(String name) {
    if (name == null) {
      return null;
    }

    // Locale.US keeps the lower-casing independent of the default locale, which could otherwise
    // change letters such as I.
    return name.toLowerCase(Locale.US);
  }

  private static abstract class HeaderNameValidator {
    abstract void validate(CharSequence name);
  }

  private static final class NopHeaderNameValidator extends HeaderNameValidator {

    public static HeaderNameValidator INSTANCE = new NopHeaderNameValidator();

    @Override
    void validate(CharSequence name) {
    }
  }

  private static final class DefaultHeaderNameValidator extends HeaderNameValidator {

    public static HeaderNameValidator INSTANCE = new DefaultHeaderNameValidator();

    @Override
    void validate(final CharSequence name) {
      if (name == null || name.length() == 0) {
        throw new IllegalArgumentException("headers with empty names must not be used.");
      }

      for (int i = 0; i < name.length(); i++) {
        validateHeaderNameElement(name.charAt(i));
      }
    }

    private static void validateHeaderNameElement(final char value) {
      // Any char above 127 is rejected, which covers every non-ASCII character.
      if (value > 127) {
        throw new IllegalArgumentException("a header name cannot contain non-ASCII character: " +
            value);
      }

      switch (value) {
        // NUL, vertical tab (11) and form feed (12) are rejected alongside the separators below.
        case 0:
        case 11:
        case 12:
          throw new IllegalArgumentException("a header name cannot contain the following " +
              "prohibited characters: =,;: \\t\\r\\n\\v\\f: " + value
          );
        case ' ':
        case ',':
        case ':':
        case ';':
        case '=':
        case '\t':
        case '\r':
        case '\n':
          throw new IllegalArgumentException("a header name cannot contain the following " +
              "prohibited characters: =,;: \\t\\r\\n\\v\\f: " + value
          );
        default:
          // Ok
      }
    }
  }
}
