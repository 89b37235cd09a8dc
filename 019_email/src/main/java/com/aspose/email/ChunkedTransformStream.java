/*
 * Wraps a base stream and passes every byte through a codec in one direction. In mode 0 it reads
 * raw bytes from the base stream and returns the codec's output; in mode 1 it runs caller bytes
 * through the codec and writes the output to the base stream. A 4096-byte buffer holds unconsumed
 * raw input when reading and codec output when writing. Seeking is emulated by restarting the
 * codec and reading again, and the length of a reading stream is found by reading a copy of it to
 * its end. Closing a writing stream flushes the codec with its finish flag before the base stream
 * and codec are dropped.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntRange;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

class ChunkedTransformStream extends Stream implements CloneableStream, Cloneable
{
    /**
     * Null once closed or disposed; isOpen, and through it every public check, depends on this.
     */
    private Stream baseStream;
    private CodecBase codec;
    /**
     * 0 reads through the codec and 1 writes through it; canRead and canWrite test for exactly
     * these values.
     */
    private final byte mode;

    /**
     * In read mode the pending raw bytes are buffer[bufferOffset] through buffer[bufferOffset +
     * bufferLength - 1]; in write mode the whole array is scratch space for codec output.
     */
    private byte[] buffer;
    private int bufferOffset, bufferLength;
    /**
     * Set only when the base stream gave no more bytes and the codec reports completion; after
     * that read returns 0 without touching the base stream.
     */
    private boolean finished;

    /**
     * position counts transformed bytes returned in read mode and caller bytes accepted in write
     * mode; knownLength stays Long.MAX_VALUE while the length is not yet known.
     */
    private long position, knownLength;

    /**
     * Handed to the ReadOnlyStream wrapper that getStream may create around the base stream.
     */
    private boolean keepOpen;

    public ChunkedTransformStream(
            Stream baseStream,
            CodecBase codec,
            byte mode)
    {
        if(baseStream == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        if(codec == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        // Mode 0 needs a readable base stream; any other mode needs a writable one.
        if(mode == 0)
        {
            if(!baseStream.canRead())
            {
                throw new NotSupportedException();
            }
        }
        else
        {
            if(!baseStream.canWrite())
            {
                throw new NotSupportedException();
            }
        }

        this.baseStream = baseStream;
        this.codec = codec;
        this.mode = mode;
        keepOpen = true;
        knownLength = Long.MAX_VALUE;
        buffer = new byte[4096];
    }

    private void checkNotDisposed()
    {
        if(!isOpen())
        {
            throw new ObjectDisposedException(XorStringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Builds an independent reader at this stream's state. The shallow clone copies the counters,
     * then gets its own copy of the pending buffer, its own base stream from the controller and
     * its own codec copy, so reading the copy leaves this stream untouched. A seekable base stream
     * that is not a CloneableStream is first wrapped in a ReadOnlyStream, which also becomes this
     * stream's base.
     */
    @Override
    public final Stream getStream()
    {
        checkNotDisposed();

        if(1 == mode)
        {
            throw new NotSupportedException();
        }

        CloneableStream controller = TypeHelper.safeCast(baseStream, CloneableStream.class);
        if(controller == null && baseStream.canSeek())
        {
            baseStream = new ReadOnlyStream(baseStream, keepOpen);
            keepOpen = true;
            controller = TypeHelper.safeCast(baseStream, CloneableStream.class);
        }

        if(controller == null)
        {
            throw new NotSupportedException();
        }

        // Object.clone shares buffer, base stream and codec with this instance, so the next three
        // lines replace them before the copy is returned.
        ChunkedTransformStream stream = (ChunkedTransformStream) cloneSelf();
        stream.buffer = TypeHelper.safeCast(Array.boxing(buffer).deepClone(), byte[].class);
        stream.baseStream = controller.getStream();
        stream.codec = codec.copy();
        return stream;
    }

    @Override
    public final void close()
    {
        // A second close finds baseStream null and does nothing.
        if(isOpen())
        {
            if(canWrite())
            {
                // Lets the codec emit its final bytes while the base stream is still available.
                flushTransform(true);
            }

            baseStream = null;
            codec.dispose();
            codec = null;
            super.close();
        }
    }

    @Override
    protected void dispose(boolean disposing)
    {
        // Only an explicit dispose releases the base stream and codec; both references are cleared
        // either way.
        if(disposing)
        {
            if(baseStream != null)
            {
                baseStream.dispose();
            }

            if(codec != null)
            {
                codec.dispose();
            }
        }

        baseStream = null;
        codec = null;
        super.dispose(disposing);
    }

    @Override
    public final void flush()
    {
        checkNotDisposed();
        if(!canWrite())
        {
            throw new NotSupportedException();
        }

        flushTransform(false);
        baseStream.flush();
    }

    /**
     * Calls the codec with no input so it drains what it holds into buffer, writing each chunk to
     * the base stream. The loop stops when a pass writes nothing or the codec reports completion;
     * finish is true only when called from close.
     */
    private void flushTransform(boolean finish)
    {
        CodecResultHolder holder = new CodecResultHolder();
        do
        {
            codec.transform(null, 0, 0, buffer, 0, buffer.length, finish, holder);
            baseStream.write(buffer, 0, holder.getBytesWritten());
        } while (0 < holder.getBytesWritten() && !holder.isCompleted());
    }

    @Override
    public final int read(
            byte[] buffer,
            int offset,
            int count)
    {
        checkNotDisposed();
        if(!canRead())
        {
            throw new NotSupportedException();
        }

        if(buffer == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        if(offset + count > buffer.length)
        {
            throw new ArgumentOutOfRangeException();
        }

        if(0 > offset || 0 > count)
        {
            throw new ArgumentOutOfRangeException(
                    offset < 0 ? XorStringDecoder.decode(new byte[]{}) : XorStringDecoder.decode(new byte[]{}));
        }

        // Loops until count bytes were produced or the data ends, so a result shorter than count
        // means the transformed data ran out.
        int totalRead = 0;
        while(!finished && count != 0)
        {
            CodecResultHolder holder = new CodecResultHolder();

            // Refills only when all pending input is consumed; a refill returning 0 means the base
            // stream is at its end, and that zero becomes the codec's final flag.
            if(bufferLength == 0)
            {
                bufferOffset = 0;
                bufferLength = baseStream.read(this.buffer, 0, 4096);
            }

            // Example: for a 100-byte request with an empty buffer, up to 4096 raw bytes are read;
            // if the codec consumes 3000 of them to write 100, count reaches 0 and 1096 raw bytes
            // stay pending for the next call.
            codec.transform(this.buffer, bufferOffset, bufferLength, buffer, offset, count, bufferLength == 0, holder);

            // Completion is checked as well, because the codec may still hold output after its
            // input is exhausted.
            if((bufferLength == 0) && holder.isCompleted())
            {
                finished = true;
            }

            count -= holder.getBytesWritten();
            offset += holder.getBytesWritten();
            totalRead += holder.getBytesWritten();
            position += holder.getBytesWritten();
            bufferOffset += holder.getBytesRead();
            bufferLength -= holder.getBytesRead();
        }

        return totalRead;
    }

    @Override
    public final long seek(
            long offset,
            int origin)
    {
        checkNotDisposed();
        if(!canSeek())
        {
            throw new NotSupportedException();
        }

        // Origin 1 is relative to the current position and 2 to the end; any other value treats
        // offset as absolute.
        if(origin == 1)
        {
            offset += position;
        }
        else if(origin == 2)
        {
            // Seeking to the end of an unknown length uses Long.MAX_VALUE as the target, so the
            // forward skip below reads to the end and records the length instead of calling
            // getLength.
            if((knownLength == Long.MAX_VALUE) && (offset == 0))
            {
                offset = Long.MAX_VALUE;
            }
            else
            {
                offset += getLength();
            }
        }

        if(offset < 0)
        {
            throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[]{}));
        }

        // moving backwards restarts the transformation from the beginning
        if(offset < position)
        {
            bufferOffset = bufferLength = 0;
            finished = false;
            codec.reset();
            // Needs a seekable base stream, which canSeek requires.
            baseStream.seek(0, 0);
            position = 0;
        }

        // moving forwards reads and discards the transformed data
        if(offset > position)
        {
            // Example: seeking to 10000 from 0 when only 6000 transformed bytes exist reads 4096,
            // then 1904, then 0, stores 6000 in knownLength and returns 6000.
            long remaining = offset - position;
            byte[] buf = new byte[4096];
            do
            {
                int read = read(buf, 0, (int) IntRange.min(remaining, 4096L));
                // Runs once; it only separates the end-of-data exit from the decrement.
                do
                {
                    if(read == 0)
                    {
                        if(knownLength == Long.MAX_VALUE)
                        {
                            knownLength = position;
                        }
                        return position;
                    }

                    remaining -= read;
                    break;
                } while (true);
            } while (remaining > 0);
        }

        // Reached only when the target was met, so the requested offset equals position.
        return offset;
    }

    @Override
    public final void setLength(long value)
    {
        checkNotDisposed();
        throw new NotSupportedException();
    }

    @Override
    public final void write(
            byte[] buffer,
            int offset,
            int count)
    {
        checkNotDisposed();
        if(!canWrite())
        {
            throw new NotSupportedException();
        }

        if(buffer == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        if(count + offset > buffer.length)
        {
            throw new ArgumentException();
        }

        if((0 > offset) || 0 > count)
        {
            throw new ArgumentOutOfRangeException(
                    offset < 0 ? XorStringDecoder.decode(new byte[]{}) : XorStringDecoder.decode(new byte[]{}));
        }

        // Each pass feeds the remaining caller bytes with finish false and writes whatever the
        // codec produced; position advances by the bytes consumed, not by the bytes written to the
        // base stream.
        while (count != 0)
        {
            CodecResultHolder holder = new CodecResultHolder();
            codec.transform(buffer, offset, count, this.buffer, 0, this.buffer.length, false, holder);
            count -= holder.getBytesRead();
            offset += holder.getBytesRead();
            position += holder.getBytesRead();
            baseStream.write(this.buffer, 0, holder.getBytesWritten());
        }
    }

    @Override
    public final boolean canRead()
    {
        return mode == 0 && isOpen();
    }

    @Override
    public final boolean canSeek()
    {
        // Backward seeks rewind the base stream, so seeking also needs the base stream to be
        // seekable.
        return mode == 0 && isOpen() && baseStream.canSeek();
    }

    @Override
    public final boolean canWrite()
    {
        return (1 == mode) && isOpen();
    }

    private boolean isOpen()
    {
        return null != baseStream;
    }

    @Override
    public final long getLength()
    {
        checkNotDisposed();

        // In write mode the length is the count of caller bytes accepted so far.
        if(mode != 0)
        {
            return position;
        }
        else if(Long.MAX_VALUE == knownLength)
        {
            // the length is found by reading a copy of the stream to its end
            Stream s = getStream();

            // Adding the copy's remaining bytes to the current position gives the total, which is
            // cached in knownLength so later calls skip the scan.
            long total = this.position;
            byte[] buf = new byte[4096];
            do
            {
                long read = (long) s.read(buf, 0, 4096);
                total += read;
                if(read <= 0)
                {
                    break;
                }
            } while (true);

            knownLength = total;
        }

        return knownLength;
    }

    @Override
    public final long getPosition()
    {
        checkNotDisposed();

        return position;
    }

    @Override
    public final void setPosition(long value)
    {
        checkNotDisposed();
        position = value;
        seek(value, 0);
    }

    /**
     * Shallow field-by-field copy used by getStream; a CloneNotSupportedException is rethrown
     * unchecked as IllegalStateException.
     */
    protected Object cloneSelf()
    {
        try
        {
            return this.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            throw new IllegalStateException(ex);
        }
    }
}
