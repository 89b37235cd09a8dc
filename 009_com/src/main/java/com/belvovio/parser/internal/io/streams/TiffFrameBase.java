/*
 * Buffered stream over another BaseStream, using one lazily allocated array that holds either
 * pending write bytes (writePos > 0) or read-ahead bytes (readPos up to readLen), not both. The
 * write methods drop any read-ahead before buffering, and the read methods flush pending writes
 * before refilling. The logical position is the base position minus unread bytes plus pending
 * bytes. Disposing flushes, closes the base stream and nulls it. After that, the capability checks
 * return false, and the operations that check baseStream throw ObjectDisposedException2.
 */
package com.belvovio.parser.internal.io.streams;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.api.system.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.system.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.exceptions2.NotSupportedException2;
import com.belvovio.parser.internal.exceptions2.ObjectDisposedException2;
import com.belvovio.parser.internal.core.api.system.ms.System.ArrayWrapper;

/**
 * Represents a stream that wraps another stream to improve performance using a buffer.
 */
public final class TiffFrameBase extends BaseStream {

    /**
     * Null means the stream is closed.
     */
    private BaseStream baseStream;
    /**
     * Allocated with bufferSize bytes on first use and shared by reads and writes.
     */
    private byte[] buffer;
    /**
     * readPos is the next unread index and readLen the count of valid read-ahead bytes; equal
     * values mean the read buffer is empty.
     */
    private int readPos;
    private int readLen;
    /**
     * Count of pending write bytes at the front of buffer.
     */
    private int writePos;
    private int bufferSize;

    @Override
    public boolean canRead() {
        if (baseStream != null)
            return baseStream.canRead();
        else
            return false;
    }

    @Override
    public boolean canWrite() {
        if (baseStream != null)
            return baseStream.canWrite();
        else
            return false;
    }

    @Override
    public boolean canSeek() {
        if (baseStream != null)
            return baseStream.canSeek();
        else
            return false;
    }

    @Override
    public long getLength() {
        if (baseStream == null)
            throwStreamClosed();
        if (writePos > 0)
            flushWriteBuffer();
        return baseStream.getLength();
    }

    @Override
    public long getPosition() {
        if (baseStream == null)
            throwStreamClosed();
        if (!baseStream.canSeek())
            throwSeekNotSupported();
        // The base stream sits past the read-ahead and before the pending writes; with base at
        // 100, readLen 50 and readPos 10, the result is 100 + 10 - 50 = 60.
        return baseStream.getPosition() + (readPos - readLen + writePos);
    }

    @Override
    public void setPosition(long value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException("value", "value must be positive");
        if (baseStream == null)
            throwStreamClosed();
        if (!baseStream.canSeek())
            throwSeekNotSupported();
        // Pending writes must reach the base stream at the old position before it moves; the
        // read-ahead no longer matches and is dropped.
        if (writePos > 0)
            flushWriteBuffer();
        readPos = 0;
        readLen = 0;
        baseStream.seek(value, 0);
    }

    //
    //	Constructors:
    //
    private TiffFrameBase() {
    }

    public TiffFrameBase(BaseStream stream, int bufferSize) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (bufferSize <= 0) {
            throw new ArgumentOutOfRangeException("bufferSize", "value must be positive");
        }
        this.baseStream = stream;
        this.bufferSize = bufferSize;
        // A base stream that can neither read nor write is treated as closed.
        if (!baseStream.canRead() && !baseStream.canWrite())
            throwStreamClosed();
    }

    /**
     * @param disposing
     */
    @Override
    protected void dispose(boolean disposing) {
        // Flushing and closing the base run only for disposing true and only once. The inner
        // finally closes the base even if flush throws, and the outer finally always clears the
        // fields and calls super.
        try {
            if (!disposing) {
                return;
            }
            if (baseStream == null) {
                return;
            }
            try {
                this.flush();
            } finally {
                baseStream.close();
            }
        } // try
        finally {
            this.baseStream = null;
            this.buffer = null;
            super.dispose(disposing);
        } // finally
    }

    @Override
    public void flush() {
        if (baseStream == null)
            throwStreamClosed();
        // Pending writes are written out. Otherwise, on a seekable base, unread read-ahead is
        // given back so the base matches the logical position. On a non-seekable base it is simply
        // dropped by the reset below.
        if (writePos > 0)
            flushWriteBuffer();
        else if (readPos < readLen && baseStream.canSeek())
            discardReadBuffer();
        readPos = 0;
        readLen = 0;
    }

    private void discardReadBuffer() {
        // Negative by the unread count, moving the base stream back to the logical position
        // (origin 1) before the read-ahead is dropped.
        long shiftPos = readPos - readLen;
        if (shiftPos != 0)
            baseStream.seek(shiftPos, 1);
        readPos = 0;
        readLen = 0;
    }

    private void flushWriteBuffer() {
        // Unlike the flush inside write, this also flushes the base stream.
        baseStream.write(buffer, 0, writePos);
        writePos = 0;
        baseStream.flush();
    }

    /**
     * @param array  byte[] The buffer to read the data into.
     * @param offset int  The byte offset in array at which to begin writing data read from the stream.
     * @param count  int  The maximum number of bytes to read.
     * @return int
     */
    @Override
    public int read(byte[] array, int offset, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "value must be positive");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "value must be positive");
        }
        // Written as a subtraction so offset + count cannot overflow.
        if (array.length - offset < count) {
            throw new ArgumentException3("array.Length - offset < count");
        }
        if (baseStream == null) {
            throwStreamClosed();
        }
        // Bytes still unread in the buffer.
        int bytesDone = readLen - readPos;
        if (bytesDone == 0) {
            if (!baseStream.canRead()) {
                throwReadNotSupported();
            }
            if (writePos > 0) {
                flushWriteBuffer();
            }
            //
            // Huge read case:
            //
            if (count >= bufferSize) {
                bytesDone = baseStream.read(array, offset, count);
                readPos = 0;
                readLen = 0;
                return bytesDone;
            } // if (count >= bufferSize)
            //
            // Fill read buffer:
            //
            if (buffer == null) {
                buffer = new byte[bufferSize];
            }
            bytesDone = baseStream.read(buffer, 0, bufferSize);
            // The base returned 0, taken as end of stream; readPos and readLen are both still
            // equal, so the buffer stays empty.
            if (bytesDone == 0) {
                return 0;
            }
            readPos = 0;
            readLen = bytesDone;
        }
        // With 100 bytes buffered and count 30, only 30 are copied and readPos advances by 30.
        if (bytesDone > count) {
            bytesDone = count;
        }
        ArrayWrapper.copyBytes(buffer, readPos, array, offset, bytesDone);

        readPos += bytesDone;
        // The buffer ran short, so the rest comes straight from the base and the buffer is
        // emptied; with 20 buffered and count 50, 20 are copied and 30 more are requested at
        // offset + 20.
        if (bytesDone < count) {
            int nBytesDone = baseStream.read(array, offset + bytesDone, count - bytesDone);
            readPos = 0;
            readLen = 0;
            return bytesDone + nBytesDone;
        } else {
            return bytesDone;
        }
    }

    @Override
    public int readByte() {
        if (baseStream == null) {
            throwStreamClosed();
        }
        // Capability is checked only when nothing has been read ahead yet.
        if (readLen == 0 && !baseStream.canRead()) {
            throwReadNotSupported();
        }
        if (readPos == readLen) {
            if (writePos > 0) {
                flushWriteBuffer();
            }
            if (buffer == null) {
                buffer = new byte[bufferSize];
            }
            // Can set readLen to 0 at the end of the stream, which the next check turns into -1.
            readLen = baseStream.read(buffer, 0, bufferSize);
            readPos = 0;
        }
        if (readPos == readLen) {
            return -1;
        }
        // Masking maps the signed byte to 0..255, so -1 only ever means end of stream.
        return buffer[readPos++] & 0xFF; // unsigned byte value
    }

    /**
     * @param array  byte[] The buffer to write data from.
     * @param offset int  The zero-based byte offset in buffer from which to begin copying
     *               bytes to the stream.
     * @param count  int  The maximum number of bytes to write.
     */
    @Override
    public void write(byte[] array, int offset, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "value must be positive");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "value must be positive");
        }
        if (array.length - offset < count) {
            throw new ArgumentException3("array.Length - offset < count");
        }
        if (baseStream == null) {
            throwStreamClosed();
        }
        // First write after reading: the read-ahead is given back so the bytes land at the logical
        // position.
        if (writePos == 0) {
            if (!baseStream.canWrite()) {
                throwWriteNotSupported();
            }
            if (readPos < readLen) {
                discardReadBuffer();
            } else {
                readPos = 0;
                readLen = 0;
            }
        }
        //
        // Append to pending write buffer:
        //
        if (writePos > 0) {
            // Free space left in the buffer. With bufferSize 10, writePos 7 and count 5, 3 bytes
            // fill it, the full buffer is written out, and the remaining 2 start a new buffer
            // below.
            int bytesDone = bufferSize - writePos;
            if (bytesDone > 0) {
                if (bytesDone > count) {
                    bytesDone = count;
                }
                ArrayWrapper.copyBytes(array, offset, buffer, writePos, bytesDone);
                writePos += bytesDone;
                if (count == bytesDone) {
                    return;
                }
                offset += bytesDone;
                count -= bytesDone;
            }
            // Writes the buffer without flushing the base stream, unlike flushWriteBuffer.
            baseStream.write(buffer, 0, writePos);
            writePos = 0;
        }
        //
        // Huge write case:
        //
        if (count >= bufferSize) {
            // Pending bytes were already written above, so sending large data directly keeps the
            // bytes in order.
            baseStream.write(array, offset, count);
            return;
        }
        //
        // Fill write buffer:
        //
        if (count == 0) {
            // Avoids allocating the buffer for an empty write.
            return;
        }
        if (buffer == null) {
            buffer = new byte[bufferSize];
        }
        ArrayWrapper.copyBytes(array, offset, buffer, 0, count);
        writePos = count;
    }

    @Override
    public void writeByte(byte value) {
        if (baseStream == null) {
            throwStreamClosed();
        }
        if (writePos == 0) {
            if (!baseStream.canWrite()) {
                throwWriteNotSupported();
            }
            if (readPos < readLen) {
                discardReadBuffer();
            } else {
                readPos = 0;
                readLen = 0;
            }

            if (buffer == null) {
                buffer = new byte[bufferSize];
            }
        }
        // A full buffer is written out before storing, so buffer[writePos] stays in range.
        if (writePos == bufferSize) {
            flushWriteBuffer();
        }

        buffer[writePos++] = value;
    }

    @Override
    public long seek(long offset, int origin) {
        if (baseStream == null) {
            throwStreamClosed();
        }
        if (!baseStream.canSeek()) {
            throwSeekNotSupported();
        }
        // With no pending writes, an origin-1 offset is reduced by the unread count because the
        // base is ahead of the logical position; with readLen 50, readPos 10 and base at 100,
        // seek(5, 1) becomes 5 - 40 = -35, landing at 65 = 60 + 5.
        if (writePos > 0) {
            flushWriteBuffer();
        } else if (origin == 1) {
            offset -= (readLen - readPos);
        }
        // Logical position before the move, computed while the read-ahead is still valid.
        long oldPos = baseStream.getPosition() + (readPos - readLen);
        long newPos = baseStream.seek(offset, origin);
        if (readLen > 0) {
            // Seeking to the same position keeps the unread bytes: they are moved to the front and
            // the base is advanced by readLen so it again sits just past them.
            if (oldPos == newPos) {
                if (readPos > 0) {
                    ArrayWrapper.copyBytes(
                            buffer, readPos,
                            buffer, 0,
                            readLen - readPos);
                    readLen -= readPos;
                    readPos = 0;
                }
                if (readLen > 0) {
                    baseStream.seek(readLen, 1);
                }
            } else if (oldPos - readPos < newPos && newPos < oldPos + this.readLen - this.readPos) {
                int shift = (int) (newPos - oldPos);
                ArrayWrapper.copyBytes(
                        buffer, readPos + shift,
                        buffer, 0,
                        readLen - (readPos + shift));
                readLen -= (readPos + shift);
                readPos = 0;
                if (readLen > 0) {
                    baseStream.seek(readLen, 1);
                }
            } else {
                // A target outside the window drops the read-ahead.
                this.readPos = 0;
                this.readLen = 0;
            }
        }
        return newPos;
    }

    /**
     * @param value long
     */
    @Override
    public void setLength(long value) {
        if (value < 0) {
            throw new ArgumentOutOfRangeException("value", "value must be positive");
        }
        if (baseStream == null) {
            throwStreamClosed();
        }
        if (!baseStream.canSeek()) {
            throwSeekNotSupported();
        }
        if (!baseStream.canWrite()) {
            throwWriteNotSupported();
        }
        // Pending writes are flushed or the read-ahead is given back first, so the base position
        // matches the logical one before the length changes.
        if (writePos > 0) {
            this.flushWriteBuffer();
        } else if (readPos < readLen) {
            discardReadBuffer();
        }
        this.readPos = 0;
        this.readLen = 0;
        baseStream.setLength(value);
    }

    //
    //	Internal: Errors
    //
    private void throwStreamClosed() {
        throw new ObjectDisposedException2("stream", "Stream is closed");
    }

    private void throwSeekNotSupported() {
        throw new NotSupportedException2("Seek not supported");
    }

    private void throwReadNotSupported() {
        throw new NotSupportedException2("Read not supported");
    }

    private void throwWriteNotSupported() {
        throw new NotSupportedException2("Write not supported");
    }
}
