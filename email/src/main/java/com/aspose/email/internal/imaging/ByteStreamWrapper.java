package com.aspose.email.internal.imaging;

import com.aspose.email.system.io.Stream;

/**
 * Reads and writes bytes of a Stream for the image readers and writers. reset() and rewind() go back to the
 * position the stream had when the wrapper was made; dispose() leaves the stream open.
 */
public class ByteStreamWrapper
{
    private final Stream stream;
    private final long startPosition;

    public ByteStreamWrapper(Stream stream)
    {
        this.stream = stream;
        this.startPosition = stream.getPosition();
    }

    public Stream getStream()
    {
        return stream;
    }

    public long getPosition()
    {
        return stream.getPosition();
    }

    public void setPosition(long position)
    {
        stream.setPosition(position);
    }

    public long getLength()
    {
        return stream.getLength();
    }

    /** Moves to the absolute position. */
    public long seek(long position)
    {
        return stream.seek(position, 0);
    }

    /** Moves by the offset from the origin (0 begin, 1 current, 2 end). */
    public long seek(long offset, int origin)
    {
        return stream.seek(offset, origin);
    }

    public void reset()
    {
        stream.setPosition(startPosition);
    }

    public void rewind()
    {
        reset();
    }

    /** The next byte (0-255), or -1 at the end of the stream. */
    public int readByte()
    {
        return stream.readByte();
    }

    /** Reads up to buffer.length bytes into the buffer; the number read. */
    public int read(byte[] buffer)
    {
        return read(buffer, 0, buffer.length);
    }

    public int read(byte[] buffer, int offset, int count)
    {
        return stream.read(buffer, offset, count);
    }

    /** Reads until the buffer is full or the stream ends; the number read. */
    public int readBytes(byte[] buffer)
    {
        int total = 0;
        while (total < buffer.length)
        {
            int n = stream.read(buffer, total, buffer.length - total);
            if (n <= 0)
            {
                break;
            }
            total += n;
        }
        return total;
    }

    public void writeByte(byte value)
    {
        stream.writeByte(value);
    }

    public void write(byte[] buffer)
    {
        stream.write(buffer, 0, buffer.length);
    }

    public void write(byte[] buffer, int offset, int count)
    {
        stream.write(buffer, offset, count);
    }

    public void writeBytes(byte[] buffer)
    {
        stream.write(buffer, 0, buffer.length);
    }

    public void writeBytes(byte[] buffer, int offset, int count)
    {
        stream.write(buffer, offset, count);
    }

    /** The wrapped stream, under the name some callers use. */
    public Stream getBaseStream()
    {
        return stream;
    }

    /** Throws when the wrapped stream was closed (it can neither be read nor written). */
    protected void ensureReady()
    {
        if (!stream.canRead() && !stream.canWrite())
        {
            throw new IllegalStateException("The stream is closed.");
        }
    }

    /** Flushes what was written; the stream stays open. */
    public void dispose()
    {
        if (stream.canWrite())
        {
            stream.flush();
        }
    }
}
