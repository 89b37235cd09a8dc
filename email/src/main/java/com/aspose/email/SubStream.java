/*
 * A read-only window onto a stream that other code may also use: reads are clipped to the window
 * and, under the shared lock, move the underlying stream to start plus this view's own position
 * before reading. Each view keeps its own position, so several views over one stream can read in
 * turn as long as they all hold the same lock object.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * Read-only view of length bytes of a shared stream from start; a read takes the lock and
 * seeks the shared stream to the view's own position first.
 */
final class SubStream extends Stream {
    private final Stream stream;
    private final Object lock;
    private final long start;
    private final long length;
    private long position;

    SubStream(Stream stream, Object lock, long start, long length) {
        this.stream = stream;
        this.lock = lock;
        this.start = start;
        this.length = length;
    }

    public boolean canRead() { return true; }

    public boolean canSeek() { return true; }

    public boolean canWrite() { return false; }

    public long getLength() { return length; }

    public long getPosition() { return position; }

    public void setPosition(long value) {
        // Positions past the end are accepted; reads there return 0.
        if (value < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        position = value;
    }

    public void flush() { }

    public int read(byte[] buffer, int offset, int count) {
        // Example: length 100, position 90 and count 50 read at most 10 bytes, taken from start +
        // 90 of the shared stream.
        long left = length - position;
        if (left <= 0 || count <= 0) {
            return 0;
        }
        int read;
        synchronized (lock) {
            // The stream is positioned inside the lock because another view may have moved it
            // since this view last read.
            stream.setPosition(start + position);
            read = stream.read(buffer, offset, (int) Math.min(count, left));
        }
        // Position advances by the bytes actually returned, which can be fewer than asked.
        position += read;
        return read;
    }

    public long seek(long offset, int origin) {
        // Origin 1 is relative to the current position, origin 2 to the end of the view, and any
        // other value is taken as absolute; a result below 0 throws through setPosition.
        setPosition(origin == 1 ? position + offset : origin == 2 ? length + offset : offset);
        return position;
    }

    public void setLength(long value) { throw new NotSupportedException(); }

    public void write(byte[] buffer, int offset, int count) { throw new NotSupportedException(); }
}
