/*
 * Exposes a float sequence, addressed by int or long index, whose data lives in a paging float
 * array that is also the inherited ArrayBase buffer. Boxed and Object accessors unwrap or wrap
 * values and pass them to the final primitive get and set methods, which go through the typed
 * storage field. copyTo and copyFrom check their arguments first and then pick one of three paths:
 * an element-by-element loop through FloatBuffer, a PagedArray copy from buffer to buffer, or a
 * bulk write or read against whatever a primitive storage's getArray() returns. deepClone builds a
 * new array of the same length and copies into it.
 */
package com.belvovio.parser.internal.core.common.runtime.system.arrays;

import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.buffer.DoubleBuffer;
import com.belvovio.parser.internal.buffer.FloatBuffer;
import com.belvovio.parser.internal.core.common.runtime.system.cache.CacheSettings;
import com.belvovio.parser.internal.c.a.i.t.buffer.PagedArray;
import com.belvovio.parser.internal.core.common.runtime.system.storage.Storage;

/**
 * Float array whose elements are kept in a storage created with the given cache settings.
 */
public class FloatArray extends ArrayBase implements FloatBuffer {

    /**
     * Cast once in the constructor from the inherited buffer to the paging float type, so element
     * reads and writes need no further casts.
     */
    private final com.belvovio.parser.internal.core.common.runtime.system.paging.FloatArray storage;

    public FloatArray(long length, CacheSettings allocator) {
        this(length, 0.0F, allocator);
    }

    /**
     * Only the superclass gets CacheSettings.getDefault() in place of a null allocator; the paging
     * storage receives the argument exactly as passed.
     */
    public FloatArray(long length, Float defaultValue, CacheSettings allocator) {
        super(allocator != null ? allocator : CacheSettings.getDefault(),
                new com.belvovio.parser.internal.core.common.runtime.system.paging.FloatArray(length, allocator, defaultValue));

        this.storage = (com.belvovio.parser.internal.core.common.runtime.system.paging.FloatArray) this.buffer;
    }

    public Float getFloatValue(int selfIndex) {
        return this.getFloat(selfIndex);
    }

    @Override
    public void setItem(int selfIndex, Float value) {
        // Auto-unboxing means a null value throws NullPointerException before storage is touched.
        this.setFloat(selfIndex, value);
    }

    public Float getFloatValueAt(long selfIndex) {
        return this.getFloatAt(selfIndex);
    }

    public void setFloatValueAt(long selfIndex, Float value) {
        // A null value throws NullPointerException at floatValue(), so nothing is stored.
        this.storeFloat(selfIndex, value.floatValue());
    }

    @Override
    public boolean isPrimitive() {
        return false;
    }

    @Override
    public <ArrayType> ArrayType getArray() {
        // The cast is unchecked, so a caller asking for an unrelated type gets ClassCastException
        // at its own call site. Returning this also makes another FloatArray count as an ArrayBase
        // in copyTo and copyFrom.
        return (ArrayType) this;
    }

    @Override
    public ArrayBase getArrayBase() {
        return this;
    }

    @Override
    public final float getFloat(int selfIndex) {
        return this.storage.get(selfIndex);
    }

    @Override
    public final void setFloat(int selfIndex, float value) {
        this.storage.set(selfIndex, value);
    }

    @Override
    public final float getFloatAt(long selfIndex) {
        return this.storage.get(selfIndex);
    }

    public final void storeFloat(long selfIndex, float value) {
        this.storage.set(selfIndex, value);
    }

    @Override
    public final void copyTo(long selfIndex, Storage<?> destArray, long destIndex, long count) {
        if (destArray == null)
            throw new ArgumentNullException2("destArray", "destination array is null.");

        // Checks run in this order: null, negative indices, negative count, then range. At a
        // 10-element array, selfIndex 8 with count 3 fails because 8 + 3 = 11 > 10, while
        // selfIndex 10 with count 0 passes.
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

        // A non-primitive destination that is an ArrayBase exposes its buffer through
        // getArrayBase(), so the copy goes directly from one buffer to the other.
        if (!destArray.isPrimitive()) {
            if (!(destArray.getArray() instanceof ArrayBase)) {
                // destination has no backing buffer: copy element by element
                FloatBuffer dest = (FloatBuffer) destArray;
                // The cast needs the destination to implement FloatBuffer. Because the int-index
                // setter is used, Math.toIntExact throws ArithmeticException once destIndex passes
                // Integer.MAX_VALUE.
                for (; count-- > 0L; ) {
                    dest.setFloat(Math.toIntExact(destIndex++), this.getFloatAt(selfIndex++));
                }
                return;
            }

            PagedArray.copy(
                    this.buffer, selfIndex,
                    destArray.getArrayBase().buffer, destIndex,
                    count);
            return;
        }

        // For a primitive destination, the object from getArray() is handed to buffer.write along
        // with both start indices and count.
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

        // These are the same range rules as copyTo, applied to the source instead of the
        // destination.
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

            // The fallback reads through the long-index getter and writes through storeFloat, so
            // it has no int limit on either index.
            FloatBuffer srcArray = (FloatBuffer) sourceArray;
            for (long i = srcIndex; i < (srcIndex + count); i++) {
                this.storeFloat(selfIndex++, srcArray.getFloatAt(i));
            }
            return;
        }

        // The inverse of copyTo's primitive path: buffer.read fills this array from the primitive
        // source's getArray() object.
        this.buffer.read(selfIndex, sourceArray.getArray(), srcIndex, count);
    }

    @Override
    public final Object deepClone() {
        // The two-argument constructor fills the clone with 0.0F, and copyAllTo then copies this
        // array's contents into it. The clone shares the inherited allocator field.
        FloatArray clone = new FloatArray(this.longLength(), this.allocator);
        this.copyAllTo(clone);
        return clone;
    }

    @Override
    public void setObjectAt(long selfIndex, Object value) {
        // A non-Float value such as a Double throws ClassCastException, and null throws
        // NullPointerException when unboxed.
        this.setFloatValueAt(selfIndex, (Float) value);
    }

    @Override
    public Object getObjectAt(long selfIndex) {
        return this.getFloatValueAt(selfIndex);
    }

    @Override
    public Object getObject(int selfIndex) {
        return this.getFloatValue(selfIndex);
    }
}
