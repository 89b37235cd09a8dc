/*
 * Collects bytes from a BinaryReader or from whole arrays into a fixed-size array. The write
 * position only moves forward. Each call returns true once the array is exactly full, and a call
 * made when it is already full, or one that would run past the end, throws GifException.
 */
package com.belvovio.parser.internal.imaging.engine.core.common.buffers;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.imaging.engine.core.common.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

public final class ByteBufferFiller
{
    
    private final byte[] data;
    
    /**
     * Next free index; it equals data.length exactly when the buffer is full.
     */
    private int position;
    
    public ByteBufferFiller(final int size)
    {
        data = new byte[size];
        position = 0;
    }
    
    public byte[] getData()
    {
        return data;
    }
    
    public boolean transfer(final int count, final BinaryReader reader)
    {
        // A zero-size buffer counts as full from the start, so any call on it throws here.
        if (position >= data.length)
        {
            throw new GifException("Buffer is filled yet.");
        }
        
        if (position + count > data.length)
        {
            throw new GifException("Too much data.");
        }
        
        reader.readBytes(data, position, count);
        position += count;
        // With size 10, transferring 4 bytes returns false and appending 6 more then returns true.
        return position == data.length;
    }
    
    public boolean append(final byte[] bytes)
    {
        if (bytes == null)
        {
            throw new ArgumentException2("The partial can not be null");
        }
        
        final int count = bytes.length;
        
        if (position >= data.length)
        {
            throw new GifException("Buffer is filled yet.");
        }
        
        if (position + count > data.length)
        {
            throw new GifException("Too much data.");
        }
        
        System.arraycopy(bytes, 0, data, position, bytes.length);
        position += count;
        return position == data.length;
    }
}
