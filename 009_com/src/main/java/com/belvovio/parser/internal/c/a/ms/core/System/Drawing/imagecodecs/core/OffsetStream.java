package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.common.adapted.ms.System.Int32;
import com.belvovio.parser.internal.common.adapted.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.adapted.ms.System.MathHelper;
import com.belvovio.parser.internal.common.adapted.ms.System.Strings;

/**
 * Provides a stream whose positions are relative to the position the base stream had when it was wrapped.
 * It can be initialized with another stream retaining its seek capabilities.
 * Additionally different variant of the constructor could be instantiated with flag to dispose the original stream.
 */
public class OffsetStream extends DisposableBase
{
    /**
     * The base stream, whose current position defines the offset.
     */
    private final BinaryStream baseStream;

    /**
     * A value indicating whether to dispose the base stream.
     */
    private final boolean ownsStream;

    /**
     * The origin offset.
     */
    private final long origin;

    /**
     * Initializes a new instance of the {@link OffsetStream} class.
     *
     * @param stream The input stream.
     */
    public OffsetStream(BinaryStream stream)
    {
        // This defaults to not owning the stream, so disposing the wrapper leaves the base stream
        // open.
        this(stream, false);
    }

    /**
     * Initializes a new instance of the {@link OffsetStream} class.
     *
     * @param baseStream The input stream.
     * @param ownsStream Indicates whether to dispose the input stream when {@link OffsetStream} instance is being disposed.
     */
    public OffsetStream(BinaryStream baseStream, boolean ownsStream)
    {
        if (baseStream == null)
        {
            throw new ArgumentNullException("stream");
        }

        this.baseStream = baseStream;
        this.ownsStream = ownsStream;
        // The origin is fixed here. Example: wrapping at base position 100 maps relative position
        // 5 to base position 105.
        this.origin = this.baseStream.getPosition();
    }

    public long getPosition()
    {
        this.throwIfDisposed();
        // Every accessor checks disposal first. The result is negative if the base stream was
        // moved before the origin directly.
        return this.baseStream.getPosition() - this.origin;
    }

    public void setPosition(long value)
    {
        this.throwIfDisposed();

        this.baseStream.setPosition(value + this.origin);
    }

    public BinaryStream getBaseStream()
    {
        this.throwIfDisposed();
        return baseStream;
    }

    public long getLength()
    {
        this.throwIfDisposed();
        // Length is measured from the origin, so a 300-byte base wrapped at 100 reports 200.
        return this.baseStream.getLength() - this.origin;
    }

    /**
     * Sets the length of this stream to the given value.
     *
     * @param value The new stream length.
     */
    public void setLength(long value)
    {
        this.throwIfDisposed();
        this.baseStream.setLength(value + this.origin);
    }


    /**
     * Unwraps base stream out of offset stream.
     *
     * @param offsetStream The offset stream.
     * @return Unwrapped base stream.
     */
    public static BinaryStream unwrap(OffsetStream offsetStream)
    {
        // Returns null for a null argument and, unlike getBaseStream, does not check disposal.
        BinaryStream result = null;
        if (offsetStream != null)
        {
            result = offsetStream.baseStream;
        }

        return result;
    }

    /**
     * Writes all the bytes into the stream.
     *
     * @param bytes The bytes to write.
     */
    public void write(byte[] bytes)
    {
        this.throwIfDisposed();

        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }

        // Writes go to the base stream's current position, which needs no origin shift.
        this.baseStream.write(bytes, 0, bytes.length);
    }

    /**
     * Writes single byte into the stream.
     *
     * @param value The byte to write.
     */
    public void writeByte(byte value)
    {
        this.throwIfDisposed();

        this.baseStream.writeByte(value);
    }

    /**
     * Reads bytes from the stream to fill the given array.
     *
     * @param bytes The array to fill.
     * @return The number of bytes read.
     */
    public int read(byte[] bytes)
    {
        this.throwIfDisposed();

        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }

        return this.baseStream.read(bytes, 0, bytes.length);
    }

    /**
     * Reads all bytes from the stream.
     *
     * @return The bytes in the stream.
     */
    public byte[] readAll()
    {
        this.throwIfDisposed();

        if (this.getLength() == 0)
        {
            return new byte[0];
        }

        return this.readBytes(0, this.getLength());
    }

    public byte[] readBytes(long position, long count)
    {
        this.throwIfDisposed();

        // Position must lie in [0, length), so on an empty stream this throws
        // ArgumentOutOfRangeException; readAll returns an empty array before calling it.
        if (position >= this.getLength() || position < 0)
        {
            throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
        }

        if (count > this.getLength())
        {
            throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
        }

        // count + position must not pass the end; a zero count skips this check.
        if (count + position > this.getLength() && count > 0)
        {
            throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
        }

        // A non-seekable stream is accepted only when it already sits at the requested position.
        if (this.baseStream.canSeek())
        {
            this.setPosition(position);
        }
        else if (this.getPosition() != position)
        {
            throw new IllegalStateException("Cannot seek to the desired position. The stream does not support seeking.");
        }

        byte[] result = new byte[(int) count];

        long copiedBytes = 0;
        // Copies in 4096-byte chunks. A chunk read that returns fewer bytes than requested aborts
        // the whole call with IllegalStateException, and the partial result is discarded.
        byte[] buffer = new byte[4096];
        while (count > 0)
        {
            final int currentBufferSize = (int) MathHelper.min(buffer.length, count);

            final int readBytes = this.baseStream.read(buffer, 0, currentBufferSize);
            if (readBytes != currentBufferSize)
            {
				throw new IllegalStateException(Strings.concat("Copy operation cannot complete. Cannot read ", Int32.toString(currentBufferSize), " bytes."));
            }

			System.arraycopy(buffer, 0, result, (int) copiedBytes, currentBufferSize);
            copiedBytes += currentBufferSize;
            count -= currentBufferSize;
        }

        return result;
    }

    /**
     * Reads a sequence of bytes from current stream and advances the position within the stream.
     *
     * @param buffer A array of bytes. When this method returns, the buffer contains the specified byte array with the values between offset and (offset + count - 1) replaced by the bytes read from the current source.
     * @param offset The zero-based byte offset in buffer at which to begin storing the data read from the current stream.
     * @param count  The maximum number of bytes to be read from the current stream.
     * @return The total number of bytes read into the buffer. This might be less than the number of bytes requested if that number of bytes are not currently available, or zero (0) if the end of the stream has been reached.
     */
    public int read(byte[] buffer, int offset, int count)
    {
        this.throwIfDisposed();
        return this.baseStream.read(buffer, offset, count);
    }

    /**
     *
     * Reads a byte from the stream and advances the position within the stream by one byte.
     *
     * @return The byte read from the base stream.
     */
    public int readByte()
    {
        this.throwIfDisposed();
        return this.baseStream.readByte();
    }

    /**
     * Sets the position within the current stream.
     * When seeking from the beginning (loc 0), the origin offset is added to the offset.
     *
     * @param offset The new position within the stream. This is relative to the loc parameter, and can be positive or negative.
     * @param loc    A seek origin value indicating the reference point used to obtain the new position.
     * @return The new position within the current stream.
     */
    public long seek(long offset, int loc)
    {
        this.throwIfDisposed();
        // Only seeks from the beginning are shifted by the origin; current- and end-relative seeks
        // pass through unchanged. The return value is the relative position.
        if (loc == 0)
        {
            this.baseStream.seek(offset + this.origin, loc);
        }
        else
        {
            this.baseStream.seek(offset, loc);
        }

        return this.getPosition();
    }

    /**
     * Rewinds the base stream to the origin offset.
     */
    public void rewind()
    {
        this.throwIfDisposed();
        // Returns to relative position 0, the base position captured at construction.
        this.baseStream.seek(this.origin, 0);
    }


    /**
     * Writes a block of bytes to this stream using data read from a buffer.
     *
     * @param buffer A array of bytes. This method copies count bytes from buffer to the current stream.
     * @param offset The zero-based byte offset in buffer at which to begin copying bytes to the current stream.
     * @param count  The number of bytes to be written to the current stream.
     */
    public void write(byte[] buffer, int offset, int count)
    {
        this.throwIfDisposed();
        this.baseStream.write(buffer, offset, count);
    }

    /**
     * Fires after the base stream is disposed.
     */
    protected void onAfterDispose()
    {

    }

    /**
     * Fires before the base stream is disposed.
     */
    protected void onBeforeDispose()
    {

    }

    /**
     * Disposes all associated data.
     */
    @Override
	protected void disposeManaged()
    {
        try
        {
            // super.disposeManaged runs even when disposing the base stream throws.
            this.disposeBase();
        }
        finally
        {
            super.disposeManaged();
        }
    }

    private void disposeBase()
    {
        // Both hooks run only when this wrapper owns the stream, and onAfterDispose runs even if
        // the base dispose throws.
        if (this.ownsStream)
        {
            this.onBeforeDispose();

            try
            {
                this.baseStream.dispose();
            }
            finally
            {
                this.onAfterDispose();
            }
        }
    }
}
