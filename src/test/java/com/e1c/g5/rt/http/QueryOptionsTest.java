package com.e1c.g5.rt.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class QueryOptionsTest {

  @Test
  public void parsesAndWritesQueryOptions() {
    // A leading '?' is skipped, and '&' and ';' both separate pairs. %20 is decoded, and a bare
    // "c" gets an empty value, not null.
    IQueryOptions options = QueryOptions.parseEncodedString("?a=1&b=x%20y;a=2&c");

    assertEquals("1", options.get("a"));
    assertEquals(Arrays.asList("1", "2"), options.getAll("a"));
    assertTrue(options.contains("b"));
    assertFalse(options.contains("z"));
    assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), options.names());
    // Size counts pairs, not distinct names.
    assertEquals(4, options.size());
    assertFalse(options.isEmpty());
    List<String> names = new ArrayList<>();
    for (QueryOptionEntry entry : options.entries()) {
      names.add(entry.getName());
    }
    // Entries keep input order across names.
    assertEquals(Arrays.asList("a", "b", "a", "c"), names);
    // The prefix is '?', '#' or nothing. The decoded form keeps spaces; the encoded forms write
    // '+'.
    assertEquals("?a=1&b=x y&a=2&c=", options.toParametersString());
    assertEquals("?a=1&b=x+y&a=2&c=", options.toParametersEncodedString());
    assertEquals("#a=1&b=x+y&a=2&c=", options.toFragmentEncodedString());
    assertEquals("a=1&b=x+y&a=2&c=", options.toBodyEncodedString());

    QueryOptions built = new QueryOptions()
        .add("a", "1")
        .add(QueryOptions.parseEncodedString("b=x%20y"))
        .add("a", Arrays.asList("2"))
        .add("c", "");
    assertEquals(options, built);
    assertTrue(QueryOptions.empty().isEmpty());
    // Input with only separators gives the shared empty instance.
    assertSame(QueryOptions.empty(), QueryOptions.parseEncodedString("&&"));
  }

  @Test
  public void splitsPairsAtFirstEqualsAndWritesNullValueAsNameAlone() {
    // A leading '#' is skipped, and a pair is split at the first '=' only.
    IQueryOptions options = QueryOptions.parseEncodedString("#a=b=c");
    assertEquals("b=c", options.get("a"));
    // Empty pairs are skipped.
    assertEquals(new QueryOptions().add("a", "1").add("b", "2"),
        QueryOptions.parseEncodedString("?&a=1&&b=2"));

    // A null value is written as the name alone.
    QueryOptions valueless = new QueryOptions().add("b", (String) null);
    assertEquals("?b", valueless.toParametersString());
    assertEquals("b", valueless.toBodyEncodedString());
  }

  @Test
  public void rejectsNullAndEmptyNames() {
    QueryOptions options = new QueryOptions();

    // Null or empty names are rejected in lookups as well as in adds; "=x" has an empty name.
    assertThrows(IllegalArgumentException.class, () -> options.add(null, "v"));
    assertThrows(IllegalArgumentException.class, () -> options.add("", Arrays.asList("v")));
    assertThrows(IllegalArgumentException.class, () -> options.get(""));
    assertThrows(IllegalArgumentException.class, () -> options.getAll(null));
    assertThrows(IllegalArgumentException.class, () -> options.contains(""));
    assertThrows(IllegalArgumentException.class, () -> QueryOptions.parseEncodedString("=x"));
  }
}
