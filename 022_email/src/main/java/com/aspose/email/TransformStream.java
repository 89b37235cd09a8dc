/*
 * A one-way stream that passes data through a BaseEncoder. In mode 0 it reads from the base stream
 * into a 4096-byte buffer and decodes into the caller's array. In any other mode it encodes the
 * caller's bytes into that buffer and writes them to the base stream. Position counts bytes
 * produced when reading and bytes consumed when writing. Seeking is done by rewinding and decoding
 * forward again. Length is found by reading a duplicate to the end, and flush and close drain
 * pending encoder output.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

class TransformStream extends Stream implements Duplicable, Cloneable
{
    /**
     Reading mode
    */
    private final byte mode;
    
    /**
     Input/output buffer.
    */
    private byte[] buffer;
    
    /**
     Base stream.
    */
    private Stream baseStream;
    
    /**
     Cache stream position.
    */
    private long position;
    
    /**
     Cache stream length.
    */
    private long length;
    
    /**
     Leave-open flag passed to the cloned read stream.
    */
    private boolean leaveOpen;
    
    /**
     if set stream does not contain additional data.
    */
    private boolean endOfInput;
    
    /**
     position of buffer.
    */
    private int bufferOffset;
    
    /**
     length of buffer.
    */
    private int bufferLength;
    
    /**
     Encoder.
    */
    private com.aspose.email.BaseEncoder transform;

    /**
    Create new stream.
    
    @param stream base stream
    @param transform encoder
    @param mode 0 to read, 1 to write
    */
    public TransformStream(Stream stream, com.aspose.email.BaseEncoder transform, byte mode)
    {
        if (null == stream)
        {
            throw new ArgumentNullException(StringDecoder.a(new byte[] {}));
        }
        if (null == transform)
        {
            throw new ArgumentNullException(StringDecoder.a(new byte[] {}));
        }

        // Mode 0 needs a readable base stream; any other mode needs a writable one.
        if (0 == mode)
        {
            if (!stream.canRead())
            {
                throw new NotSupportedException();
            }
        }
        else
        {
            if (!stream.canWrite())
            {
                throw new NotSupportedException();
            }
        }

        this.baseStream = stream;
        this.transform = transform;
        this.mode = mode;
        leaveOpen = true;
        // Long.MAX_VALUE means the decoded length is not known yet; seek and getLength replace it
        // once the end is reached.
        length = Long.MAX_VALUE;
        buffer = new byte[4096];
    }

    /**
     * The stream counts as open while baseStream is non-null; close and dispose clear it, after
     * which every guarded call throws.
     */
    private void ensureOpen()
    {
        if (!isOpen())
        {
            throw new ObjectDisposedException(StringDecoder.a(new byte[] {}));
        }
    }

    /**
     Clones stream.
     
    */
    @Override
    public final Stream duplicate()
    {
        ensureOpen();

        if (1 == mode)
        {
            throw new NotSupportedException();
        }

        // A base stream that cannot duplicate itself but can seek is replaced in this instance by
        // a ClonedReadStream, which the copy then duplicates.
        Duplicable duplicableStream = TypeCaster.safeCast(baseStream, Duplicable.class);
        if (null == duplicableStream && baseStream.canSeek())
        {
            baseStream = new ClonedReadStream(baseStream, leaveOpen);
            leaveOpen = true;
            duplicableStream = TypeCaster.safeCast(baseStream, Duplicable.class);
        }

        if (null == duplicableStream)
        {
            throw new NotSupportedException();
        }

        // The shallow clone carries over position, offsets, length and endOfInput. Copying the
        // buffer, base stream and encoder lets both streams continue from the same point on their
        // own.
        com.aspose.email.TransformStream stream = (com.aspose.email.TransformStream)this.cloneObject();
        stream.buffer = TypeCaster.safeCast(Array.boxing(buffer).deepClone(), byte[].class);
        stream.baseStream = duplicableStream.duplicate();
        stream.transform = transform.copy();

        return stream;
    }

    /**
     Closes stream.
    */
    @Override
    public final void close()
    {
        if(isOpen()) 
        {
            // Only write mode has encoder output to drain; it goes to the base stream before
            // baseStream is cleared.
            if (canWrite())
            {
                finishTransform(true);
            }

            baseStream = null;
            transform.dispose();
            transform = null;

            super.close();
        }
    }

    /**
     Releases unmanaged and - optionally - managed resources.
     
     @param disposing true to release both managed and unmanaged resources; false to release only unmanaged resources.
    */
    @Override
    protected void dispose(boolean disposing)
    {
        // The base stream and encoder are disposed only when disposing is true, but the references
        // are cleared in both cases, so the stream is closed afterwards either way.
        if(disposing) 
        {
            if (null != baseStream)
            {
                baseStream.dispose();
            }
            if (null != transform)
            {
                transform.dispose();
            }
        }
        
        baseStream = null;
        transform = null;
        
        super.dispose(disposing);
    }

    /**
     Flushes stream.
    */
    @Override
    public final void flush()
    {
        ensureOpen();

        if (!canWrite())
        {
            throw new NotSupportedException();
        }

        finishTransform(true);
        baseStream.flush();
    }

    /**
     Transforms rest bytes.
     
     @param finish is this block is final.
    */
    private void finishTransform(boolean finish)
    {
        // Feeds no input and repeatedly collects what the encoder still holds, writing each chunk
        // to the base stream. The loop stops when a call writes nothing or the encoder reports it
        // is finished. For example, 6000 pending bytes go out as 4096 and then 1904.
        int n;
        CodecResult codecResult = new CodecResult();
        do
        {
            transform.process(null, 0, 0, buffer, 0, buffer.length, finish, codecResult);
            n = codecResult.getBytesWritten();

            baseStream.write(buffer, 0, n);
        }
        while (0 < n && !codecResult.isFinished());
    }

    /**
     Reads from the stream.
     
     @param buffer Buffer.
     @param offset Offset of buffer.
     @param count buffer length.
     @return count actually read bytes.
    */
    @Override
    public final int read(byte[] buffer, int offset, int count)
    {
        ensureOpen();

        if (!canRead())
        {
            throw new NotSupportedException();
        }

        if (null == buffer)
        {
            throw new ArgumentNullException(StringDecoder.a(new byte[] {}));
        }

        if (offset + count > buffer.length)
        {
            throw new ArgumentOutOfRangeException();
        }

        if (0 > offset || 0 > count)
        {
            throw new ArgumentOutOfRangeException((offset < 0)
                                                      ? StringDecoder.a(new byte[] {})
                                                      : StringDecoder.a(new byte[] {}));
        }

        int total = 0;
        // Loops until the caller's count is filled or the input ends, so one call can span several
        // base reads.
        while (!endOfInput && 0 != count)
        {
            CodecResult result = new CodecResult();
            // The internal buffer is refilled only when it is empty; a base read of 0 is passed on
            // as the finish flag.
            if (0 == bufferLength)
            {
                bufferOffset = 0;
                bufferLength = baseStream.read(this.buffer, 0, 4096);
            }

            transform.process(this.buffer, bufferOffset, bufferLength, buffer, offset, count, 0 == bufferLength, result);

            // The end is marked only when the base stream is empty and the encoder is done, so
            // output still held by the encoder after the last input is delivered first.
            if (0 == bufferLength && result.isFinished())
            {
                endOfInput = true;
            }

            count -= result.getBytesWritten();
            offset += result.getBytesWritten();
            total += result.getBytesWritten();
            position += result.getBytesWritten();
            // Unconsumed input stays in the buffer window for the next pass or call.
            bufferOffset += result.getBytesConsumed();
            bufferLength -= result.getBytesConsumed();
        }

        return total;
    }

    @Override
    public final long seek(long offset, int from)
    {
        ensureOpen();

        if (!canSeek())
        {
            throw new NotSupportedException();
        }

        // from is 0 for start, 1 for current position and 2 for end.
        if (1 == from)
        {
            offset += position;
        }
        else if (2 == from)
        {
            // Seeking to the end with an unknown length skips the separate length pass: the
            // forward read below stops at the real end and clamps the offset there.
            if (Long.MAX_VALUE == length && 0 == offset)
            {
                offset = Long.MAX_VALUE;
            }
            else
            {
                offset += getLength();
            }
        }

        if (0 > offset)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.a(new byte[] {}));
        }

        // Going backwards cannot be undone in the encoder, so it is reset and decoding starts
        // again from byte 0 of the base stream.
        if (offset < position)
        {
            bufferOffset = 0;
            bufferLength = 0;
            endOfInput = false;

            transform.reset();
            baseStream.seek(0, 0);
            position = 0;
        }

        // Going forwards decodes and discards in chunks of up to 4096 bytes; seeking from 1000 to
        // 9000 reads 4096, 3904.
        if (offset > position)
        {
            long restBytes = offset - position;
            
            byte[] skipBuffer = new byte[4096];
            
            while (0 < restBytes)
            {
                int read = this.read(skipBuffer, 0,(int)MathHelper.min(restBytes, skipBuffer.length));
                
                // Hitting the end early records the length if it was unknown and returns the end
                // position instead of the requested one, e.g. 1234 for a 1234-byte stream.
                if (0 == read)
                {
                    if (Long.MAX_VALUE == length)
                    {
                        length = position;
                    }

                    offset = position;

                    break;
                }

                restBytes -= (long)read;
            }
        }

        return offset;
    }

    @Override
    public final void setLength(long length)
    {
        ensureOpen();

        throw new NotSupportedException();
    }

    @Override
    public final void write(byte[] buffer, int offset, int count)
    {
        ensureOpen();

        if (!canWrite())
        {
            throw new NotSupportedException();
        }
        if (null == buffer)
        {
            throw new ArgumentNullException(StringDecoder.a(new byte[] {}));
        }
        if (count + offset > buffer.length)
        {
            throw new ArgumentException();
        }
        if (0 > offset || 0 > count)
        {
            throw new ArgumentOutOfRangeException((offset < 0)
                                                      ? StringDecoder.a(new byte[] {})
                                                      : StringDecoder.a(new byte[] {}));
        }

        // Each pass encodes as much input as fits in the internal buffer and writes it at once.
        // Finish is false, so trailing output stays in the encoder until flush or close.
        while (0 != count)
        {
            CodecResult result = new CodecResult();

            transform.process(buffer, offset, count, this.buffer, 0, this.buffer.length, false, result);
            
            count -= result.getBytesConsumed();
            offset += result.getBytesConsumed();
            position += result.getBytesConsumed();

            baseStream.write(this.buffer, 0, result.getBytesWritten());
        }
    }

    @Override
    public final boolean canRead()
    {
        return (0 == mode) && isOpen();
    }

    @Override
    public final boolean canSeek()
    {
        // Seeking also needs a seekable base stream, because a backward seek rewinds it to 0.
        return (0 == mode) && isOpen() && baseStream.canSeek();
    }

    @Override
    public final boolean canWrite()
    {
        return (1 == mode) && isOpen();
    }

    private boolean isOpen()
    {
        return (null != baseStream);
    }

    @Override
    public final long getLength()
    {
        ensureOpen();

        // In write mode the length is the number of input bytes written so far.
        if (0 != mode)
        {
            return position;
        }
        else
        {
            // The unknown length is found on a duplicate, so this stream's position and buffers do
            // not move; position 100 plus 900 more bytes read gives 1000. This needs duplicate to
            // succeed.
            if (Long.MAX_VALUE == length)
            {
                long l = position;
                byte[] buf = new byte[4096];

                Stream readStream = this.duplicate();
                long read;
                do
                {
                    read = readStream.read(buf, 0, buf.length);
                    l += read;
                }
                while (0 < read);
                length = l;
            }

            return length;
        }
    }

    @Override
    public final long getPosition()
    {
        ensureOpen();
        return position;
    }

    @Override
    public final void setPosition(long position)
    {
        ensureOpen();
        this.position = position;
        seek(position, 0);
    }

    /**
     * The class implements Cloneable, so the checked exception is only rethrown as unchecked.
     */
    protected Object cloneObject()
    {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
