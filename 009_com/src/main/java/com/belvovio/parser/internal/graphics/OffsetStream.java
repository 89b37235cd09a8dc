/*
 * Presents a window onto another Stream in which positions and lengths are measured from a fixed
 * start offset inside it. Each constructor records that offset and keeps the stream as the base
 * stream. A stream that already provides a sync root is used directly; any other stream is
 * exchanged for a synchronized stream from the shared registry. Every public member checks for
 * disposal and then forwards to the base stream, adding or subtracting the offset where positions
 * are involved. Disposal either disposes an owned base stream or hands a registry-created wrapper
 * back to the registry.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.graphics.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.graphics.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.graphics.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStream;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphics.system.threading.SyncRootProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class OffsetStream extends DisposableObject implements SyncRootProvider {
    /**
     * Absolute position in the base stream that counts as relative position 0; getters subtract it
     * and setters add it.
     */
    protected final long startOffset;
    private final Stream baseStream;
    /**
     * When true, disposal disposes the base stream itself; when false, only a synchronized wrapper
     * created by this object is released.
     */
    private boolean ownsStream;
    private final Object syncRoot;
    private boolean isWrapped = false;

    public OffsetStream(Stream providedStream) {
        this(providedStream, false);
    }

    public OffsetStream(Stream providedStream, boolean closeStream) {
        this(providedStream, closeStream, false);
    }


    /**
     * Uses the provided stream's current position as the offset, so a stream positioned at 100
     * makes absolute 100 read as relative 0.
     */
    OffsetStream(Stream providedStream, boolean takeOwnership, boolean forceSyncStream) {
        if (providedStream == null) {
            throw new ArgumentNullException2("stream");
        }

        this.ownsStream = takeOwnership;
        this.startOffset = providedStream.getPosition();
        // The force and ownership flags are passed to the registry, which decides how the
        // synchronized wrapper is created.
        baseStream = providedStream instanceof SyncRootProvider ? providedStream : SynchronizedStreamRegistry.getInstance().acquireStream(providedStream, forceSyncStream, takeOwnership);
        // True only when the registry returned a different object; releaseResources uses this to
        // know whether there is a wrapper to give back.
        isWrapped = baseStream != providedStream;
        syncRoot = SynchronizedStream.resolveSyncRoot(baseStream, providedStream);
    }

    OffsetStream(Stream stream, long startPosition, boolean closeStream) {
        this(stream, startPosition, closeStream, false);
    }

    OffsetStream(Stream providedStream, long startPosition, boolean takeOwnership, boolean forceSyncStream) {
        if (providedStream == null) {
            throw new ArgumentNullException2("stream");
        }


        // Start 0 is accepted even on an empty stream; any other start must lie strictly before
        // the stream's length, so a length of 10 allows 0 to 9.
        if (startPosition < 0 || (startPosition != 0 && startPosition >= providedStream.getLength())) {
            throw new ArgumentOutOfRangeException2("startPosition");
        }

        this.ownsStream = takeOwnership;
        this.startOffset = startPosition;
        baseStream = providedStream instanceof SyncRootProvider ? providedStream : SynchronizedStreamRegistry.getInstance().acquireStream(providedStream, forceSyncStream, takeOwnership);
        isWrapped = baseStream != providedStream;
        syncRoot = SynchronizedStream.resolveSyncRoot(baseStream, providedStream);
    }

    public Object getSyncRoot() {
        throwIfDisposed();
        // Resolved again from the current base stream, with the root captured at construction as
        // the fallback argument.
        return SynchronizedStream.resolveSyncRoot(getBaseStream(), syncRoot);
    }

    public long getPosition() {
        throwIfDisposed();
        // Example: offset 100 with the base at 130 gives relative position 30.
        return baseStream.getPosition() - startOffset;
    }

    public void setPosition(long value) {
        throwIfDisposed();
        // No bounds check is made here, so a negative value moves the base stream before the
        // offset.
        baseStream.setPosition(value + startOffset);
    }

    public Stream getBaseStream() {
        throwIfDisposed();
        return baseStream;
    }

    public boolean isOwner() {
        throwIfDisposed();
        return this.ownsStream;
    }

    public long getLength() {
        throwIfDisposed();
        // Example: base length 500 with offset 100 reports 400.
        return baseStream.getLength() - startOffset;
    }

    public void setLength(long value) {
        throwIfDisposed();
        // Relative length 400 with offset 100 sets the base length to 500.
        baseStream.setLength(value + startOffset);
    }

    public boolean canRead() {
        throwIfDisposed();
        return baseStream.canRead();
    }

    public boolean canSeek() {
        throwIfDisposed();
        return baseStream.canSeek();
    }

    public boolean canWrite() {
        throwIfDisposed();
        return baseStream.canWrite();
    }

    public void flush() {
        throwIfDisposed();
        baseStream.flush();
    }

    public void write(byte[] bytes) {
        throwIfDisposed();
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }

        // Writes at the base stream's current position; the relative position advances with it.
        baseStream.write(bytes, 0, bytes.length);
    }

    public void writeByte(byte value) {
        throwIfDisposed();
        baseStream.writeByte(value);
    }

    public int read(byte[] bytes) {
        throwIfDisposed();
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }

        // Reads at most the array length from the base stream's current position and returns the
        // count the base stream reports.
        return baseStream.read(bytes, 0, bytes.length);
    }

    public byte[] readAll() {
        throwIfDisposed();
        // An empty stream gives an empty array, since readBytes rejects position 0 at length 0.
        if (getLength() == 0) {
            return new byte[0];
        }
        return readBytes(0, getLength());
    }

    public byte[] readBytes(long position, long bytesCount) {
        throwIfDisposed();
        // Bounds rules: the position must be in [0, length); the count may not exceed the length;
        // position plus count may not pass the end when the count is positive. Example: with
        // length 10, position 8 and count 3 give 11 > 10 and throw.
        if (position >= getLength() || position < 0) {
            throw new ArgumentOutOfRangeException2("position", "The starting position is out of stream bounds.");
        } else {
            if (bytesCount > getLength()) {
                throw new ArgumentOutOfRangeException2("bytesCount", "The stream does not contain so many bytes.");
            } else if ((bytesCount + position > getLength()) && bytesCount > 0) {
                throw new ArgumentException2("Reading so many bytes will cause passing the stream end.");
            }
            // A seekable base stream is moved to the requested position; a non-seekable one must
            // already be at it, or the read cannot start.
            if (baseStream.canSeek()) {
                setPosition(position);
            } else if (getPosition() != position) {
                throw new ImageException2("Cannot seek to the desired position. The stream does not support seeking.");
            }

            byte[] dataOut = new byte[(int) bytesCount];
            long alreadyCopied = 0;
            // Copies in chunks of at most 4096 bytes, so a request for 5000 bytes reads 4096 and
            // then 904.
            byte[] dataIn = new byte[4096];
            while (bytesCount > 0) {
                int currentBytesToCopy = (int) MathHelper.min(dataIn.length, bytesCount);
                int currentBytesCopied = baseStream.read(dataIn, 0, currentBytesToCopy);
                // A short read is not retried; any chunk that comes back smaller than requested
                // aborts the whole call.
                if (currentBytesCopied == currentBytesToCopy) {
                    System.arraycopy(dataIn, 0, dataOut, (int) alreadyCopied, currentBytesCopied);
                    alreadyCopied += currentBytesCopied;
                } else {
                    throw new ImageException2(StringHelper.concatAll(new String[]{"Copy operation cannot complete. Cannot read ", IntConverter.toString(currentBytesToCopy), " bytes."}));
                }
                bytesCount -= currentBytesCopied;
            }
            return dataOut;
        }
    }

    /**
     * Unlike read(byte[]), this overload checks for neither null nor bounds and leaves both to the
     * base stream.
     */
    public int read(byte[] bytes, int dstOffset, int count) {
        throwIfDisposed();
        return baseStream.read(bytes, dstOffset, count);
    }

    public int readByte() {
        throwIfDisposed();
        return baseStream.readByte();
    }

    public long seek(long offset, int origin) {
        throwIfDisposed();
        // Only origin 0 is shifted by the offset; origins 1 and 2 pass the offset unchanged to the
        // base stream, and any other value leaves the position as it is. The result is always the
        // relative position after the move.
        switch (origin) {
            case 0: {
                baseStream.seek(offset + startOffset, 0);
                break;
            }
            case 2: {
                baseStream.seek(offset, 2);
                break;
            }
            case 1: {
                baseStream.seek(offset, 1);
                break;
            }
        }
        return getPosition();
    }

    public void rewind() {
        throwIfDisposed();
        // Moves the base stream to the offset, which is relative position 0.
        baseStream.seek(startOffset, 0);
    }

    public void write(byte[] bytes, int srcOffset, int count) {
        throwIfDisposed();
        baseStream.write(bytes, srcOffset, count);
    }

    public void copyTo(OffsetStream dstStream, long bytesCount) {
        // Buffers this stream's entire content in memory through readAll, which also leaves this
        // stream's position at its end. It then copies the first bytesCount bytes to the
        // destination in 4096-byte chunks. A count larger than the content gives a short read and
        // throws.
        Stream tempStream = new MemoryStream(readAll());
        try {
            byte[] dataIn = new byte[4096];
            while (bytesCount > 0) {
                int currentBytesToCopy = (int) MathHelper.min(dataIn.length, bytesCount);
                int currentBytesCopied = tempStream.read(dataIn, 0, currentBytesToCopy);
                if (currentBytesCopied == currentBytesToCopy) {
                    bytesCount -= currentBytesCopied;
                    dstStream.write(dataIn, 0, currentBytesCopied);
                } else {
                    throw new ImageException2(StringHelper.concatAll(new String[]{"Copy operation cannot complete. Cannot read ", IntConverter.toString(currentBytesToCopy), " bytes."}));
                }
            }
        } finally {
            // The in-memory copy is disposed even when a short read throws.
            tempStream.dispose();
        }
    }

    /**
     * Empty hook that runs after the owned resources have been released; subclasses can override
     * it.
     */
    protected void onDisposed2() {
    }

    /**
     * Empty hook that runs before the owned resources are released; subclasses can override it.
     */
    protected void onDisposing2() {
    }

    @Override
    protected void onDisposed() {
        try {
            // Resources are released first; the finally block makes sure the base-class disposal
            // still runs if releasing throws.
            releaseResources();
        } finally {
            super.onDisposed();
        }
    }

    protected void releaseResources() {
        if (this.ownsStream) {
            onDisposing2();
            try {
                SynchronizedStream resultSyncStream = TypeHelper.CastTo(this.baseStream, SynchronizedStream.class);
                // A synchronized base stream that is already disposed is not disposed a second
                // time; the finally block still calls the after-dispose hook.
                if ((resultSyncStream != null) && resultSyncStream.isDisposed()) {
                    return;
                }

                baseStream.dispose();
            } finally {
                onDisposed2();
            }
        } else {
            // Release the synchronized wrapper this stream created around the provided one
            if (isWrapped) {
                SynchronizedStream[] resultSyncStreamRef = new SynchronizedStream[]{null};
                // Looks up the wrapper belonging to this stream through a one-element out array,
                // and releases it only when one is found.
                boolean val = SynchronizedStream.findSyncStream(this, resultSyncStreamRef);
                SynchronizedStream resultSyncStream = resultSyncStreamRef[0];
                if (val) {
                    SynchronizedStreamRegistry.getInstance().releaseStream(resultSyncStream);
                }
            }
        }
    }
}
