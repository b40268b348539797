package com.e1c.g5.rt.http;

/**
 * A request cookie: its name and value.
 */
public final class Cookie {
  private final String name;
  private final String value;

  /**
   * The name is not checked here; RequestCookies.create rejects an empty one.
   */
  public Cookie(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }
}
