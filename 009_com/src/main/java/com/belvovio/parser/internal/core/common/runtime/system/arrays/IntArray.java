/*
 * Wraps an int sequence addressed by int or long index, backed by a paging int array that doubles
 * as the inherited ArrayBase buffer. Integer and Object accessors unbox or box values and forward
 * them to the primitive getInt, setInt, getIntAt and setIntAt, which all read or write the typed
 * storage field. copyTo and copyFrom validate their indices and count, then copy in one of three
 * ways: element by element through IntBuffer, a PagedArray buffer-to-buffer copy when the other
 * side is an ArrayBase, or a bulk write or read with a primitive storage's getArray() object.
 * deepClone allocates an equal-length array and copies every element over.
 */
package com.belvovio.parser.internal.core.common.runtime.system.arrays;

import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.core.common.runtime.system.cache.CacheSettings;
import com.belvovio.parser.internal.c.a.i.t.buffer.PagedArray;
import com.belvovio.parser.internal.core.common.runtime.system.storage.Storage;

/**
 * Int array whose elements are kept in a storage created with the given cache settings.
 */
public class IntArray extends ArrayBase implements IntBuffer {

    /**
     * This is the same object as the inherited buffer, stored with its concrete paging type so
     * element access skips casting.
     */
    private final com.belvovio.parser.internal.core.common.runtime.system.paging.IntArray storage;

    public IntArray(long length, CacheSettings allocator) {
        this(length, 0, allocator);
    }

    /**
     * A null allocator becomes CacheSettings.getDefault() only for the superclass; the paging int
     * array is built with the allocator argument as given.
     */
    public IntArray(long length, int defaultValue, CacheSettings allocator) {
        super(allocator != null ? allocator : CacheSettings.getDefault(),
                new com.belvovio.parser.internal.core.common.runtime.system.paging.IntArray(length, allocator, defaultValue));

        this.storage = (com.belvovio.parser.internal.core.common.runtime.system.paging.IntArray) this.buffer;
    }

    public Integer getIntValue(int selfIndex) {
        return this.getInt(selfIndex);
    }

    public void setIntValue(int selfIndex, Integer value) {
        // Unboxing makes a null value throw NullPointerException before any write.
        this.setInt(selfIndex, value.intValue());
    }

    public Integer getIntValueAt(long selfIndex) {
        return this.getIntAt(selfIndex);
    }

    public void setIntValueAt(long selfIndex, Integer value) {
        this.setIntAt(selfIndex, value.intValue());
    }

    @Override
    public int getInt(int selfIndex) {
        return this.storage.get(selfIndex);
    }

    @Override
    public void setInt(int selfIndex, int value) {
        this.storage.set(selfIndex, value);
    }

    @Override
    public int getIntAt(long selfIndex) {
        return this.storage.get(selfIndex);
    }

    @Override
    public void setIntAt(long selfIndex, int value) {
        this.storage.set(selfIndex, value);
    }

    @Override
    public boolean isPrimitive() {
        return false;
    }

    @Override
    public <ArrayType> ArrayType getArray() {
        // The unchecked cast returns this under any requested type. Since this is an ArrayBase, a
        // pair of IntArrays takes the PagedArray path when copying.
        return (ArrayType) this;
    }

    @Override
    public ArrayBase getArrayBase() {
        return this;
    }

    @Override
    public final void copyTo(long selfIndex, Storage<?> destArray, long destIndex, long count) {
        if (destArray == null)
            throw new ArgumentNullException2("destArray", "destination array is null.");

        // Null is checked first, then negative indices, negative count and the end bounds. For
        // example, a 5-element array with selfIndex 3 and count 3 throws ArgumentException2 since
        // 3 + 3 = 6 > 5.
        if (selfIndex < 0L)
            throw new ArgumentOutOfRangeException2("selfIndex", "self index is less than the lower bound of current array.");
        if (destIndex < 0L)
            throw new ArgumentOutOfRangeException2("selfIndex", "destination index is less than the lower bound of destination array.");
        if (count < 0L)
            throw new ArgumentOutOfRangeException2("length", "length is less than zero.");

        if ((selfIndex + count) > this.longLength())
            throw new ArgumentException2("length", "length is greater than the number of elements from self index to the end of current array.");
        if ((destIndex + count) > destArray.longLength())
            throw new ArgumentException2("length", "length is greater than the number of elements from destination index to the end of destination array.");

        // Non-primitive destinations that are ArrayBase instances hand over their buffer through
        // getArrayBase() for a direct paged copy.
        if (!destArray.isPrimitive()) {
            if (!(destArray.getArray() instanceof ArrayBase)) {
                // destination has no backing buffer: copy element by element
                IntBuffer dest = (IntBuffer) destArray;
                for (; count-- > 0L; ) {
                    dest.setIntAt(destIndex++, this.getIntAt(selfIndex++));
                }
                return;
            }

            PagedArray.copy(
                    this.buffer, selfIndex,
                    destArray.getArrayBase().buffer, destIndex,
                    count);
            return;
        }

        // For a primitive destination, buffer.write copies count ints starting at selfIndex into
        // the getArray() object at destIndex.
        this.buffer.write(selfIndex, destArray.getArray(), destIndex, count);
    }

    @Override
    public final void copyFrom(long selfIndex, Storage<?> sourceArray, long srcIndex, long count) {
        if (sourceArray == null)
            throw new ArgumentNullException2("sourceArray", "source array is null.");

        if (selfIndex < 0L)
            throw new ArgumentOutOfRangeException2("selfIndex", "self index is less than the lower bound of current array.");
        if (srcIndex < 0L)
            throw new ArgumentOutOfRangeException2("selfIndex", "source index is less than the lower bound of source array.");
        if (count < 0L)
            throw new ArgumentOutOfRangeException2("length", "length is less than zero.");

        // The same bound rules as copyTo apply, measured against the source length.
        if ((selfIndex + count) > this.longLength())
            throw new ArgumentException2("length", "length is greater than the number of elements from self index to the end of current array.");
        if ((srcIndex + count) > sourceArray.longLength())
            throw new ArgumentException2("length", "length is greater than the number of elements from source index to the end of source array.");

        if (!sourceArray.isPrimitive()) {
            if (sourceArray.getArray() instanceof ArrayBase) {
                PagedArray.copy(
                        sourceArray.getArrayBase().buffer, srcIndex,
                        this.buffer, selfIndex,
                        count);
                return;
            }

            // For a source that is not an ArrayBase, each int is read with getIntAt and stored
            // with setIntAt, advancing selfIndex in step with i.
            IntBuffer srcArray = (IntBuffer) sourceArray;
            for (long i = srcIndex; i < (srcIndex + count); i++) {
                this.setIntAt(selfIndex++, srcArray.getIntAt(i));
            }
            return;
        }

        // buffer.read pulls count ints from the primitive source's getArray() object into this
        // array at selfIndex.
        this.buffer.read(selfIndex, sourceArray.getArray(), srcIndex, count);
    }

    @Override
    public final Object deepClone() {
        // The new array starts zero-filled and reuses this array's allocator field; copyAllTo then
        // copies the contents across.
        IntArray clone = new IntArray(this.longLength(), this.allocator);
        this.copyAllTo(clone);
        return clone;
    }

    @Override
    public void setObjectAt(long selfIndex, Object value) {
        // The cast throws ClassCastException for any non-Integer value, such as a Long, and null
        // fails with NullPointerException on unboxing.
        this.setIntValueAt(selfIndex, (Integer) value);
    }

    @Override
    public void setItem(int selfIndex, Object value) {
        // The same cast and null rules as setObjectAt apply, but through the int-index setter.
        this.setIntValue(selfIndex, (Integer) value);
    }

    @Override
    public Object getObjectAt(long selfIndex) {
        return this.getIntValueAt(selfIndex);
    }

    @Override
    public Object getObject(int selfIndex) {
        return this.getIntValue(selfIndex);
    }
}
