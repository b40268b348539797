package com.e1c.g5.rt.http;

/**
 * One HTTP header value with the name it was added under.
 */
public final class HttpHeaderEntry {
  private final String name;
  private final String value;

  public HttpHeaderEntry(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  /**
   * Header-line form, for example "X-Id: 7", with the name cased as it was added.
   */
  @Override
  public String toString() {
    return name + ": " + value;
  }
}
