/*
 * Lets several readers share one StreamRandomAccessSource, each with its own position. getStream
 * clones the reader, taking a further hold on the source, and close gives that hold back. Reads go
 * through readAt at the reader's own position, so clones don't move one another. Writing, flushing
 * and setting the length all throw.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

final class SharedStreamReader extends StreamCopyHelper implements StreamSource
{
    private SharedStreamReader(SharedStreamReader src)
    {
        // The hold is taken before the clone keeps the source, and the clone's own close releases
        // it.
        src.source.acquire();
        this.source = src.source;
        this.position = src.position;
    }

    @Override
    public final Stream getStream()
    {
        return new SharedStreamReader(this);
    }

    public SharedStreamReader(Stream stream, boolean leaveOpen)
    {
        this.source = new StreamRandomAccessSource(stream, leaveOpen);
        // A new reader starts at the wrapped stream's current position.
        this.position = stream.getPosition();
    }

    @Override
    public void close()
    {
        // The null check makes a second close a no-op, so the hold is released only once.
        if (this.source != null)
        {
            this.source.release();
            this.source = null;
        }
        super.close();
    }


    @Override
    public void flush()
    {
        throw new NotSupportedException();
    }


    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        // Reading uses this reader's position, not the underlying stream's, and advances it by the
        // number of bytes actually read.
        final int bytesRead = this.source.readAt(this.position, buffer, offset, count);
        this.position += bytesRead;
        return bytesRead;
    }


    @Override
    public long seek(long offset, int origin)
    {
        // For example, with the position at 10, seek(-4, 1) gives 6, seek(-20, 1) throws, and an
        // unknown origin throws before any change.
        switch (origin)
        {
            case 0:
                // No need to change offset
                break;

            case 1:
                offset += this.position;
                break;

            case 2:
                offset += this.getLength();
                break;

            default:
                throw new ArgumentException(StringConstants3.toAsciiString(new byte[] {}));
        }
        if (0 > offset)
        {
            throw new ArgumentOutOfRangeException(StringConstants3.toAsciiString(new byte[] {}));
        }
        this.position = offset;
        return this.position;
    }


    @Override
    public void setLength(long value)
    {
        throw new NotSupportedException();
    }


    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        throw new NotSupportedException();
    }


    @Override
    public boolean canRead()
    {
        // After close the source is null, so reading and seeking are then reported as unavailable.
        return (source != null);
    }


    @Override
    public boolean canSeek()
    {
        return (source != null);
    }


    @Override
    public boolean canWrite()
    {
        return false;
    }


    @Override
    public long getLength()
    {
        return this.source.getLength();
    }


    @Override
    public long getPosition()
    {
        return position;
    }


    @Override
    public void setPosition(long position)
    {
        if (position < 0)
        {
            throw new ArgumentOutOfRangeException(StringConstants3.toAsciiString(new byte[] {}));
        }
        this.position = position;
    }

    private RandomAccessSource source;
    private long position;
}
