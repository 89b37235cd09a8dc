/*
 * Exposes a stream as seen from a fixed start offset: getPosition, setPosition, getLength and
 * origin-0 seek all shift by startPosition. Construction runs under a lock shared by all
 * containers and wraps the given stream in a TrackedStream. A stream that already implements
 * Result is wrapped directly; any other stream is first loaded into a shared RefCountedStream
 * through the default StreamPool. On release, the stream is disposed only when the container owns
 * it, with the beforeDispose2 and afterDispose hooks around that step.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.util.Int32Extensions;
import com.aspose.email.internal.codec.Result;
import com.aspose.email.internal.tracking.TrackedStream;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.xmp.XmpException;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

public class StreamContainer extends DisposableObject implements Result {
    private final Stream stream;
    /**
     * Not final, because disposeInternal(boolean) can overwrite it before release.
     */
    private boolean ownsStream;

    /**
     * Absolute offset in the underlying stream that this container treats as position 0.
     */
    protected final long startPosition;
    private final Object lock = new Object();
    /**
     * Static, so construction of every container is serialized, and the start position is read
     * together with the pool load.
     */
    private static Object globalLock = new Object();

    public StreamContainer(Stream stream) {
        this(stream, false);
    }

    public StreamContainer(Stream stream, boolean ownsStream) {
        this(stream, ownsStream, false);
    }

    protected StreamContainer(Stream stream, boolean ownsStream, boolean ownsNextStream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        synchronized (globalLock) {
            this.ownsStream = ownsStream;
            // Takes the stream's current position as the origin, so a caller should position the
            // stream before building the container.
            this.startPosition = stream.getPosition();
            this.stream = TrackedStream.wrap(
                    TypeCaster.isInstance(stream, Result.class) ? stream : StreamPool.getDefault().load(stream, ownsNextStream)
            );
        }
    }

    public StreamContainer(Stream stream, long startPosition, boolean ownsStream) {
        this(stream, startPosition, ownsStream, false);
    }

    StreamContainer(Stream stream, long startPosition, boolean ownsStream, boolean ownsNextStream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        synchronized (globalLock) {
            // Start 0 is always accepted, even for an empty stream; any other start must be inside
            // the stream. For a stream of length 10, start 9 is accepted and start 10 throws.
            if (startPosition < 0 || (startPosition != 0 && startPosition >= stream.getLength())) {
                throw new ArgumentOutOfRangeException("startPosition");
            }
            this.ownsStream = ownsStream;
            this.startPosition = startPosition;
            this.stream = TrackedStream.wrap(
                    TypeCaster.isInstance(stream, Result.class) ? stream : StreamPool.getDefault().load(stream, ownsNextStream)
            );
        }
    }

    @Override
    public Object getValue() {
        // Locks on the wrapped stream's sync root when it provides one, otherwise on this
        // container's own lock; StreamPool.close synchronizes on this value.
        checkNotDisposed();

        return RefCountedStream.syncRootOrDefault(this.getStream(), this.lock);
    }

    public long getPosition() {
        checkNotDisposed();

        // With start 100 and underlying position 150, this returns 50.
        return this.stream.getPosition() - this.startPosition;
    }

    public void setPosition(long value) {
        checkNotDisposed();

        // Position 0 maps to startPosition in the underlying stream.
        this.stream.setPosition(value + this.startPosition);
    }

    public Stream getStream() {
        checkNotDisposed();

        return this.stream;
    }

    public boolean getOwnsStream() {
        checkNotDisposed();

        return this.ownsStream;
    }

    public long getLength() {
        checkNotDisposed();

        return this.stream.getLength() - this.startPosition;
    }

    public boolean canSeek() {
        checkNotDisposed();

        return this.stream.canSeek();
    }

    public void write(byte[] bytes) {
        checkNotDisposed();

        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        this.stream.write(bytes, 0, bytes.length);
    }

    public void writeByte(byte value) {
        checkNotDisposed();
        this.stream.writeByte(value);
    }

    public int read(byte[] bytes) {
        checkNotDisposed();

        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return this.stream.read(bytes, 0, bytes.length);
    }

    public byte[] toArray() {
        checkNotDisposed();

        return TypeCaster.<TrackedStream>tryCast(this.stream, TrackedStream.class).toByteArray();
    }

    public byte[] readBytes(long position, long bytesCount) {
        checkNotDisposed();

        byte[] returnValue;

        // Positions are relative to startPosition. With length 10, position 10 throws, and so does
        // any negative position.
        if (position >= this.getLength() || position < 0) {
            throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
        }

        if (bytesCount > this.getLength()) {
            throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
        }

        // With length 10, position 8 and count 3, the range would end at 11, so ArgumentException
        // is thrown. A count of 0 passes every check and yields an empty array.
        if (bytesCount + position > this.getLength() && bytesCount > 0) {
            throw new ArgumentException(
                    "Reading so many bytes will cause passing the stream end."
            );
        }

        // A stream that cannot seek must already be at the requested position; otherwise
        // XmpException is thrown.
        if (this.stream.canSeek()) {
            this.setPosition(position);
        }
        else if (this.getPosition() != position) {
            throw new XmpException("Cannot seek to the desired position. The stream does not support seeking.");
        }
        returnValue = new byte[(int) bytesCount];
        long currentLength = 0;
        byte[] buffer = new byte[4096];

        int readBytes;
        // Reads in chunks of at most 4096 bytes, so 5000 bytes are read as 4096 and then 904. Any
        // short read throws instead of retrying.
        while (bytesCount > 0) {
            readBytes = (int)Math.min(buffer.length, bytesCount);
            if (stream.read(buffer, 0, readBytes) == readBytes) {
                System.arraycopy(buffer, 0, returnValue, (int) currentLength, readBytes);
                currentLength += readBytes;
                bytesCount -= readBytes;
            }
            else {
                throw new XmpException("Copy operation cannot complete. Cannot read " + Int32Extensions.toString(readBytes) + " bytes.");
            }
        }
        return returnValue;
    }

    public int readRange(byte[] buffer, int offset, int count) {
        checkNotDisposed();

        return this.stream.read(buffer, offset, count);
    }

    public int readByte() {
        checkNotDisposed();

        return this.stream.readByte();
    }

    // origin: 0 = from start (relative to startPosition), 1 = from current, 2 = from end
    public long seek(long offset, int origin) {
        checkNotDisposed();

        // Only origin 0 is shifted by startPosition. Origins 1 and 2 pass straight through, and
        // any other origin leaves the position unchanged but still returns it.
        switch (origin) {
            case 0:
                this.stream.seek(startPosition + offset, 0);
                break;
            case 1:
                this.stream.seek(offset, 1);
                break;
            case 2:
                this.stream.seek(offset, 2);
                break;
            default:
                break;
        }
        return this.getPosition();
    }

    public void reset() {
        checkNotDisposed();

        // Moves to the container's start, the absolute position startPosition, not to 0 in the
        // underlying stream.
        this.stream.seek(startPosition, 0);
    }

    public void writeRange(byte[] buffer, int offset, int count) {
        checkNotDisposed();

        this.stream.write(buffer, offset, count);
    }

    /**
     * Only replaces the ownership flag, which decides whether a later release disposes the stream;
     * it disposes nothing.
     */
    public void disposeInternal(boolean toSetFieldsDisposeStream) {
        this.ownsStream = toSetFieldsDisposeStream;
    }

    protected void afterDispose() {

    }

    protected void beforeDispose2() {

    }

    @Override
    protected void releaseResources() {
        // The base cleanup runs in finally, so it still happens if disposing the stream throws.
        try {
            this.disposeInternal();
        }
        finally {
            super.releaseResources();
        }
    }

    protected void disposeInternal() {
        // A stream the container does not own is left open; StreamPool.close releases its pool
        // reference instead.
        if (this.ownsStream) {
            this.beforeDispose2();
            try {
                RefCountedStream sharedStream = TypeCaster.tryCast(this.stream, RefCountedStream.class);
                if (sharedStream != null && sharedStream.isDisposed()) {
                    // an already disposed shared stream is not disposed again
                    return;
                }

                this.stream.dispose();
            }
            finally {
                // Runs even on the early return for an already disposed shared stream, so
                // afterDispose always follows beforeDispose2.
                this.afterDispose();
            }
        }
    }
}
