/*
 * Holds a short sequence, addressed by int or long index, in a generic paging short array that is
 * also the inherited ArrayBase buffer. Short and Object accessors box or unbox values and delegate
 * to the final primitive getShort, setShort, getShortAt and setShortAt, which go through the typed
 * storage field. copyTo and copyFrom reject bad arguments up front, then copy element by element
 * through ShortBuffer, run PagedArray.copy between two buffers, or bulk write or read against a
 * primitive storage's getArray() object. deepClone creates a zero-filled array of the same length
 * and copies this one into it.
 */
package com.belvovio.parser.internal.core.common.runtime.system.arrays;

import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.buffer.ShortBuffer;
import com.belvovio.parser.internal.core.common.runtime.system.cache.CacheSettings;
import com.belvovio.parser.internal.c.a.i.t.buffer.PagedArray;
import com.belvovio.parser.internal.core.common.runtime.system.storage.Storage;

/**
 * Short array whose elements are kept in a storage created with the given cache settings.
 */
public class ShortArray extends ArrayBase implements ShortBuffer {

    /**
     * The paging storage is typed with Short and shares its identity with the inherited buffer. It
     * is kept separately so get and set avoid repeated casts.
     */
    private final com.belvovio.parser.internal.core.common.runtime.system.paging.ShortArray<Short> storage;

    public ShortArray(long length, CacheSettings allocator) {
        this(length, (short) 0, allocator);
    }

    /**
     * Only the superclass receives CacheSettings.getDefault() for a null allocator; the paging
     * storage gets the raw argument.
     */
    public ShortArray(long length, Short defaultValue, CacheSettings allocator) {
        super(allocator != null ? allocator : CacheSettings.getDefault(),
                new com.belvovio.parser.internal.core.common.runtime.system.paging.ShortArray<>(length, allocator, defaultValue));

        // The cast is raw because the field's generic parameter cannot be checked at run time.
        this.storage = (com.belvovio.parser.internal.core.common.runtime.system.paging.ShortArray) this.buffer;
    }

    public Short getShortValue(int selfIndex) {
        return this.getShort(selfIndex);
    }

    @Override
    public void setItem(int selfIndex, Short value) {
        // Calling shortValue() on a null value throws NullPointerException before storage changes.
        this.setShort(selfIndex, value.shortValue());
    }

    public Short getShortValueAt(long selfIndex) {
        return this.getShortAt(selfIndex);
    }

    public void setShortValueAt(long selfIndex, Short value) {
        this.setShortAt(selfIndex, value.shortValue());
    }

    @Override
    public boolean isPrimitive() {
        return false;
    }

    @Override
    public <ArrayType> ArrayType getArray() {
        // The unchecked cast hands back this, so a ShortArray on the other side of a copy is
        // recognised as an ArrayBase.
        return (ArrayType) this;
    }

    @Override
    public ArrayBase getArrayBase() {
        return this;
    }

    @Override
    public final short getShort(int selfIndex) {
        return this.storage.get(selfIndex);
    }

    @Override
    public final void setShort(int selfIndex, short value) {
        this.storage.set(selfIndex, value);
    }

    @Override
    public final short getShortAt(long selfIndex) {
        return this.storage.get(selfIndex);
    }

    @Override
    public final void setShortAt(long selfIndex, short value) {
        this.storage.set(selfIndex, value);
    }

    @Override
    public final void copyTo(long selfIndex, Storage<?> destArray, long destIndex, long count) {
        if (destArray == null)
            throw new ArgumentNullException2("destArray", "destination array is null.");

        // Validation runs as null, negative indices, negative count, then end bounds. An 8-element
        // array with selfIndex 6 and count 2 passes (6 + 2 = 8), but count 3 fails.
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

        // A non-primitive destination that is an ArrayBase lets PagedArray.copy move data straight
        // between the two buffers.
        if (!destArray.isPrimitive()) {
            if (!(destArray.getArray() instanceof ArrayBase)) {
                // destination has no backing buffer: copy element by element
                ShortBuffer dest = (ShortBuffer) destArray;
                for (; count-- > 0L; ) {
                    dest.setShortAt(destIndex++, this.getShortAt(selfIndex++));
                }
                return;
            }

            PagedArray.copy(
                    this.buffer, selfIndex,
                    destArray.getArrayBase().buffer, destIndex,
                    count);
            return;
        }

        // For a primitive destination, the getArray() object receives count shorts via
        // buffer.write.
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

        // These bounds mirror copyTo, with srcIndex and the source length in place of the
        // destination's.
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

            // The fallback loop stops at srcIndex + count, with selfIndex advancing once per
            // element.
            ShortBuffer srcArray = (ShortBuffer) sourceArray;
            for (long i = srcIndex; i < (srcIndex + count); i++) {
                this.setShortAt(selfIndex++, srcArray.getShortAt(i));
            }
            return;
        }

        // buffer.read copies from the primitive source's getArray() object into this array at
        // selfIndex.
        this.buffer.read(selfIndex, sourceArray.getArray(), srcIndex, count);
    }

    @Override
    public final Object deepClone() {
        // The clone uses the inherited allocator field and begins filled with (short) 0 until
        // copyAllTo copies the contents in.
        ShortArray clone = new ShortArray(this.longLength(), this.allocator);
        this.copyAllTo(clone);
        return clone;
    }

    @Override
    public void setObjectAt(long selfIndex, Object value) {
        // A non-Short value such as an Integer throws ClassCastException, and null throws
        // NullPointerException once unboxed.
        this.setShortValueAt(selfIndex, (Short) value);
    }

    @Override
    public Object getObjectAt(long selfIndex) {
        return this.getShortValueAt(selfIndex);
    }

    @Override
    public Object getObject(int selfIndex) {
        return this.getShortValue(selfIndex);
    }
}
