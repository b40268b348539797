package com.e1c.g5.rt.http;

/**
 * Standard HTTP request methods; the name of each constant is its method token.
 */
public enum HttpMethod {
  /**
   * The constant names must stay upper case: name() is the method token, as written to the Allow
   * header.
   */
  GET,
  HEAD,
  POST,
  PUT,
  DELETE,
  CONNECT,
  OPTIONS,
  TRACE,
  PATCH
}
