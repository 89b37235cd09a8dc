package com.belvovio.parser.internal.arrays;

import com.belvovio.parser.internal.core.common.impl.toolkit.storage.Storage;
import com.belvovio.parser.internal.buffer.DoubleBuffer;
import com.belvovio.parser.internal.c.a.i.t.buffer.PagedArray;
import com.belvovio.parser.internal.core.common.impl.toolkit.caching.CacheSettings;
import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentOutOfRangeException;

/**
 * specialized list that implements ordered collection interface and is optimized for different scenarios
 */
public class DoubleArray extends ArrayBase implements DoubleBuffer
{
    // Internal buffer abstraction that can handle arrays of any size
    private final com.belvovio.parser.internal.core.common.impl.toolkit.buffer.DoubleArray doubleBuffer;

    /**
     * create collection of specific size with default flag value
     *
     * @param length size of double array to create
     */
    public DoubleArray(long length, CacheSettings settings)
    {
        // Elements start at zero.
        this(length, 0D, settings);
    }

    /**
     * creates array of specified length filled with default value
     *
     * @param length length of array to create
     * @param defaultValue default value to fill array with
     * @param settings cacheSettings
     */
    public DoubleArray(long length, Double defaultValue, CacheSettings settings)
    {
        // The base falls back to default settings, but the buffer receives settings exactly as
        // passed, possibly null.
        super(settings != null ? settings : CacheSettings.defaultSettings(), new com.belvovio.parser.internal.core.common.impl.toolkit.buffer.DoubleArray(length, settings, defaultValue));
        this.doubleBuffer = (com.belvovio.parser.internal.core.common.impl.toolkit.buffer.DoubleArray)buffer;
    }

    /**
     * returns double at specified index
     */
    public Double getDoubleAt(int index)
    {
        return this.getDoubleValue(index);
    }

    /**
     * sets double at specified index
     */
    @Override
    public void set(int index, Double value)
    {
        // A null value throws NullPointerException on unboxing.
        this.setDoubleValue(index, value.doubleValue());
    }

    /**
     * returns double at specified offset
     */
    public Double getDoubleAtOffset(long index)
    {
        // A long argument selects the primitive getDoubleAt(long) overload, and the result is
        // boxed.
        return this.getDoubleAt(index);
    }

    /**
     * sets double at specified offset
     */
    public void setDoubleAtOffset(long index, Double value)
    {
        this.setDoubleAt(index, value.doubleValue());
    }

    @Override
    public boolean isNative()
    {
        return false;
    }

    @Override
    public <ArrayType> ArrayType getArray()
    {
        return (ArrayType)this;
    }

    @Override
    public ArrayBase getBase()
    {
        return this;
    }

    /**
     * The primitive accessor for int indexes; it is named differently from getDoubleAt(int), which
     * returns a boxed Double.
     */
    public final double getDoubleValue(int index)
    {
        return this.doubleBuffer.getDouble(index);
    }

    public final void setDoubleValue(int index, double value)
    {
        this.doubleBuffer.setDouble(index, value);
    }

    @Override
    public final double getDoubleAt(long index)
    {
        return this.doubleBuffer.getDoubleAt(index);
    }

    @Override
    public final void setDoubleAt(long index, double value)
    {
        this.doubleBuffer.setDoubleAt(index, value);
    }

    /**
     * copies specified number of elements to destination array starting from specified indexes
     *
     * @param sourceIndex index in this array
     * @param destination destination array
     * @param destIndex index in destination array
     * @param length length
     */
    @Override
    public final void copyTo(long sourceIndex, Storage<?> destination, long destIndex, long length)
    {
        if (destination == null) throw new ArgumentNullException("destArray", "destination array is null.");
        if (sourceIndex < 0) throw new ArgumentOutOfRangeException("selfIndex", "self index is less than the lower bound of current array.");
        if (destIndex < 0) throw new ArgumentOutOfRangeException("selfIndex", "destination index is less than the lower bound of destination array.");
        if (length < 0) throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        if (sourceIndex + length > this.longLength()) throw new ArgumentException("length", "length is greater than the number of elements from self index to the end of current array.");
        if (destIndex + length > destination.longLength()) throw new ArgumentException("length", "length is greater than the number of elements from destination index to the end of destination array.");

        if (!destination.isNative())
        {
            if (!(destination.getArray() instanceof ArrayBase))
            {
                long _sourceIndex = sourceIndex;
                long _destIndex = destIndex;
                long _length = length;
                // A destination that is neither native nor ArrayBase must implement DoubleBuffer,
                // otherwise this cast throws ClassCastException.
                DoubleBuffer dest = (DoubleBuffer)destination;
                while (_length-- > 0)
                {
                    dest.setDoubleAt(_destIndex++, this.getDoubleAt(_sourceIndex++));
                }
                return;
            }

            PagedArray.copy(this.buffer, sourceIndex, destination.getBase().buffer, destIndex, length);
        }
        else
        {
            // A native destination is a raw Java array, written in bulk from the paged buffer.
            this.buffer.write(sourceIndex, destination.getArray(), destIndex, length);
        }
    }

    /**
     * copies specified number of elements from source array starting from specified indexes
     *
     * @param sourceIndex index in this array
     * @param source source array
     * @param destIndex index in source array
     * @param length length
     */
    @Override
    public final void copyFrom(long sourceIndex, Storage<?> source, long destIndex, long length)
    {
        if (source == null) throw new ArgumentNullException("sourceArray", "source array is null.");
        if (sourceIndex < 0) throw new ArgumentOutOfRangeException("selfIndex", "self index is less than the lower bound of current array.");
        if (destIndex < 0) throw new ArgumentOutOfRangeException("selfIndex", "source index is less than the lower bound of source array.");
        if (length < 0) throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        if (sourceIndex + length > this.longLength()) throw new ArgumentException("length", "length is greater than the number of elements from self index to the end of current array.");
        long srcSize = source.longLength();
        if (destIndex + length > srcSize) throw new ArgumentException("length", "length is greater than the number of elements from source index to the end of source array.");

        if (!source.isNative())
        {
            if (source.getArray() instanceof ArrayBase)
            {
                // Buffer-to-buffer copy from source position destIndex into this array at
                // sourceIndex.
                PagedArray.copy(source.getBase().buffer, destIndex, this.buffer, sourceIndex, length);
                return;
            }

            // A source that is neither native nor ArrayBase must implement DoubleBuffer, otherwise
            // this cast throws ClassCastException.
            DoubleBuffer doubleSource = (DoubleBuffer)source;
            // Visits source elements destIndex through destIndex + length - 1, which validation
            // keeps inside srcSize.
            for (long i = destIndex; i < destIndex + length; i++)
            {
                this.setDoubleAt(sourceIndex++, doubleSource.getDoubleAt(i));
            }
            return;
        }

        this.buffer.read(sourceIndex, source.getArray(), destIndex, length);
    }

    /**
     * returns shallow copy of current collection
     */
    @Override
    public final Object deepClone()
    {
        // The copy starts zero-filled with the same length and allocator, then copyAllTo
        // overwrites every element.
        DoubleArray result = new DoubleArray(this.longLength(), this.allocator);
        this.copyAllTo(result);
        return result;
    }

    @Override
    public void setAt(long index, Object value)
    {
        // value must be a non-null Double; any other type throws ClassCastException and null fails
        // on unboxing.
        this.setDoubleAtOffset(index, (Double)value);
    }

    @Override
    public Object getAt(long index)
    {
        return this.getDoubleAtOffset(index);
    }

    @Override
    public Object get(int index)
    {
        // Resolves to getDoubleAt(int), which returns the element boxed.
        return this.getDoubleAt(index);
    }
}
