package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

/// <summary>
/// Provides a view of a portion of a stream behaving as it starts with position == 0.
/// </summary>
public class SliceStream extends DisposableBase {
    /**
     * Shared base stream; every position and length is translated by origin.
     */
    private final ByteStream stream;
    /**
     * When true, disposing the slice also disposes the base stream.
     */
    private final boolean disposeStream;
    /// <summary>
    /// Initial value of <see cref="sliceStream.stream"/>.<see cref="ByteStream.getPosition()"/> during
    /// slice creation.
    /// </summary>
    private final long origin;

    /// <summary>
    /// Initializes a new instance of the <see cref="sliceStream"/> class based on the other <see cref="ByteStream"/>
    /// that is not disposed when the <see cref="sliceStream"/> is disposed.
    /// </summary>
    /// <param name="stream">Other stream that <b>will not</b> be disposed.</param>
    public SliceStream(ByteStream stream) {
        this(stream, false);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="sliceStream"/> class based on the other <see cref="ByteStream"/>.
    /// </summary>
    /// <param name="stream">Other stream.</param>
    /// <param name="disposeStream">if set to <c>true</c> the other stream will be disposed,
    /// when the <see cref="sliceStream"/> is disposed.</param>
    public SliceStream(ByteStream stream, boolean disposeStream) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }

        this.stream = stream;
        this.disposeStream = disposeStream;
        // Captured once, so slice position 0 always maps to this base position, even if the base
        // stream moves later.
        this.origin = this.stream.getPosition();
    }

    /// <summary>
    /// Gets the position within the stream slice, relative to the slice origin.
    /// </summary>
    /// <value>
    /// The position within the current stream slice.
    /// </value>
    public long getPosition() {
        checkNotDisposed();

        // With origin 100 and the base at 150, this returns 50. It is negative if the base stream
        // sits before the origin.
        return this.stream.getPosition() - this.origin;
    }

    public void setPosition(long value) {
        checkNotDisposed();
        // A value of 10 with origin 100 moves the base to 110. Range checks, if any, are left to
        // the base stream.
        this.stream.setPosition(value + this.origin);
    }

    /// <summary>
    /// Gets the stream that backs the slice.
    /// </summary>
    /// <value>
    /// The stream that is backing the slice.
    /// </value>
    public ByteStream getBaseStream() {
        checkNotDisposed();
        return this.stream;
    }

    /// <summary>
    /// Gets the length in bytes of the stream slice by <see cref="ByteStream.getLength()"/>.
    /// </summary>
    /// <value>
    /// A long value representing the length of the stream slice in bytes.
    /// </value>
    public long getLength() {
        checkNotDisposed();
        // A base length of 500 with origin 100 gives a slice length of 400. The slice always ends
        // where the base stream ends.
        return this.stream.getLength() - this.origin;
    }

    /// <summary>
    /// Sets the length of the stream slice by <see cref="ByteStream.setLength(long)"/>.
    /// </summary>
    /// <param name="value">The length.</param>
    public void setLength(long value) {
        checkNotDisposed();
        // The value is slice-relative, so the origin is added before it is passed to the base
        // stream.
        this.stream.setLength(value + this.origin);
    }

    /// <summary>
    /// Gets the stream from  <paramref name="sliceStream"/> if it's not <c>null</c>.
    /// </summary>
    /// <param name="sliceStream">The instance that contains the stream to return.</param>
    /// <returns>The stream from instance or <c>null</c>.</returns>
    public static ByteStream getBaseStream(SliceStream sliceStream) {
        // Reads the field directly, without the disposed check, so this also works after the slice
        // is disposed. A null slice gives null.
        ByteStream result = null;
        if (sliceStream != null) {
            result = sliceStream.stream;
        }
        return result;
    }

    /// <summary>
    /// Writes a block sequence of bytes to the current stream slice.
    /// </summary>
    /// <param name="bytes">An bytes to write.</param>
    /// <exception cref="ArgumentNullException"><paramref name="bytes"/> is <c>null</c>.</exception>
    public void write(byte[] bytes) {
        checkNotDisposed();

        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }

        this.stream.write(bytes, 0, bytes.length);
    }

    /// <summary>
    /// Writes a byte to the current position in the stream slice by <see cref="ByteStream.writeByte(byte)"/>.
    /// </summary>
    /// <param name="value">The byte to write to the stream.</param>
    public void writeByte(byte value) {
        checkNotDisposed();
        this.stream.writeByte(value);
    }

    /// <summary>
    /// Reads a block sequence of bytes from the current stream slice.
    /// </summary>
    /// <param name="bytes">A sequence buffer to receive the bytes.</param>
    /// <returns>The total number of bytes read into the buffer.</returns>
    /// <exception cref="ArgumentNullException"><paramref name="bytes"/> is <c>null</c>.</exception>
    public int read(byte[] bytes) {
        checkNotDisposed();

        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }

        // Returns whatever count the base stream reports, starting at its current position.
        return this.stream.read(bytes, 0, bytes.length);
    }

    /// <summary>
    /// Reads all bytes of the current stream slice from its beginning.
    /// </summary>
    /// <returns>The bytes of the stream slice.</returns>
    /// <exception cref="InvalidOperationException">Cannot obtain bytes from the stream.</exception>
    public byte[] readAll() {
        checkNotDisposed();

        // Always starts from slice position 0, whatever the current position. An empty slice makes
        // readBytes reject position 0, so readAll throws.
        return readBytes(0, this.getLength());
    }

    /// <summary>
    /// Reads the desired number of the bytes from the current stream slice.
    /// <note>It is guaranteed that the number of bytes read will be equal to <paramref name="bytesCount"/>
    /// if <paramref name="position"/> and <paramref name="bytesCount"/> meet slice range.</note>
    /// </summary>
    /// <param name="position">The position, first byte of the reading data starts in the stream.</param>
    /// <param name="bytesCount">The number of bytes to read from the stream.</param>
    /// <returns>The bytes of the stream fragment sized <paramref name="bytesCount"/> and with beginning set by <paramref name="position"/>.</returns>
    /// <exception cref="ArgumentOutOfRangeException"><paramref name="position"/> is not less than the stream length
    /// or less than zero or <paramref name="bytesCount"/> is greater than the stream length.</exception>
    /// <exception cref="ArgumentException">Reading <paramref name="bytesCount"/> will cause passing the stream end.</exception>
    /// <exception cref="InvalidOperationException">The stream cannot seek to <paramref name="position"/>
    /// or cannot provide the requested bytes.</exception>
    public byte[] readBytes(long position, long bytesCount) {
        checkNotDisposed();

        // Parameters and state validation;
        if (position >= this.getLength() || position < 0) {
            throw new ArgumentOutOfRangeException2("position",
                    "The starting position is out of stream bounds.");
        }
        if (bytesCount > this.getLength()) {
            throw new ArgumentOutOfRangeException2("bytesCount",
                    "The stream does not contain so many bytes.");
        }
        if (bytesCount + position > this.getLength() && bytesCount > 0) {
            throw new ArgumentException2(
                    "Reading so many bytes will cause passing the stream end.");
        }

        // A non-seekable stream is accepted only if it is already at the requested position. The
        // seek happens before the zero-count case, so bytesCount 0 still moves the position and
        // returns an empty array.
        if (this.stream.canSeek()) {
            this.setPosition(position);
        } else if (this.getPosition() != position) {
            throw new IllegalStateException(
                    "Cannot seek to the desired position. The stream does not support seeking.");
        }

        byte[] result = new byte[(int) bytesCount];


        long bytesLeft = bytesCount;
        long offset = 0;
        // Reads in chunks of at most 4096 bytes. For example, 10000 bytes are read as 4096, 4096
        // and 1808.
        byte[] localBuffer = new byte[4096];

        while (bytesLeft > 0) {
            int bytesToRead = (int) MathHelper.min(localBuffer.length, bytesLeft);
            int actualBytesRead = this.stream.read(localBuffer, 0, bytesToRead);

            // Any short read aborts the whole call. The bytes read so far are discarded, but the
            // base position has already advanced past them.
            if (actualBytesRead != bytesToRead) {
                throw new IllegalStateException(InternalStrings.concatAll(new String[]{
                        "Copy operation cannot complete. Cannot read ",
                        IntFormatter.format(bytesToRead),
                        " bytes."}));
            }
            System.arraycopy(localBuffer, 0, result, (int) offset, bytesToRead);
            offset += bytesToRead;
            bytesLeft -= bytesToRead;
        }
        return result;
    }

    /// <summary>
    /// Reads a block sequence of bytes from the current stream slice and advances the position within the stream by the number
    /// of bytes read.
    /// </summary>
    /// <param name="array">An array of bytes. This method copies data from current stream slice to this buffer.</param>
    /// <param name="offset">The byte offset in <paramref name="array"/> at which to begin writing data read from the stream.</param>
    /// <param name="count">The maximum number of bytes to read.</param>
    /// <returns>The total number of bytes read into the buffer.</returns>
    public int readBuffer(byte[] array, int offset, int count) {
        checkNotDisposed();
        // No argument checks here; the base stream handles array, offset and count.
        return this.stream.read(array, offset, count);
    }

    /// <summary>
    /// Reads a byte from the stream by <see cref="ByteStream.readByte()"/>.
    /// </summary>
    /// <returns>The value returned by the base stream.</returns>
    public int readByte() {
        checkNotDisposed();
        return this.stream.readByte();
    }

    public long seek(long offset, int origin) {
        checkNotDisposed();

        // Origin 0 is relative to the slice start, so it is shifted by the slice origin.
        if (origin == 0) {
            this.stream.seek(offset + this.origin, origin);
        } else {
            // No shift is needed for the other origins: the slice ends where the base stream ends,
            // so end-relative offsets match, and current-relative offsets are unaffected.
            this.stream.seek(offset, origin);
        }

        // Returns the slice-relative position, not the base one.
        return this.getPosition();
    }

    public void rewind() {
        this.checkNotDisposed();
        // Moves the base stream to the origin, which is slice position 0.
        this.stream.seek(this.origin, 0);
    }

    public void writeRange(byte[] buffer, int offset, int count) {
        checkNotDisposed();
        this.stream.write(buffer, offset, count);
    }

    /**
     * Hook that runs after the base stream is disposed, even if disposing it throws. It is called
     * only when disposeStream is true.
     */
    protected void afterDispose() {
    }

    /**
     * Hook that runs before the base stream is disposed. It is called only when disposeStream is
     * true.
     */
    protected void beforeDispose() {
    }

    @Override
    protected void releaseResources() {
        try {
            // The finally block makes sure the base class releases its resources even if disposing
            // the stream throws.
            this.disposeStream();
        } finally {
            super.releaseResources();
        }
    }

    private void disposeStream() {
        if (this.disposeStream) {
            this.beforeDispose();

            try {
                this.stream.dispose();
            } finally {
                this.afterDispose();
            }
        }
    }
}
