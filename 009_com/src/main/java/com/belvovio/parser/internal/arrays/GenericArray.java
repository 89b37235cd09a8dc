package com.belvovio.parser.internal.arrays;

import com.belvovio.parser.internal.core.common.impl.toolkit.storage.Storage;
import com.belvovio.parser.internal.c.a.i.t.buffer.PagedArray;
import com.belvovio.parser.internal.c.a.i.t.bufferiterator.BufferIterator;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.core.common.impl.toolkit.types.TypeDefaults;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.core.common.impl.toolkit.caching.CacheSettings;
import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;

/**
 * specialized list that implements ordered collection interface and is optimized for different scenarios with elements
 * of any type
 */
public class GenericArray<T> extends ArrayBase implements Storage<T>, IEnumerable<T>
{
    private final Class<T> elementType;
    private final com.belvovio.parser.internal.core.common.impl.toolkit.buffer.GenericArray<T> typedBuffer;

    /**
     * Constructor takes type of object collection should contain and starting collection size
     *
     * @param length initial length of the array
     * @param type type of the elements
     */
    public GenericArray(Class<T> type, long length, CacheSettings settings)
    {
        // Fills the array with the type's default from TypeDefaults.
        this(type, length, TypeDefaults.getDefault(type), settings);
    }

    /**
     * creates array of specified length filled with default value
     *
     * @param elementType type of the elements
     * @param length length of array to create
     * @param defaultValue default value to fill array with
     * @param settings cacheSettings
     */
    public GenericArray(Class<T> elementType, long length, T defaultValue, CacheSettings settings)
    {
        // The base falls back to default settings, but the buffer receives settings exactly as
        // passed, possibly null.
        super(settings != null ? settings : CacheSettings.defaultSettings(), new com.belvovio.parser.internal.core.common.impl.toolkit.buffer.GenericArray<>(length, settings, elementType, defaultValue));
        this.elementType = elementType;
        // Same object as buffer, cast once so the typed accessors need no casts.
        this.typedBuffer = (com.belvovio.parser.internal.core.common.impl.toolkit.buffer.GenericArray<T>)this.buffer;
    }

    @Override
    public T get(int index)
    {
        return this.typedBuffer.get(index);
    }

    @Override
    public void set(int index, T value)
    {
        this.typedBuffer.set(index, value);
    }

    @Override
    public T getAt(long index)
    {
        return this.typedBuffer.getAt(index);
    }

    @Override
    public void setAt(long index, T value)
    {
        this.typedBuffer.setAt(index, value);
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
     * enumerator for a typed collection
     */
    @Override
    public final GenericEnumerator<T> getEnumerator()
    {
        return new BufferIterator<T>(this.typedBuffer, true);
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
    public final void copyTo(long sourceIndex, Storage destination, long destIndex, long length)
    {
        if (destination == null) throw new ArgumentNullException("destArray", "destination array is null.");
        if (sourceIndex < 0) throw new ArgumentOutOfRangeException("selfIndex", "self index is less than the lower bound of current array.");
        if (destIndex < 0) throw new ArgumentOutOfRangeException("selfIndex", "destination index is less than the lower bound of destination array.");
        if (length < 0) throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        // Together with the next check, this guarantees both ranges fit before anything is
        // written; a zero length at either end copies nothing.
        if (sourceIndex + length > this.longLength()) throw new ArgumentException("length", "length is greater than the number of elements from self index to the end of current array.");
        if (destIndex + length > destination.longLength()) throw new ArgumentException("length", "length is greater than the number of elements from destination index to the end of destination array.");

        // Three paths: a native destination gets a raw write from the buffer, an ArrayBase gets a
        // buffer-to-buffer copy, and any other Storage is filled one element at a time.
        if (!destination.isNative())
        {
            // ArrayBase subclasses return themselves from getArray(), so this test detects them.
            if (!(destination.getArray() instanceof ArrayBase))
            {
                long _sourceIndex = sourceIndex;
                long _destIndex = destIndex;
                long _length = length;
                while (_length-- > 0)
                {
                    destination.setAt(_destIndex++, this.getAt(_sourceIndex++));
                }
                return;
            }
            
            // Copies page by page between the two PagedArray buffers without going through
            // per-element accessors.
            PagedArray.copy(this.buffer, sourceIndex, destination.getBase().buffer, destIndex, length);
        }
        else
        {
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

        // In copyFrom, sourceIndex is the position in this array and destIndex is the position in
        // source.
        if (!source.isNative())
        {
            if (source.getArray() instanceof ArrayBase)
            {
                PagedArray.copy(source.getBase().buffer, destIndex, this.buffer, sourceIndex, length);
                return;
            }

            long _length = length;

            // Validation already ensured destIndex + length <= srcSize, so the remaining length
            // ends the loop: destIndex 2 and length 3 copy source elements 2, 3 and 4.
            for (long i = destIndex; i < srcSize; i++)
            {
                if (_length-- <= 0) break;
                // Unchecked cast; the source's elements must be assignable to T.
                this.setAt(sourceIndex++, (T)source.getAt(i));
            }
            return;
        }

        this.buffer.read(sourceIndex, source.getArray(), destIndex, length);
    }

    /**
     * method returns shallow copy of current collection
     */
    @Override
    public final Object deepClone()
    {
        // The copy is created with the same length and allocator, filled with the type default,
        // then overwritten by copyAllTo.
        GenericArray<T> result = new GenericArray<T>(this.elementType, this.longLength(), this.allocator);
        this.copyAllTo(result);
        return result;
    }

    /**
     * allows to iterate through elements of typed array
     */
    @Override
    public Cursor getCursor()
    {
        // Each call returns a fresh BufferIterator, so cursors and iterators never share position.
        return getEnumerator();
    }

    /**
     * allows to iterate through elements of typed array
     */
    @Override
    public Iterator<T> iterator()
    {
        return this.getEnumerator();
    }
}
