package com.e1c.g5.rt.http;

public final class HttpPragma {
  public static final String NO_CACHE = "no-cache";

  private HttpPragma() {
  }
}
