package com.e1c.g5.rt.http.internal;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.List;

/**
 * Read-only list of the elements of the first list followed by those of the second. Both lists
 * are kept as given, not copied.
 */
public final class ConcatenatedUnmodifiableList<T> extends AbstractList<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private final List<T> first;
    private final List<T> second;

    /**
     * Later changes to either list show through. Add and set are inherited from AbstractList and
     * throw UnsupportedOperationException.
     */
    public ConcatenatedUnmodifiableList(List<T> first, List<T> second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The index is checked against first's current size on each call. Indexes past the end fail in
     * second.get.
     */
    @Override
    public T get(int index) {
        return index < first.size() ? first.get(index) : second.get(index - first.size());
    }

    @Override
    public int size() {
        return first.size() + second.size();
    }
}
