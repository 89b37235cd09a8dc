package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpProcessingException;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.Exceptions;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.RefCountedStream;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.codec.StreamWrapperFactory;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.streams.WrappedStream;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.system.NumberFormatter;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.io.ByteArrayStream;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.io.ByteReader;

import java.io.InputStream;

/**
 * Represents a stream with an offset of valid data.
 */
public class OffsetStream extends TiffFrameBase implements WrappedStream {

    private final ByteReader baseStream;
    private boolean ownsBaseStream;

    /**
     * Initializes a new instance of the {@link OffsetStream} class.
     * Note that the sub-stream stream will start at the current position of the base stream.
     *
     * @param baseStream The base stream.
     */
    public OffsetStream(ByteReader baseStream) {
        this(baseStream, false);
    }

    /**
     * Initializes a new instance of the {@link OffsetStream} class.
     * Note that the sub-stream stream will start at the current position of the base stream.
     *
     * @param baseStream     The base stream.
     * @param ownsBaseStream if set to {@code true} the base stream will be disposed of at Close method call.
     */
    public OffsetStream(ByteReader baseStream, boolean ownsBaseStream) {
        this(baseStream, ownsBaseStream, false);
    }

    /**
     * The view starts at the base stream's current position. A stream that is not already a
     * WrappedStream is wrapped through the factory.
     */
    OffsetStream(ByteReader baseStream, boolean ownsBaseStream, boolean disposeWrapper) {
        if (baseStream == null) {
            throw new Exceptions.ArgumentNullException2("stream");
        }

        this.ownsBaseStream = ownsBaseStream;
        this.startOffset = baseStream.getPosition();
        this.baseStream = baseStream instanceof WrappedStream
                ? baseStream
                : StreamWrapperFactory.getInstance().wrap(baseStream, disposeWrapper, ownsBaseStream);

        // Records whether a wrapper was created here. disposeStreams uses it to release that
        // wrapper when the base stream is not owned.
        this.wrapped = this.baseStream != baseStream;
        this.syncRoot = RefCountedStream.resolveSyncRoot(this.baseStream, baseStream);
    }

    private final boolean wrapped;
    private final Object syncRoot;

    /**
     * Initializes a new instance of the {@link OffsetStream} class.
     *
     * @param baseStream     The base stream.
     * @param startOffset    The start offset.
     * @param ownsBaseStream if set to {@code true} the base stream will be disposed of at Close method call.
     */
    OffsetStream(ByteReader baseStream, long startOffset, boolean ownsBaseStream) {
        this(baseStream, startOffset, ownsBaseStream, false);
    }

    OffsetStream(ByteReader baseStream, long startOffset, boolean ownsBaseStream, boolean disposeWrapper) {
        if (baseStream == null)
            throw new Exceptions.ArgumentNullException2("stream");

        // Offset 0 is always accepted, even on an empty stream. A nonzero offset must be below the
        // base length: with length 100, offset 99 passes and 100 throws.
        if (startOffset < 0 || startOffset != 0 && startOffset >= baseStream.getLength()) {
            throw new Exceptions.ArgumentException3("startPosition");
        }

        this.ownsBaseStream = ownsBaseStream;
        this.startOffset = startOffset;
        this.baseStream = baseStream instanceof WrappedStream
                ? baseStream
                : StreamWrapperFactory.getInstance().wrap(baseStream, disposeWrapper, ownsBaseStream);

        this.wrapped = this.baseStream != baseStream;
        this.syncRoot = RefCountedStream.resolveSyncRoot(this.baseStream, baseStream);
    }

    /**
     * Gets the base stream start offset.
     */
    protected final long startOffset;

    /**
     * Gets the object used to synchronize access to the stream.
     */
    @Override
    public Object getSyncRoot() {
        guardDisposed();
        return RefCountedStream.resolveSyncRoot(getBaseStream(), syncRoot);
    }

    /**
     * Returns the position within the current stream.
     *
     * @return The current position within the stream.
     */
    public long getPosition() {
        guardDisposed();
        // Positions are relative to startOffset: base position 150 with offset 100 gives 50.
        // setPosition adds the offset back.
        return this.baseStream.getPosition() - this.startOffset;
    }

    /**
     * Sets the position within the current stream.
     *
     * @param value The current position within the stream.
     */
    public void setPosition(long value) {
        guardDisposed();
        this.baseStream.setPosition(value + this.startOffset);
    }

    /**
     * Returns the current stream as InputStream.
     *
     * @return The current stream as InputStream.
     */
    public InputStream toInputStream() {
        return ByteReader.toInputStream(getBaseStream());
    }

    /**
     * Returns the base stream.
     *
     * @return The base stream.
     */
    public ByteReader getBaseStream() {
        guardDisposed();
        return baseStream;
    }

    /**
     * Returns whether this instance is responsible for Disposing underlying BaseStream
     *
     * @return true if this instance is responsible for Disposing underlying BaseStream
     */
    public boolean isOwnsBaseStream() {
        guardDisposed();
        return ownsBaseStream;
    }

    /**
     * Gets the stream length.
     *
     * @return The stream length.
     */
    public long getLength() {
        guardDisposed();
        // Length is measured from startOffset, so setLength below adds the offset before passing
        // it to the base stream.
        return this.baseStream.getLength() - startOffset;
    }

    /**
     * Sets the length of stream.
     *
     * @param value The value to set.
     */
    public void setLength(long value) {
        guardDisposed();
        this.baseStream.setLength(value + this.startOffset);
    }

    public boolean canRead() {
        guardDisposed();
        return this.baseStream.canRead();
    }

    public boolean canSeek() {
        guardDisposed();
        return this.baseStream.canSeek();
    }

    public boolean canWrite() {
        guardDisposed();
        return this.baseStream.canWrite();
    }

    public void flush() {
        guardDisposed();
        this.baseStream.flush();
    }

    public void write(byte[] bytes) {
        guardDisposed();
        if (bytes == null) {
            throw new Exceptions.ArgumentNullException2("bytes");
        }

        this.baseStream.write(bytes, 0, bytes.length);
    }

    public void writeByte(byte value) {
        guardDisposed();
        this.baseStream.writeByte(value);
    }

    public int read(byte[] bytes) {
        guardDisposed();
        if (bytes == null) {
            throw new Exceptions.ArgumentNullException2("bytes");
        }

        return this.baseStream.read(bytes, 0, bytes.length);
    }

    public byte[] toByteArray() {
        guardDisposed();
        if (getLength() == 0) {
            return new byte[0];
        }
        return readBytes(0, getLength());
    }

    public byte[] readBytes(long position, long bytesCount) {
        guardDisposed();
        // Position must lie in [0, length), so an empty view always throws here; toByteArray
        // returns an empty array before calling it.
        if (position >= getLength() || position < 0) {
            throw new Exceptions.ArgumentException3("position", "The starting position is out of stream bounds.");
        }

        if (bytesCount > getLength()) {
            throw new Exceptions.ArgumentException3("bytesCount", "The stream does not contain so many bytes.");
        }

        if ((bytesCount + position > getLength()) && (bytesCount > 0)) {
            throw new Exceptions.ArgumentException2("Reading so many bytes will cause passing the stream end.");
        }

        // A non-seekable base stream can only be read from where it already is.
        if (this.baseStream.canSeek()) {
            this.setPosition(position);
        } else if (this.getPosition() != position) {
            throw new XmpProcessingException("Cannot seek to the desired position. The stream does not support seeking.");
        }

        // bytesCount is cast to int, so the requested size must fit in an int.
        byte[] resultBytes = new byte[(int) bytesCount];
        int copiedBytes = 0;
        byte[] bytes = new byte[8192];
        long toSeek = bytesCount;
        while (toSeek > 0) {
            int bytesToRead = (int) MathHelper.minLong(bytes.length, toSeek);
            // Reads in chunks of at most 8192 bytes. Any short read fails the whole call rather
            // than being retried.
            if (this.baseStream.read(bytes, 0, bytesToRead) != bytesToRead) {
                throw new XmpProcessingException(Strings.concat("Copy operation cannot complete. Cannot read ", NumberFormatter.format(bytesToRead), " bytes."));
            }

            System.arraycopy(bytes, 0, resultBytes, copiedBytes, bytesToRead);
            copiedBytes += bytesToRead;
            toSeek -= bytesToRead;
        }

        return resultBytes;
    }

    public int read(byte[] buffer, int offset, int count) {
        guardDisposed();
        return this.baseStream.read(buffer, offset, count);
    }

    public int readByte() {
        guardDisposed();
        return this.baseStream.readByte();
    }

    public long seek(long offset, int origin) {
        guardDisposed();

        // origin: 0 = begin, 1 = current, 2 = end
        switch (origin) {
            case 0:
                // Only seeks from the beginning are shifted by startOffset. Current and end seeks
                // pass straight through, and the result is always the relative position.
                this.baseStream.seek(offset + this.startOffset, 0);
                break;
            case 1:
                this.baseStream.seek(offset, 1);
                break;
            // Any other origin value performs no seek and just returns the current position.
            case 2:
                this.baseStream.seek(offset, 2);
                break;
        }

        return this.getPosition();
    }

    /**
     * Sets the position to the start of the stream.
     */
    public void resetPosition() {
        guardDisposed();
        // Seeks the base stream to startOffset, which is relative position 0.
        this.baseStream.seek(this.startOffset, 0);
    }

    public void write(byte[] buffer, int offset, int count) {
        guardDisposed();
        this.baseStream.write(buffer, offset, count);
    }


    /**
     * Copies the bytes to new stream.
     *
     * @param stream The destination stream.
     * @param length The count.
     */
    public void copyTo(OffsetStream stream, long length) {
        // Copies from an in-memory snapshot of the whole view, starting at its beginning
        // regardless of the current position. A length larger than the view fails on a short read.
        // Bytes go to the destination's current position.
        final ByteReader streamToCopy = new ByteArrayStream(toByteArray());
        try {
            byte[] buffer = new byte[8192];
            long toSeek = length;
            while (toSeek > 0) {
                final int bytesToRead = (int) MathHelper.minLong(buffer.length, toSeek);
                if (streamToCopy.read(buffer, 0, bytesToRead) != bytesToRead) {
                    throw new XmpProcessingException(Strings.concat("Copy operation cannot complete. Cannot read ", NumberFormatter.format(bytesToRead), " bytes."));
                }

                toSeek -= bytesToRead;
                stream.write(buffer, 0, bytesToRead);
            }
        } finally {
            streamToCopy.dispose();
        }
    }

    protected void onBeforeDispose() {
    }

    protected void onDisposing() {
    }

    /**
     * Releases managed and unmanaged resources used by the stream.
     */
    @Override
    protected void releaseResources() {
        // Base cleanup runs even if disposing the streams throws.
        try {
            disposeStreams();
        } finally {
            super.releaseResources();
        }
    }

    protected void disposeStreams() {
        if (ownsBaseStream) {
            onDisposing();
            try {
                // An owned base stream is skipped only when it is a RefCountedStream that is
                // already disposed.
                RefCountedStream refCountedStream = ImageHelper.tryCast(this.baseStream, RefCountedStream.class);
                if (refCountedStream == null || !refCountedStream.isDisposed())
                    this.baseStream.dispose();
            } finally {
                // Runs in finally, so this hook fires even when disposing the base stream throws.
                onBeforeDispose();
            }
        } else if (wrapped) {
            boolean disposeWrapper;
            final RefCountedStream[] wrapperReleaser = new RefCountedStream[1];
            // Without ownership, only a wrapper created here is released, and only when
            // findWrapper reports one.
            disposeWrapper = RefCountedStream.findWrapper(this, wrapperReleaser);
            RefCountedStream wrapper = wrapperReleaser[0];
            if (disposeWrapper) {
                StreamWrapperFactory.getInstance().release(wrapper);
            }
        }
    }
}
