/*
 * Checks ResourcePath. Parsing drops empty and dot segments and keeps percent escapes until
 * urlDecode is called. Paths built with append, skip and take survive Java serialization. An empty
 * path prints as '/' or an empty string, gives an empty string as first and last, and is a prefix
 * of every path. Negative counts and out-of-range indexes throw IllegalArgumentException.
 */
package com.e1c.g5.rt.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ResourcePathTest {

  @Test
  public void parsesAndBuildsPaths() throws Exception {
    ResourcePath parsed = ResourcePath.parse("/a/./b/../c%20d/");
    // Parsing alone leaves %20 as written; b is removed by the following .., and the trailing
    // slash adds no segment.
    assertEquals(Arrays.asList("a", "c%20d"), parsed.segments());
    ResourcePath decoded = parsed.urlDecode();
    assertEquals("c d", decoded.last());
    // Encoding writes the space as '+', not %20.
    assertEquals("/a/c+d", decoded.urlEncode().toAbsolutePathString());

    ResourcePath path = ResourcePath.parse("a/b")
        .append(ResourcePath.parse("c"))
        .append("d")
        .append(Collections.singletonList("e"));
    assertEquals("/a/b/c/d/e", path.toAbsolutePathString());
    assertEquals("a/b/c/d/e", path.toRelativePathString());
    assertEquals(ResourcePath.parse("c/d/e"), path.skip(2));
    assertEquals(ResourcePath.parse("a/b"), path.take(2));
    assertEquals("c", path.get(2));
    assertEquals("a", path.first());
    assertEquals("e", path.last());
    assertTrue(path.startsWith(ResourcePath.parse("a/b")));
    assertFalse(path.startsWith(ResourcePath.parse("a/c")));

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      // The results of skip and take are written along with the full path and must read back as
      // equal values.
      out.writeObject(Arrays.asList(path, path.skip(1), path.take(1)));
    }
    try (ObjectInputStream in = new ObjectInputStream(
        new ByteArrayInputStream(bytes.toByteArray()))) {
      assertEquals(Arrays.asList(path, path.skip(1), path.take(1)), in.readObject());
    }
  }

  @Test
  public void normalizesDotSegmentsAndEmptyPaths() {
    // A leading .. has nothing to remove and is simply dropped.
    assertEquals(Collections.singletonList("x"), ResourcePath.parse("../x").segments());
    // A path made only of slashes has no segments.
    ResourcePath root = ResourcePath.parse("//");
    assertTrue(root.isEmpty());
    assertEquals("/", root.toAbsolutePathString());
    assertEquals("", root.toRelativePathString());
    assertEquals("", root.first());
    assertEquals("", root.last());
    assertTrue(ResourcePath.parse("a").startsWith(root));
    // startsWith compares whole segments, so ab does not start with a.
    assertFalse(ResourcePath.parse("ab").startsWith(ResourcePath.parse("a")));
    assertFalse(ResourcePath.parse("a").startsWith(ResourcePath.parse("a/b")));
  }

  @Test
  public void checksCountsIndexesAndSegments() {
    ResourcePath path = ResourcePath.parse("a/b");

    assertTrue(path.skip(2).isEmpty());
    // take with a count above the size returns the very same instance, while skip past the end
    // gives an empty path.
    assertSame(path, path.take(3));
    assertThrows(IllegalArgumentException.class, () -> path.skip(-1));
    assertThrows(IllegalArgumentException.class, () -> path.take(-1));
    assertThrows(IllegalArgumentException.class, () -> path.get(-1));
    // The message gives the valid range inclusively, from 0 to the size minus one.
    assertEquals("Wrong index value: 2 is not between 0 and 1 (both inclusive)",
        assertThrows(IllegalArgumentException.class, () -> path.get(2)).getMessage());
    // Appending an empty segment is refused, although parsing just drops empty segments.
    assertThrows(IllegalArgumentException.class, () -> path.append(""));
  }
}
