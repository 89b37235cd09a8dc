package com.belvovio.parser.internal.common.arrays.ms.System.IO;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.System.IO.EndOfStreamException;
import com.belvovio.parser.exceptions.System.IO.IOException;
import com.belvovio.parser.exceptions.System.ObjectDisposedException;
import com.belvovio.parser.internal.common.arrays.ms.System.IDisposable;
import com.belvovio.parser.internal.common.arrays.ms.System.MemoryCopier;
import com.belvovio.parser.internal.common.arrays.ms.System.SystemArray;
import com.belvovio.parser.internal.common.arrays.ms.System.Text.Decoder;
import com.belvovio.parser.internal.common.arrays.ms.System.Text.Encoding;

/**
 * Reads primitive data types as binary values in a specific encoding.
 *
 */
public class BinaryReader implements IDisposable {
    private BinaryStream baseStream;
    private Encoding encoding;
    private byte[] buffer;
    private Decoder decoder;
    private char[] charBuffer;
    private boolean disposed;

    public BinaryReader(BinaryStream input) {
        this(input, Encoding.getDefault());
    }

    public BinaryReader(BinaryStream input, Encoding encoding) {
        if (input == null || encoding == null) {
            throw new ArgumentNullException("Input or Encoding is a null reference.");
        }

        if (!input.canRead()) {
            throw new ArgumentException("The stream doesn't support reading.");
        }

        baseStream = input;
        this.encoding = encoding;
        decoder = encoding.getDecoder();
        // At least 16 bytes, so fillBuffer can serve readInt64 (8 bytes) and still hold the
        // largest single character of the chosen encoding.
        buffer = new byte[Math.max(16, encoding.getMaxByteCount(1))];
    }

    public BinaryStream getBaseStream() {
        return baseStream;
    }

    /**
     * Closes the base stream as well, because dispose runs with disposing true.
     */
    public void close() {
        dispose(true);
        disposed = true;
    }

    /**
     * Releases the unmanaged resources used by the BinaryReader and
     * optionally releases the managed resources.
     *
     * @param disposing true to release both managed and unmanaged resources; false
     *                  to release only unmanaged resources.
     */
    protected void dispose(boolean disposing) {
        // With disposing false the base stream stays open. All fields are dropped either way, so
        // read and readBytes report ObjectDisposedException afterwards.
        if (disposing && baseStream != null) {
            baseStream.close();
        }
        disposed = true;
        buffer = null;
        encoding = null;
        baseStream = null;
        charBuffer = null;
    }

    @Override

    public void dispose() {
        dispose(true);
    }

    /**
     * Reads exactly numBytes into the start of buffer, looping because one stream read may return
     * fewer bytes. numBytes may not exceed buffer.length.
     */
    protected void fillBuffer(int numBytes) {
        if (numBytes > buffer.length)
            throw new ArgumentOutOfRangeException("numBytes");

        int offset = 0;

        if (disposed)
            throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");

        if (baseStream == null)
            throw new IOException("Stream is invalid");

        while (offset < numBytes) {
            int n = baseStream.read(buffer, offset, numBytes - offset);
            // A zero-byte read before numBytes are gathered means the stream ended. The partial
            // bytes are discarded and EndOfStreamException is thrown.
            if (n == 0)
                throw new EndOfStreamException();

            offset += n;
        }
    }

    /**
     * Reads a specified maximum number of bytes from the current stream into a
     * byte array and advances the current position by the number of bytes
     * read.
     *
     * @param buffer A byte array receiving the bytes being read.
     * @param index  The starting index of the buffer.
     * @param count  The maximum number of bytes to read.
     * @return The number of bytes read into buffer. This might be less than
     * the number of bytes requested if that number of bytes are not currently
     * available, or 0 if the end of the stream is reached.
     */
    public int read(byte[] buffer, int index, int count) {
        // A null stream with the disposed flag set means the reader was closed. Without that flag
        // the stream is treated as invalid.
        if (baseStream == null) {
            if (disposed)
                throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
            else
                throw new IOException("Stream is invalid");
        }

        if (buffer == null)
            throw new ArgumentNullException("buffer is null");

        if (index < 0)
            throw new ArgumentOutOfRangeException("index is less than 0");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count is less than 0");

        // Written as a subtraction so that a large index plus count cannot overflow.
        if (buffer.length - index < count)
            throw new ArgumentException("buffer is too small");

        // Unlike fillBuffer, a short read is returned as is, and 0 signals end of stream.
        return baseStream.read(buffer, index, count);
    }

    public byte readByte() {
        fillBuffer(1);
        return (byte) buffer[0];
    }

    public byte[] readBytes(int count) {
        if (baseStream == null) {
            if (disposed)
                throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
            else
                throw new IOException("Stream is invalid");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count is less than 0");
        }

        // Stops early at end of stream instead of throwing. The result is then trimmed, so asking
        // for 10 with 6 left yields a 6-byte array, and a count of 0 yields an empty array.
        byte[] buf = new byte[count];
        int n, i = 0;
        while (i < count) {
            n = baseStream.read(buf, i, count - i);
            if (n == 0)
                break;
            i += n;
        }

        if (i != count) {
            byte[] copy = new byte[i];
            MemoryCopier.copy(SystemArray.wrap(buf), 0, SystemArray.wrap(copy), 0, i);
            return copy;
        }

        return buf;
    }


    public short readInt16() {
        fillBuffer(2);
        // Little-endian: bytes 0x34, 0x12 give 0x1234. Masking with 0xff keeps a negative byte
        // from sign-extending.
        return (short) (buffer[0] & 0xff | (buffer[1] & 0xff) << 8);
    }

    public int readInt32() {
        fillBuffer(4);
        int value = buffer[0] & 0xff | (buffer[1] & 0xff) << 8 | (buffer[2] & 0xff) << 16 | (buffer[3] & 0xff) << 24;
        return value;
    }

    public int readUInt16() {
        fillBuffer(2);
        // Returned as an int so the full 0..65535 range fits; bytes 0xFF, 0xFF give 65535.
        return buffer[0] & 0xff | (buffer[1] & 0xff) << 8;
    }

    public long readUInt32() {
        // Masks the signed value to 0..4294967295; -1 becomes 4294967295.
        return Long.valueOf((long) readInt32() & 0xFFFFFFFFL);
    }

    public long readInt64() {
        fillBuffer(8);
        // Bytes 0-3 form the low half; bytes 4-7 form the high half and are shifted up 32 bits.
        long value = ((long) buffer[0] & 0xff) | ((long) (buffer[1] & 0xff) << 8) | ((long) (buffer[2] & 0xff) << 16) | ((long) (buffer[3] & 0xff) << 24);
        long value2 = ((long) buffer[4] & 0xff) | ((long) (buffer[5] & 0xff) << 8) | ((long) (buffer[6] & 0xff) << 16) | ((long) (buffer[7] & 0xff) << 24);
        return (long) ((value2 & 0xffffffffL) << 32) | (long) (value & 0xffffffffL);
    }
}
