/*
 * Provides a read-only, seekable stream whose reads go to a shared RandomAccessSource at this
 * instance's own position. getStream returns a duplicate that calls acquire on the same source and
 * copies the current position, so duplicates move independently. close calls release once and
 * clears the source, after which canRead and canSeek report false. Flush, write and setLength
 * always throw NotSupportedException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

//A read-only stream over a RandomAccessSource.
//
//It just contains the source and a logical position. Several instances
//created through duplicate() share the same source, each with its own position.
final class BufferedReadStream extends StreamCopier implements StreamSource {

    private RandomAccessSource source;

    /**
     * Never negative, but it may point past the end: neither seek nor setPosition checks it
     * against the length.
     */
    private long position;

    //Duplicate constructor
    private BufferedReadStream(BufferedReadStream other) {
        // Each duplicate calls acquire here, and its own close calls release once to balance it.
        other.source.acquire();
        this.source = other.source;

        this.position = other.position;
    }
    
    //Constructor to create new BufferedReadStream
    public BufferedReadStream(Stream stream, boolean ownsStream) {
        this.source = new StreamDataSource(stream, ownsStream);
        // Starts at the wrapped stream's current position, not at zero.
        this.position = stream.getPosition();
    }

    //
    //StreamSource implementation
    //

    @Override
    public final Stream getStream() {
        return new BufferedReadStream(this);
    }

    @Override
    public final void close() {
        // Clearing the source makes a second close skip release, so acquire and release stay
        // paired.
        if (this.source != null) {
            source.release();
            this.source = null;
        } 

        super.close();
    }

    //
    //Override StreamCopier
    //

    @Override
    public final void flush() {
        throw new NotSupportedException();
    }

    @Override
    public final int read(byte[] buffer, int offset, int count) {
        // Advances by the count actually returned, not the count requested: at position 10, a
        // request for 8 bytes that returns 4 leaves the position at 14.
        int readed = this.source.readAt(this.position, buffer, offset, count);
        this.position += readed;
        return readed;
    }

    @Override
    public final long seek(long offset, int origin) {
        // origin: 0 = begin, 1 = current, 2 = end
        switch (origin) {
            case 0:
                break;
            case 1:
                // Relative seek: at position 100, seek(-20, 1) moves to 80.
                offset += this.position;
                break;
            case 2:
                offset += getLength();
                break;
            default:
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // A target before the start is rejected, for example seek(-5, 0) or seek(-30, 1) from
        // position 20; a target past the end is accepted.
        if (0 > offset) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        this.position = offset;
        return this.position;
    }

    @Override
    public final void setLength(long value) {
        throw new NotSupportedException();
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) {
        throw new NotSupportedException();
    }

    @Override
    public final boolean canRead() {
        if (this.source != null) {
            return true;
        }
        else
            return false;
    }

    @Override
    public final boolean canSeek() {
        if (this.source != null) {
            return true;
        }
        else
            return false;
    }

    @Override
    public final boolean canWrite() {
        return false;
    }

    @Override
    public final long getLength() {
        return this.source.getLength();
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final void setPosition(long position) {
        // Like seek, this rejects only negative values and accepts any position past the end.
        if (position < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        this.position = position;
    }
}
