/*
 * Exposes a byte window of another stream, keeping its own cursor and moving the wrapped stream's
 * cursor only for the duration of each read or write, then restoring it, so several windows can
 * share one underlying stream. Both the position and the length are absolute offsets in the
 * wrapped stream, not offsets from the window start.
 */
package com.belvovio.parser.internal.cdr;

import com.belvovio.parser.internal.engine.graphics.imaging.support.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.engine.graphics.imaging.support.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.io2.Stream;

/// Provides volume-limited stream access
/// to chunk when reading cdr file data.
public class BoundedStream extends Stream {
    private final long length;
    private final Stream baseStream;
    private long position;

    public BoundedStream(Stream baseStream, long position, long length) {
        // Holds the absolute end offset, capped at the base length; e.g. base length 100, position
        // 40 and length 80 give 100 rather than 120.
        this.length = Math.min(baseStream.getLength(), length + position);
        // The cursor starts at the window start, so the first read begins there and not at offset
        // 0.
        this.position = position;
        this.baseStream = baseStream;
    }

    @Override
    public boolean canRead() {
        return this.baseStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return this.baseStream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return this.baseStream.canWrite();
    }

    @Override
    public long getLength() {
        return this.length;
    }

    @Override
    public long getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(long value) {
        this.position = value;
    }

    @Override
    public void flush() {
        this.baseStream.flush();
    }

    @Override
    public long seek(long offset, int origin) {
        switch (origin) {
            case 0:
                this.position = offset;
                break;
            case 1:
                this.position += offset;
                break;
            case 2:
                // End-relative seeks count from the absolute end offset held in length.
                this.position = this.length + offset;
                break;
            default:
                throw new ArgumentOutOfRangeException2("origin");
        }

        return this.position;
    }

    @Override
    public void setLength(long value) {
        throw new NotImplementedException2();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // The wrapped cursor is saved and put back after the read, so other users of the base
        // stream keep their place.
        long base = this.baseStream.getPosition();
        this.baseStream.setPosition(this.position);
        // Clamps the request to the bytes left before the end; at or past the end it becomes 0,
        // e.g. position 120 with end 100 reads nothing.
        count = (int)Math.min(count, Math.max(0, this.length - this.position));
        int result = this.baseStream.read(buffer, offset, count);
        this.baseStream.setPosition(base);
        this.position += result;
        return result;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        long base = this.baseStream.getPosition();
        this.baseStream.setPosition(this.position);
        this.baseStream.write(buffer, offset, count);
        this.baseStream.setPosition(base);
        // Advances by the requested count, because the base write returns no count of its own.
        this.position += count;
    }
}
