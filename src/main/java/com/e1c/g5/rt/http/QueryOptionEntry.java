package com.e1c.g5.rt.http;

import com.e1c.annotations.Nullable;

/**
 * One query option value with its name; the value is {@code null} for a name without a value.
 */
public final class QueryOptionEntry {
  private final String name;
  /**
   * Null means the option was written as the name alone ("b"); an empty string means "b=".
   */
  private final @Nullable String value;

  public QueryOptionEntry(String name, @Nullable String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  @Nullable
  public String getValue() {
    return value;
  }
}
