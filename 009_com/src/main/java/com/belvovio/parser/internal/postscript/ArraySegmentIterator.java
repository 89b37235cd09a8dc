/*
 * Walks an ArraySegment by segment index from 0 to length - 1, reading through the segment's
 * bounds-checked get. Because hasNext both advances and tests, callers must call it exactly once
 * before each next.
 */
package com.belvovio.parser.internal.postscript;

import com.belvovio.parser.internal.core.shared.lib.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.GenericEnumerator;

public class ArraySegmentIterator<T> implements GenericEnumerator<T> {
    private final ArraySegment<T> segment;
    private int position;

    public ArraySegmentIterator(ArraySegment<T> subArray) {
        if (subArray == null)
            throw new ArgumentNullException2("subArray");

        this.segment = subArray;

        // Starts at -1 so that the first hasNext moves to index 0.
        reset();
    }

    @Override
    public final T next() {
        // Reads at the current position without moving it. Before the first hasNext, position -1
        // makes get throw IndexOutOfRangeException2.
        return segment.get(position);
    }

    // Advances the position before checking it, enumerator style.
    @Override
    public final boolean hasNext() {
        // For an empty segment, the first call compares 0 < 0 and returns false.
        return ++this.position < segment.getLength();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    public final void reset() {
        this.position = -1;
    }

    @Override
    public final void dispose() {
        // Not implemented
    }
}
