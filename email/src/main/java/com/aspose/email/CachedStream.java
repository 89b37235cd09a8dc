/*
 * Read-only, seekable stream over a RandomAccessSource that several streams can share, each with
 * its own position. The public constructor wraps a Stream in a StreamRandomAccessSource and starts
 * at that stream's current position. getStream makes a sibling that acquires the same source and
 * copies the position. Reads go through readAt at this stream's own position, so siblings never
 * move each other, and close releases the source once.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

final class CachedStream extends StreamCopier implements StreamProvider
{
    private RandomAccessSource reader;
    private long position;
    
    private CachedStream(final CachedStream source) {
        // acquire is called before the reference is shared, and it pairs with the release in
        // close.
        source.reader.acquire();
        this.reader = source.reader;
        this.position = source.position;
    }
    
    public CachedStream(final Stream actualStream, final boolean ownStream) {
        this.reader = new StreamRandomAccessSource(actualStream, ownStream);
        this.position = actualStream.getPosition();
    }
    
    @Override
    public final Stream getStream() {
        return new CachedStream(this);
    }
    
    @Override
    public final void close() {
        // Setting reader to null makes a second close skip release, and makes canRead and canSeek
        // return false. Calls that use reader after close, such as read, getLength or a seek from
        // the end, throw NullPointerException.
        if (this.reader != null) {
            this.reader.release();
            this.reader = null;
        }
        super.close();
    }
    
    @Override
    public final void flush() {
        throw new NotSupportedException();
    }
    
    @Override
    public final int read(final byte[] buffer, final int offset, final int count) {
        // The position advances by the count that readAt reports, so a short read near the end
        // moves it only by the bytes actually read.
        final int readCount = this.reader.readAt(this.position, buffer, offset, count);
        this.position += readCount;
        return readCount;
    }
    
    @Override
    public final long seek(long offset, final int origin) {
        // Origin 0 is absolute, 1 adds the current position and 2 adds the length; e.g. at
        // position 10 on a 100-byte source, seek(-5, 1) gives 5 and seek(-5, 2) gives 95. Any
        // other origin throws ArgumentException.
        switch (origin) {
            case 0: {
                break;
            }
            case 1: {
                offset += this.position;
                break;
            }
            case 2: {
                offset += this.getLength();
                break;
            }
            default: {
                throw new ArgumentException(StringDecoder.decode(new byte[] {}));
            }
        }
        // Only negative targets are rejected. A position past the end is accepted and left for
        // readAt to handle.
        if (0L > offset) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        this.position = offset;
        return this.position;
    }
    
    @Override
    public final void setLength(final long value) {
        throw new NotSupportedException();
    }
    
    @Override
    public final void write(final byte[] buffer, final int offset, final int count) {
        throw new NotSupportedException();
    }
    
    @Override
    public final boolean canRead() {
        return this.reader != null;
    }
    
    @Override
    public final boolean canSeek() {
        return this.reader != null;
    }
    
    @Override
    public final boolean canWrite() {
        return false;
    }
    
    @Override
    public final long getLength() {
        return this.reader.getLength();
    }
    
    @Override
    public final long getPosition() {
        return this.position;
    }
    
    @Override
    public final void setPosition(final long value) {
        // Same rule as seek: any non-negative value is accepted, including one past the end.
        if (value < 0L) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        this.position = value;
    }
}
