/*
 * Stores a fixed number of 32-bit ints in a Stream, placing element i at startOffset + i * 4
 * bytes. Every typed, boxed and Object accessor bounds-checks the index against count, then goes
 * through a private helper. That helper converts the value through one shared 4-byte scratch array
 * and seeks the stream before each read or write. Construction writes a zero for each element, and
 * a short read yields 0 rather than an error.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.arrays.ArrayBase;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.runtime.SyncRootProvider;

/// <summary>
/// Stream-based integer collection.
/// </summary>
public class StreamIntList implements IntBuffer {
    private final Stream stream;
    /**
     * Byte position of element 0 in the stream; every element offset is computed from it.
     */
    private final long startOffset;
    private final StreamIntBuffer buffer;
    /**
     * Set once by the public constructor; checkIndex accepts only 0 to count - 1.
     */
    private long count;

    /**
     * A negative size is rejected before any write; otherwise size slots of 4 bytes are written,
     * e.g. size 3 at offset 10 fills bytes 10 to 21.
     */
    public StreamIntList(long size, Stream stream, long startOffset)
    {
        this(stream, startOffset);

        if (size < 0)
        {
            throw new ArgumentOutOfRangeException2("count", "count value must be positive");
        }

        this.count = size;
        long position = startOffset;
        // every element starts out as zero
        for (int i = 0; size-- > 0; )
        {
            this.buffer.writeValue(i, stream, position);
            // Advances by the element width so each slot follows the previous one with no gap.
            position += this.buffer.getSize();
        }
    }

    /**
     * Only sets the shared fields; count stays 0 until the public constructor assigns it.
     */
    private StreamIntList(Stream stream, long startOffset)
    {
        this.stream = stream;
        this.buffer = new StreamIntBuffer();
        this.startOffset = startOffset;
    }

    @Override
    public int size()
    {
        return (int)count;
    }

    @Override
    public long getLongCount() {
        return count;
    }

    public Integer getItem (int index) {
        return this.getInt(index);
    };
    /**
     * The Integer is unboxed when passed to setInt, so a null value throws NullPointerException.
     */
    public void setItem (int index, Integer value) {
        this.setInt(index, value);
    };

    public Integer getItemLong (long index) {
        return this.getIntAt(index);
    };
    public void setItemLong (long index, Integer value) {
        this.setIntAt(index, value);
    };

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public <ArrayType> ArrayType getValues() {
        return null;
    }

    @Override
    public ArrayBase getBounds() {
        return null;
    }

    @Override
    public final int getInt (int index)
    {
        this.checkIndex(index);
        // Casting index to long before multiplying keeps the byte offset from overflowing int,
        // e.g. index 600,000,000 times 4.
        return this.buffer.readValue(this.stream, this.startOffset + (long) index * this.buffer.getSize());
    }

    @Override
    public final void setInt (int index, int value)
    {
        this.checkIndex(index);
        this.buffer.writeValue(value, this.stream, this.startOffset + (long) index * this.buffer.getSize());
    }

    @Override
    public final int getIntAt (long index)
    {
        this.checkIndex(index);
        return this.buffer.readValue(this.stream, this.startOffset + index * this.buffer.getSize());
    }

    @Override
    public final void setIntAt (long index, int value)
    {
        this.checkIndex(index);
        this.buffer.writeValue(value, this.stream, this.startOffset + index * this.buffer.getSize());
    }

    /**
     * With count 0 every index fails the second test, so an empty list rejects all access.
     */
    private void checkIndex(long index)
    {
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException2("index","specified index is less than the lower bound of this collection.");
        }

        if (index >= this.count)
        {
            throw new ArgumentOutOfRangeException2("index", "specified index is greater than the higher bound of this collection.");
        }
    }

    /**
     * One instance per list, with a single scratch array shared by all reads and writes of that
     * list.
     */
    private static class StreamIntBuffer
    {
        private final int size;
        private final byte[] bytes;
        private final int defaultValue;

        public StreamIntBuffer()
        {
            this.size = 4;
            this.bytes = new byte[this.size];
            this.defaultValue = 0;
        }

        public final int getSize()
        {
            return this.size;
        }

        public final void writeValue(int value, Stream stream, long position)
        {
            // Locking the scratch array keeps another thread from overwriting it between the
            // conversion and the stream write.
            synchronized (this.bytes)
            {
                ByteConverter.writeInt(value, this.bytes, 0);
                // When the stream offers a sync root, that is locked too, so no other user of the
                // same stream can move its position between setPosition and write.
                if (TypeHelper.isInstance(stream, SyncRootProvider.class)){
                    synchronized (((SyncRootProvider) stream).getSyncRoot()) {
                        this.writeBytes(stream, position);
                    }
                }else{
                    this.writeBytes(stream, position);
                }
            }
        }

        public final int readValue(Stream stream, long position)
        {
            boolean success;
            synchronized (this.bytes)
            {
                if (TypeHelper.isInstance(stream, SyncRootProvider.class)){
                    synchronized (((SyncRootProvider) stream).getSyncRoot()) {
                        success = this.readBytes(stream, position);
                    }
                }else{
                    success = this.readBytes(stream, position);
                }
                // Fewer than 4 bytes read, e.g. past the end of the stream, returns defaultValue 0
                // instead of a partly filled value.
                if (!success){
                    return this.defaultValue;
                }
                return ByteConverter.readInt32(this.bytes, 0);
            }
        }
        private void writeBytes(Stream stream, long position)
        {
            // The position is set on every call because earlier reads and writes leave the stream
            // elsewhere.
            stream.setPosition(position);
            stream.write(this.bytes, 0, this.size);
        }

        private boolean readBytes(Stream stream, long position)
        {
            stream.setPosition(position);
            return stream.read(this.bytes, 0, this.size) == this.size;
        }
    }

    @Override
    public void setAt(long index, Object value){
        // A value that is not an Integer makes this cast throw ClassCastException.
        this.setItemLong(index, (Integer) value);
    }

    @Override
    public void set(int index, Object value){
        this.setItem(index, (Integer) value);
    }

    @Override
    public Object getAt(long index){ return this.getItemLong(index); }

    @Override
    public Object get(int index){ return this.getItem(index); }
}
