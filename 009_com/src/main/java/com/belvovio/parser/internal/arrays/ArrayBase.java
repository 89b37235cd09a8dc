package com.belvovio.parser.internal.arrays;

import com.belvovio.parser.internal.core.common.impl.toolkit.storage.Storage;
import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.c.a.i.t.buffer.PagedArray;
import com.belvovio.parser.internal.core.common.impl.toolkit.caching.CacheSettings;
import com.belvovio.parser.internal.c.a.i.t.segments.Segment;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentOutOfRangeException;

/**
 * specialized list that implements ordered collection interface and is optimized for different scenarios
 */
public abstract class ArrayBase implements IDeepCloneable, Disposable
{
    protected final CacheSettings allocator;

    /**
     * returns number of elements in the collection
     */
    public int length()
    {
        // The cast keeps only the low 32 bits, so use longLength() for arrays that may hold more
        // than Integer.MAX_VALUE elements.
        return (int)this.buffer.getLength();
    }

    /**
     * returns number of elements in the collection
     */
    public long longLength()
    {
        return this.buffer.getLength();
    }

    // Internal buffer abstraction that can handle arrays of any size
    protected final PagedArray<?> buffer;

    public ArrayBase(CacheSettings settings, PagedArray<?> internalBuffer)
    {
        // A null settings argument falls back to the defaults, so allocator is never null once
        // constructed.
        this.allocator = settings != null ? settings : CacheSettings.defaultSettings();
        this.buffer = internalBuffer;
    }

    /**
     * sets the flag value of the underlying storage
     */
    public final void setFlagValue(long flagValue)
    {
        // The flag lives on the buffer's store rather than on this wrapper.
        this.buffer.store.setFlagValue(flagValue);
    }

    /**
     * returns `true` if the flag of the underlying storage is set
     */
    public final boolean isFlagSet()
    {
        return this.buffer.store.isFlagSet();
    }

    /**
     * sets the flag of the underlying storage
     */
    public final void setFlag(boolean value)
    {
        this.buffer.store.setFlag(value);
    }

    /**
     * copies all the elements to destination array
     *
     * @param destination destination array
     */
    public final void copyAllTo(Storage<?> destination)
    {
        // Copies the whole array to the start of destination; copyTo rejects a destination shorter
        // than this array.
        copyTo(0, destination, 0, this.longLength());
    }

    /**
     * copies specified number of elements to destination array starting from specified indexes
     *
     * @param sourceIndex index in this array
     * @param destination destination array
     * @param destIndex index in destination array
     * @param length length
     */
    @SuppressWarnings("WeakerAccess")
    public abstract void copyTo(long sourceIndex, Storage<?> destination, long destIndex, long length);

    /**
     * copies specified number of elements from source array starting from specified indexes
     *
     * @param sourceIndex index in this array
     * @param source source array
     * @param destIndex index in source array
     * @param length length
     */
    @SuppressWarnings("WeakerAccess")
    public abstract void copyFrom(long sourceIndex, Storage<?> source, long destIndex, long length);

    /**
     * disposes the internal buffer
     */
    @Override
    public final void dispose()
    {
        this.buffer.dispose();
    }

    /**
     * returns enumerator that iterates through collection of segments of data in specified byte range
     *
     * @param readable makes data modifiable if `false`
     * @param offset starting offset
     * @param count number of bytes to return
     */
    public final IEnumerable<Segment> getSections(long offset, long count, boolean readable)
    {
        // Range checks: with length 10, offset 8 and count 2 pass, count 3 throws; offset equal to
        // length with count 0 is allowed and yields an empty range.
        if (offset < 0) throw new ArgumentOutOfRangeException("offset", "offset is less than the lower bound of current array.");
        if (count < 0) throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        if (offset + count > this.longLength()) throw new ArgumentException("count", "count is greater than the number of elements from offset to the end of current array.");

        return buffer.segments(offset, count, readable);
    }

    /**
     * factory method to create array with required type of elements
     *
     * @param type type of item
     * @param length number of items
     */
    public static <T> Storage<T> create(Class type, long length, T defaultValue, CacheSettings settings)
    {
        // determine item type
        if (type == byte.class || type == Byte.class)
        {
            // Boxed and primitive classes map to the same array type; a null default becomes zero
            // for every numeric type.
            return (Storage<T>)new ByteArray(length, (defaultValue != null ? (Byte)defaultValue : (byte)0), settings);
        }
        else if (type == short.class || type == Short.class)
        {
            return (Storage<T>)new ShortArray(length, (Short)(defaultValue != null ? defaultValue : (short)0), settings);
        }
        else if (type == int.class || type == Integer.class)
        {
            return (Storage<T>)new IntArray(length, (defaultValue != null ? (int)defaultValue : 0), settings);
        }
        else if (type == float.class || type == Float.class)
        {
            return (Storage<T>)new FloatArray(length, (defaultValue != null ? (float)defaultValue : 0), settings);
        }
        else if (type == double.class || type == Double.class)
        {
            return (Storage<T>)new DoubleArray(length, (defaultValue != null ? (double)defaultValue : 0), settings);
        }
        else
        {
            // Every other type, reference types included, goes to GenericArray with defaultValue
            // passed through unchanged, null included.
            return new GenericArray(type, length, defaultValue, settings);
        }
    }
}
