/*
 * Presents a window of length elements, starting at offset, over a backing array without copying
 * it. Reads and writes through get and set land in the shared array, so other segments or code
 * holding the same array see them. Indexes are relative to offset and are checked only against
 * length. The copy, reverse and conversion helpers pass offset and length on to the NetArray and
 * ValueConverter helpers. cloneSegment is the one member that allocates new storage. Iteration
 * goes through ArraySegmentIterator.
 */
package com.belvovio.parser.internal.postscript;

import com.belvovio.parser.internal.core.shared.lib.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.lib.engine.Exceptions.IndexOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.graphics2.ValueConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.GenericEnumerator;

import java.util.Iterator;

/**
 * Array segment shared wrapper.
 *
 * @param <T> Array element type.
 */
public class ArraySegment<T> implements Iterable<T> {
    private final Class<T> elementType;
    private final T[] array;
    private final int offset;
    private final int length;

    /**
     * Keeps the passed array itself as backing storage, not a copy. offset and length are stored
     * as given and are not checked against the array size.
     */
    public ArraySegment(Class<T> elementType, T[] originalArray, int offset, int length) {
        this.elementType = elementType;

        if (originalArray == null)
            throw new ArgumentNullException2("originalArray");

        this.array = originalArray;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Nests one segment inside another by adding offsets: an outer offset of 4 and a nested offset
     * of 2 address the backing array from index 6. The new length is not limited to the outer
     * segment's length.
     */
    public ArraySegment(Class<T> elementType, ArraySegment<T> originalArray, int offset, int length) {
        this(elementType, originalArray.getArray(), originalArray.offset + offset, length);
    }

    public final T[] getArray() {
        return array;
    }

    public final int getOffset() {
        return offset;
    }

    public final int getLength() {
        return length;
    }

    public final T get(int index) {
        return getElement(index);
    }

    public final void set(int index, T value) {
        setElement(index, value);
    }

    public final <TElementType> TElementType[] toArray(Class<TElementType> elementType) {
        return (TElementType[]) ValueConverter.convertArray(elementType, this.getArray(), offset, length);
    }

    /**
     * Copies from this segment's offset into destination at destinationIndex. The count comes from
     * the length argument, not from the segment's own length.
     */
    public final void copyTo(T[] destination, int destinationIndex, int length) {
        if (destination == null)
            throw new ArgumentNullException2("destination");

        NetArray.copyArrayRange(this.getArray(), offset, destination, destinationIndex, length);
    }

    /**
     * Delegates to source.copyTo, so reading starts at source's own offset. Writing starts at
     * startIndex relative to this offset: offset 3 and startIndex 2 write from backing index 5.
     */
    public final void copyFromSegment(ArraySegment<T> source, int startIndex, int length) {
        if (source == null)
            throw new ArgumentNullException2("source");

        source.copyTo(this.getArray(), offset + startIndex, length);
    }

    /**
     * Reads source from its index 0. Writes at startIndex relative to this segment's offset.
     */
    public final void copyFromArray(T[] source, int startIndex, int length) {
        if (source == null)
            throw new ArgumentNullException2("source");

        NetArray.copyArrayRange(source, 0, this.getArray(), offset + startIndex, length);
    }

    /**
     * Allocates a new backing array of the full original size and keeps the same offset and
     * length, so the clone's window covers the same positions. Later element writes to either
     * segment do not show in the other.
     */
    public final ArraySegment<T> cloneSegment() {
        Object[] sourceArray = this.getArray();
        Object[] clonedArray = (Object[]) TypeHelper.newArray(elementType, new int[]{sourceArray.length});
        NetArray.copyArray(sourceArray, clonedArray, clonedArray.length);
        return new ArraySegment<T>(elementType, (T[]) clonedArray, offset, length);
    }

    public final void reverse() {
        NetArray.reverse(NetArray.wrap(this.getArray()), this.offset, this.length);
    }

    public final GenericEnumerator<T> enumerator() {
        return new ArraySegmentIterator<T>(this);
    }

    @Override
    public Iterator<T> iterator() {
        return enumerator();
    }

    /**
     * Valid indexes run from 0 to length - 1: with length 4, index 3 passes, while 4 and -1 throw.
     */
    private void checkIndex(int index) {
        if (index < 0 || index >= length)
            throw new IndexOutOfRangeException2(StringHelper.formatWithArgs("Index must be greater than or equal to 0 and less than {0}", new Object[]{length}));
    }

    /**
     * Maps a segment index to the backing index offset + index.
     */
    private T getElement(int index) {
        checkIndex(index);
        return this.getArray()[offset + index];
    }

    private void setElement(int index, T value) {
        checkIndex(index);
        this.getArray()[offset + index] = value;
    }
}
