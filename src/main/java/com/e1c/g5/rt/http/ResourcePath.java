/*
 * Holds a path as a list of segments, built either by parse, which normalizes away empty, "." and
 * ".." parts, or by the deriving methods, none of which modifies this path's segment list. skip,
 * take and the append overloads build new segment lists, and toAbsolutePathString and
 * toRelativePathString join the segments back with slashes. Equality and hashing depend on the
 * segment list alone.
 */
package com.e1c.g5.rt.http;

import com.e1c.g5.rt.http.internal.ConcatenatedUnmodifiableList;
import com.e1c.g5.rt.http.internal.Converter;
import com.e1c.g5.rt.http.internal.HttpCommonsPreconditions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ResourcePath implements Serializable{
    private static final long serialVersionUID = -1;
    /**
     * Shared result for paths with no segments; parse and skip return it instead of allocating.
     */
    private static final ResourcePath EMPTY = new ResourcePath(Collections.<String>emptyList());
    private final List<String> segments;

    public static ResourcePath parse(String path) {
        HttpCommonsPreconditions.checkArgumentNotNull(path, "path must not be null.");
        if(path.isEmpty()) {
            return EMPTY;
        }
        // String.split drops trailing empty strings, so "a/b/" gives [a, b], and a path of only
        // slashes such as "///" gives an empty array, which is handled next.
        String[] segments = path.split("/");

        if(segments.length == 0) {
            return EMPTY;
        } else {
            List<String> resultSegments = new ArrayList<>(segments.length);
            for (String segment : segments) {
                // Example: "/a/./b/../c" splits to ["", a, ., b, .., c]; the empty string and "."
                // are skipped and ".." removes b, giving [a, c].
                if(!segment.isEmpty() && !segment.equals(".")) {
                    if(segment.equals("..")) {
                        // A ".." with nothing before it is ignored, so "../x" parses to [x] and
                        // the path cannot rise above its root.
                        if(!resultSegments.isEmpty()) {
                            resultSegments.remove(resultSegments.size()-1);
                        }
                    } else {
                        resultSegments.add(segment);
                    }
                }
            }
            return new ResourcePath(resultSegments);
        }
    }

    /**
     * Stores the list as given without copying; each caller passes a list it built itself.
     */
    private ResourcePath(List<String> immutableSegments) {
        this.segments = immutableSegments;
    }

    /**
     * Decodes segments.
     * @return new decoded path.
     */
    public ResourcePath urlDecode() {

        // Each segment is converted on its own and in order, so the result has exactly as many
        // segments as this path.
        ArrayList<String> result = new ArrayList<>(segments.size());
        for (String segment : segments) {
            result.add(Converter.urlDecode(segment));
        }
        return new ResourcePath(result);
    }

    /**
     * Encodes segments.
     * @return new encoded path.
     */
    public ResourcePath urlEncode() {

        ArrayList<String> result = new ArrayList<>(segments.size());
        for (String segment : segments) {
            result.add(Converter.urlEncode(segment));
        }
        return new ResourcePath(result);
    }

    public List<String> segments() {
        return segments;
    }

    public ResourcePath skip(int count) {
        HttpCommonsPreconditions.checkArgument(count >= 0, "count must not be less then 0.");
        // Example: for [a, b, c], skip(1) gives [b, c], and skip(3) or more gives the shared empty
        // path.
        if(count >= segments.size()) {
            return EMPTY;
        }
        // The subList view is copied, as the view itself is not serializable.
        return new ResourcePath(new ArrayList<>(segments.subList(count, segments.size())));
    }

    public ResourcePath take(int count) {
        HttpCommonsPreconditions.checkArgument(count >= 0, "count must not be less then 0.");
        // A count at or past the size returns this same instance, since nothing would be cut.
        if(count >= segments.size()) {
            return this;
        }
        return new ResourcePath(new ArrayList<>(segments.subList(0, count)));
    }

    public String get(int index) {
        // Example: with 3 segments, index 5 yields the message "Wrong index value: 5 is not
        // between 0 and 2 (both inclusive)".
        if(index < 0 || index >= size()) {
            HttpCommonsPreconditions.checkArgument(false, "Wrong index value: " + index + " is not between 0 and "
                    + (size() - 1) + " (both inclusive)");
        }
        return segments.get(index);
    }


    /**
     * Returns an empty string rather than null or an error when the path has no segments; last
     * does the same.
     */
    public String first() {
        if(!segments.isEmpty()) {
            return segments.get(0);
        }
        return "";
    }

    public String last() {
        if(!segments.isEmpty()) {
            return segments.get(segments.size() - 1);
        }
        return "";
    }

    public boolean startsWith(ResourcePath startPath) {

        // This length check lets the loop below call next() without hasNext(), because this path
        // then has at least as many segments; an empty startPath matches any path.
        if(startPath.segments.size()>segments.size()) {
            return false;
        }

        Iterator<String> pathIterator = segments.iterator();
        for(String startSegment: startPath.segments) {
            if(!startSegment.equals(pathIterator.next())) {
                return false;
            }
        }
        return true;
    }


    public ResourcePath append(ResourcePath child) {
        return new ResourcePath(
                new ConcatenatedUnmodifiableList<String>(segments, child.segments));
    }

    public ResourcePath append(String segment) {
        // An empty segment is refused because it would print as a doubled slash and would not
        // survive a round trip through parse.
        HttpCommonsPreconditions.checkIsNotNullOrEmpty(segment, "segment must not be null or empty.");

        List<String> newSegments = new ConcatenatedUnmodifiableList<>(
                segments,
                Collections.singletonList(segment));

        return new ResourcePath(newSegments);
    }

    public ResourcePath append(List<String> segments) {

        // The caller's list is copied first, so changing it afterwards leaves this path
        // unaffected.
        List<String> newSegments = new ConcatenatedUnmodifiableList<>(
                this.segments,
                new ArrayList<String>(segments));

        return new ResourcePath(newSegments);
    }

    public int size() {
        return segments.size();
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    @Override
    public String toString() {
        return toAbsolutePathString();
    }

    public String toAbsolutePathString() {
        // An empty path prints as "/" here and as an empty string from toRelativePathString.
        return "/" + join(segments, "/");
    }

    public String toRelativePathString() {
        return join(segments, "/");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResourcePath that = (ResourcePath) o;

        // Paths parsed from "a/b" and "/a//b/" hold equal lists and so compare equal, consistent
        // with hashCode below.
        return segments.equals(that.segments);

    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    private static String join(List<String> elements, CharSequence delimiter) {
        StringBuilder builder = new StringBuilder();
        // The flag puts the delimiter only between elements, so [a, b] joins to "a/b" and an empty
        // list joins to an empty string.
        boolean hasPrevious = false;
        for (CharSequence cs : elements) {
            if (hasPrevious) {
                builder.append(delimiter);
            }
            builder.append(cs);
            hasPrevious = true;
        }
        return builder.toString();
    }
}
