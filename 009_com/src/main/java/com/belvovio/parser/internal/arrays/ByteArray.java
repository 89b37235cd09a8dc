package com.belvovio.parser.internal.arrays;

import com.belvovio.parser.internal.core.common.impl.toolkit.storage.Storage;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.c.a.i.t.segments.Segment;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.t.buffer.PagedArray;
import com.belvovio.parser.internal.core.common.impl.toolkit.caching.CacheSettings;
import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;

/**
 * specialized list that implements ordered collection interface and is optimized for different scenarios
 */
public class ByteArray extends ArrayBase implements ByteBuffer2
{
    // Internal buffer abstraction that can handle arrays of any size
    private final com.belvovio.parser.internal.core.common.impl.toolkit.buffer.ByteArray byteBuffer;

    /**
     * create collection of specific size with default flag value
     *
     * @param length size of byte array to create
     */
    public ByteArray(long length, CacheSettings settings)
    {
        // Elements start at zero.
        this(length, (byte)0, settings);
    }

    /**
     * creates array of specified length filled with default value
     *
     * @param length length of array to create
     * @param defaultValue default value to fill array with
     * @param settings cacheSettings
     */
    public ByteArray(long length, Byte defaultValue, CacheSettings settings)
    {
        // The base falls back to default settings, but the buffer receives settings exactly as
        // passed, possibly null.
        super(settings != null ? settings : CacheSettings.defaultSettings(), new com.belvovio.parser.internal.core.common.impl.toolkit.buffer.ByteArray(length, settings, defaultValue));
        this.byteBuffer = (com.belvovio.parser.internal.core.common.impl.toolkit.buffer.ByteArray)buffer;
    }

    /**
     * returns byte at specified index
     */
    public Byte getByteAt(int index)
    {
        return this.getByte(index);
    }

    /**
     * sets byte at specified index
     */
    @Override
    public void set(int index, Byte value)
    {
        // A null value throws NullPointerException on unboxing.
        this.setByte(index, value.byteValue());
    }

    /**
     * returns byte at specified offset
     */
    public Byte getByteAtOffset(long index)
    {
        // A long argument selects the primitive getByteAt(long) overload, and the result is boxed.
        return this.getByteAt(index);
    }

    /**
     * sets byte at specified offset
     */
    public void setByteAtOffset(long index, Byte value)
    {
        this.setByteAt(index, value.byteValue());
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

    @Override
    public final byte getByte(int index)
    {
        return this.byteBuffer.getByte(index);
    }

    @Override
    public final void setByte(int index, byte value)
    {
        this.byteBuffer.setByte(index, value);
    }

    @Override
    public final byte getByteAt(long index)
    {
        return this.byteBuffer.getByteAt(index);
    }

    @Override
    public final void setByteAt(long index, byte value)
    {
        this.byteBuffer.setByteAt(index, value);
    }

    /**
     * copies contents to specified stream
     *
     * @param startIndex index of the first element to copy
     * @param count number of elements to copy
     * @param stream stream to copy data to
     */
    @Override
    public final void copyTo(Stream stream, long startIndex, long count)
    {
        // Readable segments are enough here because data is only read out of the buffer.
        IEnumerable<Segment> e = this.getSections(startIndex, count, true);        
        Iterator<Segment> iterator = e.getEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                Segment segment = iterator.next();
                // Each segment is written from its own offset and length, which are narrowed to
                // int for the stream call.
                stream.write((byte[])segment.getData(), (int)segment.offset, (int)segment.length);
            }
        }
        finally
        {
            // Disposed in finally so the iterator is released even when a write throws.
            if(TypeHelper.IsInstance(iterator, Disposable.class))
            ((Disposable)iterator).dispose();
        }        
    }

    /**
     * reads contents from specified stream
     *
     * @param startIndex index of the first element to fill
     * @param count number of bytes to read
     * @param stream stream to read data from
     * @return actual number of bytes read
     */
    @Override
    public final int readFrom(Stream stream, long startIndex, long count)
    {
        int total = 0;

        // Segments are requested as modifiable because the stream writes directly into their
        // backing arrays.
        IEnumerable<Segment> e = this.getSections(startIndex, count, false);
        Iterator<Segment> iterator = e.getEnumerator();        
        try
        {
            while (iterator.hasNext())
            {
                Segment segment = iterator.next();
                // total counts only bytes actually stored. With 4096-byte segments and a 100-byte
                // read on the second one, it returns 4196.
                int readed = stream.read((byte[])segment.getData(), (int)segment.offset, (int)segment.length);

                // add readed value to total
                total += readed;

                // if no more data then break
                if (readed < segment.length) break;
            }
        }
        finally
        {
            if(TypeHelper.IsInstance(iterator, Disposable.class))
            ((Disposable)iterator).dispose();
        }
        
        return total;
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
                // A destination that is neither native nor ArrayBase must implement ByteBuffer2,
                // otherwise this cast throws ClassCastException.
                ByteBuffer2 destByteArray = (ByteBuffer2)destination;
                long _sourceIndex = sourceIndex;
                long _destIndex = destIndex;
                long _length = length;
                while (_length-- > 0)
                {
                    destByteArray.setByteAt(_destIndex++, this.getByteAt(_sourceIndex++));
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
     * @param destination source array
     * @param destIndex index in source array
     * @param length length
     */
    @Override
    public final void copyFrom(long sourceIndex, Storage<?> destination, long destIndex, long length)
    {
        if (destination == null) throw new ArgumentNullException("sourceArray", "source array is null.");
        if (sourceIndex < 0) throw new ArgumentOutOfRangeException("selfIndex", "self index is less than the lower bound of current array.");
        if (destIndex < 0) throw new ArgumentOutOfRangeException("selfIndex", "source index is less than the lower bound of source array.");
        if (length < 0) throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        if (sourceIndex + length > this.longLength()) throw new ArgumentException("length", "length is greater than the number of elements from self index to the end of current array.");
        long srcSize = destination.longLength();
        if (destIndex + length > srcSize) throw new ArgumentException("length", "length is greater than the number of elements from source index to the end of source array.");

        if (!destination.isNative())
        {
            if (destination.getArray() instanceof ArrayBase)
            {
                PagedArray.copy(destination.getBase().buffer, destIndex, this.buffer, sourceIndex, length);
                return;
            }

            // A source that is neither native nor ArrayBase must implement ByteBuffer2, otherwise
            // this cast throws ClassCastException.
            ByteBuffer2 byteArrayDest = (ByteBuffer2)destination;
            for (int i = 0; i < length; i++)
            {
                // Reads source element destIndex + i into this array at the advancing sourceIndex.
                this.setByteAt(sourceIndex++, byteArrayDest.getByteAt(destIndex + i));
            }
            return;
        }

        this.buffer.read(sourceIndex, destination.getArray(), destIndex, length);
    }

    /**
     * returns shallow copy of current collection
     */
    @Override
    public final Object deepClone()
    {
        // The copy starts zero-filled with the same length and allocator, then copyAllTo
        // overwrites every element.
        ByteArray result = new ByteArray(this.longLength(), this.allocator);
        this.copyAllTo(result);
        return result;
    }

    /**
     * sets length of array
     *
     * @param count new length of byte array
     */
    public void truncate(long count)
    {
        this.buffer.setLength(count);
    }

    @Override
    public void setAt(long index, Object value)
    {
        // value must be a non-null Byte; any other type throws ClassCastException and null fails
        // on unboxing.
        this.setByteAtOffset(index, (Byte)value);
    }

    @Override
    public Object getAt(long index)
    {
        return this.getByteAtOffset(index);
    }

    @Override
    public Object get(int index)
    {
        // Resolves to getByteAt(int), which returns the element boxed.
        return this.getByteAt(index);
    }
}
