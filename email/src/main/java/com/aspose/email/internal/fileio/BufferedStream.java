/*
 * Wraps another Stream with one byte array that holds either read-ahead bytes or pending writes,
 * never both at once; the reading flag says which. A read or write moves into its mode first, and
 * a mode change calls flush. Flush either pushes pending bytes to the base stream or rewinds the
 * base stream over unread read-ahead. Position, length and seek go through flush or the buffer
 * counters, so callers see the logical position rather than how far the base stream has advanced.
 * After dispose, reads, writes, flush, seek and position calls throw ObjectDisposedException.
 */
package com.aspose.email.internal.fileio;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

public final class BufferedStream extends Stream {

    /**
     * Base stream that all real I/O goes to; it is closed when this stream is disposed.
     */
    private Stream baseStream;

    private byte[] buffer;

    /**
     * In read mode, the index of the next byte to hand out; in write mode, the count of pending
     * bytes.
     */
    private int bufferPos;

    /**
     * Number of valid bytes loaded from the base stream in read mode. It stays 0 while writing, so
     * getPosition then adds the pending bytes to the base position.
     */
    private int bufferLimit;

    /**
     * Starts false, so the first read flushes an empty buffer before loading read-ahead.
     */
    private boolean reading;

    private boolean disposed = false;

    public BufferedStream(Stream baseStream) {
        this(baseStream, 4096);
    }

    public BufferedStream(Stream baseStream, int bufferSize) {
        if (baseStream == null) {
            throw new ArgumentNullException(EncodedStrings.decode(""));
        }
        if (bufferSize <= 0) {
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(""),
                    EncodedStrings.decode(""));
        }
        // A base stream that can neither read nor write is treated as already closed.
        if (!baseStream.canRead() && !baseStream.canWrite()) {
            throw new ObjectDisposedException(EncodedStrings.decode(""));
        }
        this.baseStream = baseStream;
        this.buffer = new byte[bufferSize];
    }

    @Override
    public boolean canRead() {
        return baseStream.canRead();
    }

    @Override
    public boolean canWrite() {
        return baseStream.canWrite();
    }

    @Override
    public boolean canSeek() {
        return baseStream.canSeek();
    }

    @Override
    public long getLength() {
        // Flushing first makes pending writes count toward the reported length.
        flush();
        return baseStream.getLength();
    }

    @Override
    public long getPosition() {
        ensureNotDisposed();

        // Subtracts read-ahead that has not been consumed. Example: the base starts at 0 and a
        // 4096-byte fill leaves it at 4096; with bufferPos 10 the result is 4096 - 4096 + 10 = 10.
        return baseStream.getPosition() - bufferLimit + bufferPos;
    }

    @Override
    public void setPosition(long value) {
        // In read mode, a target inside the loaded bytes only moves bufferPos. Example: with the
        // base at 200, bufferLimit 100 and bufferPos 10, the position is 110; setting 105 makes
        // bufferPos 5. Any other target flushes and seeks the base stream.
        if (value < getPosition() && (getPosition() - value) <= bufferPos && reading) {
            bufferPos -= (int) (getPosition() - value);
        } else if (value > getPosition() && value - getPosition() < bufferLimit - bufferPos && reading) {
            bufferPos += (int) (value - getPosition());
        } else {
            flush();
            baseStream.setPosition(value);
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        // A second call returns at once, so the base stream is closed only once.
        if (disposed) {
            return;
        }
        if (buffer != null) {
            flush();
        }
        baseStream.close();

        buffer = null;
        disposed = true;
    }

    @Override
    public void flush() {
        ensureNotDisposed();
        // In read mode, the base stream is moved back to the logical position, dropping unread
        // read-ahead. On a non-seekable base the read-ahead is simply lost.
        if (reading) {
            if (canSeek())
                baseStream.setPosition(getPosition());
        } else {
            if (bufferPos > 0)
                baseStream.write(buffer, 0, bufferPos);
        }
        // Both counters reset in either mode, but the reading flag is left unchanged, so callers
        // that switch modes set it themselves.
        bufferLimit = bufferPos = 0;
    }

    @Override
    public long seek(long offset, int origin) {
        ensureNotDisposed();
        if (!canSeek()) {
            throw new NotSupportedException(EncodedText.decode(""));
        }
        // Flushing aligns the base stream with the logical position before a relative seek is
        // applied.
        flush();
        return baseStream.seek(offset, origin);
    }

    @Override
    public void setLength(long value) {
        ensureNotDisposed();
        if (value < 0) {
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(""));
        }

        if (!baseStream.canWrite() && !baseStream.canSeek()) {
            throw new NotSupportedException(EncodedStrings.decode(""));
        }

        if ((baseStream == null) || (!baseStream.canRead() && !baseStream.canWrite())) {
            throw new IOException(EncodedStrings.decode(""));
        }

        baseStream.setLength(value);

        // After truncation the logical position may lie past the new end, so it is pulled back to
        // the new length.
        if (getPosition() > value) {
            setPosition(value);
        }
    }

    @Override
    public int readByte() {
        ensureNotDisposed();
        if (!baseStream.canRead()) {
            throw new NotSupportedException(EncodedText.decode(""));
        }
        if (!reading) {
            flush();
            reading = true;
        }
        // The mask gives 0 to 255, which keeps -1 free to signal end of stream.
        if (1 <= bufferLimit - bufferPos) {
            return (int) buffer[bufferPos++] & 0xFF;
        } else if (bufferPos >= bufferLimit) {
            bufferLimit = bufferPos = 0;
        }

        // Refills the whole buffer with one base read; a result below 1 means no more data.
        if (1 <= (bufferLimit = baseStream.read(buffer, 0, buffer.length))) {
            return (int) buffer[bufferPos++] & 0xFF;
        } else {
            return -1;
        }
    }

    @Override
    public void writeByte(byte value) {
        ensureNotDisposed();
        if (!baseStream.canWrite()) {
            throw new NotSupportedException(EncodedStrings.decode(""));
        }
        // Leaving read mode rewinds the base stream over unread read-ahead, so the byte lands at
        // the logical position.
        if (reading) {
            flush();
            reading = false;
        } else if (bufferPos >= buffer.length - 1) {
            flush();
        }
        buffer[bufferPos++] = value;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException(EncodedText.decode(""));
        }
        ensureNotDisposed();
        if (!baseStream.canRead()) {
            throw new NotSupportedException(EncodedText.decode(""));
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException(EncodedText.decode(""),
                    EncodedText.decode(""));
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException(EncodedText.decode(""),
                    EncodedText.decode(""));
        }

        int arrayLength = buffer.length;
        if (arrayLength - offset < count) {
            throw new ArgumentException(EncodedText.decode(""));
        }

        if (!reading) {
            flush();
            reading = true;
        }
        int bytesFromBuffer;
        int bytesFromStream;

        // Fast path: the request fits in the loaded bytes. When they are used up exactly, the
        // counters reset so the next call refills.
        if (count <= bufferLimit - bufferPos) {
            ArrayCopier.copy(Array.boxing(this.buffer), bufferPos, Array.boxing(buffer), offset, count);
            bufferPos += count;
            if (bufferPos == bufferLimit) {
                bufferPos = bufferLimit = 0;
            }
            return count;
        }

        bytesFromBuffer = (bufferLimit - bufferPos);
        ArrayCopier.copy(Array.boxing(this.buffer), bufferPos, Array.boxing(buffer), offset, bytesFromBuffer);
        bufferPos = bufferLimit = 0;
        offset += bytesFromBuffer;
        count -= bytesFromBuffer;

        // A remainder at least as large as the buffer is read straight into the caller's array.
        if (count >= this.buffer.length) {
            return bytesFromBuffer + baseStream.read(buffer, offset, count);
        }

        // Only one refill is made, so the result can be smaller than count. Example: with a
        // 4096-byte buffer, 10 bytes left and count 100, 10 bytes are copied and 90 remain; a
        // 4096-byte refill gives bufferPos 90 and a return of 100.
        bufferLimit = baseStream.read(this.buffer, 0, this.buffer.length);

        if (count < bufferLimit) {
            ArrayCopier.copy(Array.boxing(this.buffer), 0, Array.boxing(buffer), offset, count);
            bufferPos = count;
            bytesFromStream = count;
        } else {
            ArrayCopier.copy(Array.boxing(this.buffer), 0, Array.boxing(buffer), offset, bufferLimit);
            bytesFromStream = bufferLimit;
            bufferLimit = 0;
        }
        return bytesFromBuffer + bytesFromStream;
    }

    /***
     * Write chunk of byte array to stream. If internal buffer is not full the
     * data will be written from buffer, or buffer will be flushed (written to the inner stream)
     * and data will be written direct to the inner stream. For write operations byte array data
     * can be written from the recivied array - no buffering is needed in this case.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException(EncodedStrings.decode(""));
        }

        ensureNotDisposed();
        if (!baseStream.canWrite()) {
            throw new NotSupportedException(EncodedStrings.decode(""));
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(""),
                    EncodedStrings.decode(""));
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(""),
                    EncodedStrings.decode(""));
        }
        if (buffer.length - offset < count) {
            throw new ArgumentException(EncodedStrings.decode(""));
        }

        // Leaving read mode realigns the base stream to the logical position before any bytes are
        // written.
        if (reading) {
            flush();
            reading = false;
        }

        // Example: with a 4096-byte buffer and bufferPos 4000, a count of 96 meets 4000 >= 4000
        // and goes straight through.
        if (bufferPos >= this.buffer.length - count) {
            //pass-trough write, no user-space buffering.
            flush();
            baseStream.write(buffer, offset, count);
            return;
        }

        ArrayCopier.copy(Array.boxing(buffer), offset, Array.boxing(this.buffer), bufferPos, count);
        bufferPos += count;
    }

    private void ensureNotDisposed() {
        if (disposed) {
            throw new ObjectDisposedException(EncodedText.decode(""), EncodedText.decode(""));
        }
    }
}
