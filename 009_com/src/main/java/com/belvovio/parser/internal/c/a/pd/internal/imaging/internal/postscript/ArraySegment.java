/*
 * A window over a shared array, given by an offset and a length, that can be read by index,
 * copied, reversed and iterated. Reads, writes, copies and reverse act directly on the backing
 * array, so every segment over the same array sees the changes; cloneSegment is the one method
 * here that makes a separate array. Iteration goes through ArraySegmentIterator, which reads back
 * through getItem.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.postscript;

import com.belvovio.parser.internal.c.a.pd.internal.collections.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.ArrayUtils;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing.TypeConversions;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.runtime.ImageHelper;

import java.util.Iterator;

public class ArraySegment<T> implements Iterable<T> {
    /**
     * Held by reference and shared with the caller and with any segment built on top of this one.
     */
    private final T[] backingArray;
    private final int offset;
    private final int length;
    private final Class<T> elementType;

    /**
     * Offset and count are stored without range checks; only getItem and setItem bound the index,
     * and only against length.
     */
    public ArraySegment(Class<T> elementType, T[] originalArray, int offset, int count) {
        this.elementType = elementType;
        if (originalArray == null)
            throw new ArgumentNullException2("originalArray");

        this.backingArray = originalArray;
        this.offset = offset;
        this.length = count;
    }

    public ArraySegment(Class<T> elementType, ArraySegment<T> originalArray, int offset, int count) {
        // Offsets add up: a segment at offset 2 over one at offset 3 starts at index 5 of the
        // shared array.
        this(elementType, originalArray.getBackingArray(), originalArray.offset + offset, count);
    }

    // This essentially encapsulates the backing array of this instance
    public final T[] getBackingArray() {
        return backingArray;
    }

    public final int getOffset() {
        return offset;
    }

    public final int getLength() {
        return length;
    }

    /**
     * The index is relative to the segment, so with offset 3 index 2 reads backingArray[5].
     * Indexes outside 0..length-1 throw ArgumentOutOfRangeException2.
     */
    public final T getItem(int index) {
        return this.getElement(index);
    }

    public final void setItem(int index, T value) {
        this.setElement(index, value);
    }

    public final <TElementType> TElementType[] toTypedArray(Class<TElementType> elementType) {
        // Converts only the segment's range, not the whole backing array.
        return (TElementType[]) TypeConversions.convertArrayRange(elementType, this.getBackingArray(), offset, length);
    }

    /**
     * The offset parameter is the start in destination; reading always begins at this segment's
     * own offset.
     */
    public final void copyTo(T[] destination, int offset, int length) {
        if (destination == null)
            throw new ArgumentNullException2("destination");

        ArrayUtils.copy(this.getBackingArray(), this.offset, destination, offset, length);
    }

    /**
     * Has the source segment copy its first length elements into this segment's backing array,
     * starting offset elements past this segment's start.
     */
    public final void copyFromSegment(ArraySegment<T> source, int offset, int length) {
        if (source == null)
            throw new ArgumentNullException2("source");

        source.copyTo(this.getBackingArray(), this.offset + offset, length);
    }

    /**
     * Copies from the start of source into this segment, starting offset elements in.
     */
    public final void copyFromArray(T[] source, int offset, int length) {
        if (source == null)
            throw new ArgumentNullException2("source");

        ArrayUtils.copy(source, 0, this.getBackingArray(), this.offset + offset, length);
    }

    /**
     * Copies the whole backing array, not just the window, and keeps the same offset and length.
     * The clone therefore indexes the same way, but writes to it leave this segment alone.
     */
    public final ArraySegment<T> cloneSegment() {
        Object[] objs = this.getBackingArray();
        @SuppressWarnings("unchecked")
        final T[] backingArray = (T[]) ImageHelper.createArray(this.elementType, objs.length);
        ArrayUtils.copy(objs, backingArray, backingArray.length);

        return new ArraySegment<>(this.elementType, backingArray, this.offset, this.length);
    }

    /**
     * Only the window's offset and length are passed to reverseRange.
     */
    public final void reverse() {
        ArrayUtils.reverseRange(ArrayUtils.asArray(getBackingArray()), offset, length);
    }

    @Override
    public Iterator iterator() {
        return createIterator();
    }

    /**
     * Each call returns a new iterator positioned before the first element.
     */
    public final Enumerator<T> createIterator() {
        return new ArraySegmentIterator<T>(this);
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= length) {
            throw new ArgumentOutOfRangeException2(
                    Strings.format("Index must be greater than or equal to 0 and less than {0}", length)
            );
        }
    }

    private T getElement(int index) {
        checkIndex(index);

        return getBackingArray()[offset + index];
    }

    private void setElement(int index, T value) {
        checkIndex(index);

        getBackingArray()[offset + index] = value;
    }
}
