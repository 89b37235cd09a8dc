/*
 * Walks an ArraySegment by relative index in the .NET enumerator style: hasNext moves forward and
 * reports whether an element is there, and next returns that element without moving.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.postscript;

import com.belvovio.parser.internal.c.a.pd.internal.collections.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;

public class ArraySegmentIterator<T> implements Enumerator<T> {
    private final ArraySegment<T> array;
    /**
     * Starts at -1, so the first hasNext lands on index 0.
     */
    private int index;

    public ArraySegmentIterator(ArraySegment<T> subArray) {
        if (subArray == null)
            throw new ArgumentNullException2("subArray");

        this.array = subArray;
        this.reset();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    // Advances to the next element, like a .NET MoveNext
    @Override
    public final boolean hasNext() {
        // Each call moves forward, so call hasNext exactly once before each next; a second call
        // skips an element.
        index++;

        return index < array.getLength();
    }

    @Override
    public final T next() {
        // Before any hasNext the index is -1, and getItem throws ArgumentOutOfRangeException2.
        return array.getItem(index);
    }

    public final void reset() {
        index = -1;
    }

    @Override
    public final void dispose() {
    }
}
