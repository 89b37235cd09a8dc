/*
 * Maps every position and length between a view-relative frame and the wrapped Stream by adding or
 * subtracting the position captured in the constructor, and forwards reads and writes otherwise
 * unchanged. Each public instance method calls checkNotDisposed before touching the stream.
 * readRange builds on the translated getLength and setPosition to copy a bounded slice in
 * 4096-byte chunks. On disposal the wrapped stream is released only when the view was created as
 * its owner.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Stream view whose positions and length are relative to the position the
 * wrapped stream had when this view was created.
 */
public class OffsetStream extends DisposableBase {
    private final Stream stream;
    /**
     * Decides whether releaseResources disposes the wrapped stream; the one-argument constructor
     * passes false.
     */
    private final boolean ownsStream;
    private final long startPosition;

    public OffsetStream(Stream stream) {
        this(stream, false);
    }
    
    public OffsetStream(Stream stream, boolean ownsStream) {
        if (stream == null) {
            throw new com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentNullException2("stream");
        }

        this.stream = stream;
        this.ownsStream = ownsStream;
        // Captured once and never updated. Example: a view created at underlying position 100 maps
        // relative position 20 to 120 and reports an underlying length of 500 as 400.
        this.startPosition = this.stream.getPosition();
    }

    public long getPosition() {
        checkNotDisposed();
        return stream.getPosition() - startPosition;
    }

    public void setPosition(long position) {
        checkNotDisposed();
        stream.setPosition(position + startPosition);
    }

    public Stream getStream() {
        checkNotDisposed();
        return stream;
    }

    public long getLength() {
        checkNotDisposed();
        return stream.getLength() - startPosition;
    }

    public void setLength(long length) {
        checkNotDisposed();
        stream.setLength(length + startPosition);
    }

    /**
     * Static and null-tolerant: returns null for a null view and skips the disposed check, so it
     * still yields the wrapped stream after disposal.
     */
    public static Stream unwrap(OffsetStream stream) {
        Stream result = null;
        if (stream != null) { result = stream.stream; }
        return result;
    }

    public void writeBytes(byte[] buffer) {
        checkNotDisposed();
        if (buffer == null) {
            throw new com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentNullException2("bytes");
        }

        stream.write(buffer, 0, buffer.length);
    }

    public void writeByte(byte data) {
        checkNotDisposed();
        stream.writeByte(data);
    }

    /**
     * Returns the wrapped read's count unchanged; unlike readRange, a count smaller than
     * buffer.length is not treated as an error.
     */
    public int readBytes(byte[] buffer) {
        checkNotDisposed();

        if (buffer == null) {
            throw new com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentNullException2("bytes");
        }

        return stream.read(buffer, 0, buffer.length);
    }

    public byte[] readAllBytes() {
        checkNotDisposed();
        if (getLength() == 0) {
            return new byte[0];
        }
        // Always starts at relative 0, so the whole view is read regardless of the current
        // position.
        return readRange(0, getLength());
    }

    public byte[] readRange(long position, long bytesCount) {
        checkNotDisposed();
        // Position must lie in [0, length). A zero-length view therefore rejects position 0;
        // readAllBytes returns an empty array before calling this.
        if (position >= getLength() || position < 0) {
            throw new com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentOutOfRangeException2("position", "The starting position is out of stream bounds.");
        }

        // Together with the next check, bytesCount must fit in what remains after position.
        // Example: length 100 and position 90 accept 10 bytes, while 11 fails the sum check.
        if (bytesCount > getLength()) {
            throw new com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentOutOfRangeException2("bytesCount", "The stream does not contain so many bytes.");
        }

        if (bytesCount + position > getLength() && bytesCount > 0) {
            throw new com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentException2("Reading so many bytes will cause passing the stream end.");
        }

        // A seekable stream is moved to the relative position; a non-seekable one is accepted only
        // if it already sits there, because it cannot be moved.
        if (stream.canSeek()) { setPosition(position); }
        else if (getPosition() != position) {
            throw new IllegalStateException("Cannot seek to the desired position. The stream does not support seeking.");
        }

        byte[] rangeBytes = new byte[(int)bytesCount];
        long destinationOffset = 0;

        // Data passes through a 4096-byte scratch buffer. Example: bytesCount 10000 is read as
        // 4096, 4096, then 1808 bytes.
        byte[] buffer = new byte[0x1000];
        long remainBytesCount = bytesCount;
        while (remainBytesCount > 0) {
            int count = (int)MathHelper.min(buffer.length, remainBytesCount);
            // Any short read aborts with an exception and there is no retry, so a partly filled
            // array is never returned.
            if (stream.read(buffer, 0, count) != count) {
                throw new IllegalStateException(StringHelper.concatAll(new String[]{"Copy operation cannot complete. Cannot read ", IntConverter.toString(count), " bytes."}));
            }

            System.arraycopy(buffer, 0, rangeBytes, (int)destinationOffset, count);

            destinationOffset += count;
            remainBytesCount -= count;
        }

        return rangeBytes;
    }

    public int readBlock(byte[] buffer, int offset, int count) {
        checkNotDisposed();
        return stream.read(buffer, offset, count);
    }

    public int readByte() {
        checkNotDisposed();
        return stream.readByte();
    }

    /**
     * Any origin other than 0 reaches the wrapped stream with the offset unchanged; either way the
     * result is read back through getPosition, so it is view-relative.
     */
    public long seek(long offset, int origin) {
        checkNotDisposed();
        
        // Seeking from the beginning is shifted by the start position.
        if (origin == 0) { stream.seek(offset + startPosition, origin); }
        else { stream.seek(offset, origin); }

        return getPosition();
    }

    public void rewind() {
        checkNotDisposed();
        // Seeks to the captured start, which is relative position 0.
        stream.seek(startPosition, 0);
    }

    public void writeBlock(byte[] buffer, int offset, int count) {
        checkNotDisposed();        
        stream.write(buffer, offset, count);
    }

    protected void onDisposed() {

    }

    protected void onDisposing() {

    }

    @Override
    protected void releaseResources() {
        // The finally block lets the base class release its resources even if disposing the
        // wrapped stream throws.
        try {
            disposeStream();
        }
        finally {
            super.releaseResources();
        }
    }
    
    private void disposeStream() {
        // A view that does not own the stream leaves it open; the empty onDisposing and onDisposed
        // hooks run only around an owned dispose, and onDisposed runs even if dispose throws.
        if (ownsStream) {
            onDisposing();
            try {
                stream.dispose();
            }
            finally {
                onDisposed();
            }
        }
    }
}
