/*
 * Reads little-endian primitive values, byte runs and encoded characters from a ByteStream.
 * Fixed-size reads call fill, which loads exactly the needed bytes into the shared buffer, and
 * then assemble the value from it. Character reads go through decodeChars, which pulls bytes one
 * at a time and grows that same buffer through ensureCapacity. After close or dispose the stream
 * and buffer references are dropped, so the guarded reads report the reader as disposed. peekChar
 * needs a seekable stream so it can rewind past the bytes it decoded.
 */
package com.belvovio.parser.internal.core.compat.runtime.system.io;

import com.belvovio.parser.internal.core.compat.runtime.common.ArrayHelper;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.EndOfStreamException2;
import com.belvovio.parser.internal.core.compat.runtime.common.exceptions.IOException2;
import com.belvovio.parser.internal.exceptions.ObjectDisposedException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.conversion.Decimal;
import com.belvovio.parser.internal.conversion.MemoryCopy;
import com.belvovio.parser.internal.encoding.unicode.Decoder;

public class BinaryReader implements Disposable {
    private ByteStream stream;
    private com.belvovio.parser.internal.encoding.unicode.Encoding encoding;
    /**
     * Scratch space for fill and decodeChars. It starts at 16 bytes or the encoding's maximum
     * bytes per char, whichever is larger, and it only ever grows.
     */
    private byte[] buffer;
    private Decoder decoder;
    private char[] charBuffer;
    private boolean closed;

    public BinaryReader(ByteStream stream) {
        this(stream, com.belvovio.parser.internal.encoding.unicode.Encoding.getDefault());
    }

    public BinaryReader(ByteStream stream, com.belvovio.parser.internal.encoding.unicode.Encoding encoding) {
        if (stream != null && encoding != null) {
            if (!stream.canRead()) {
                throw new ArgumentException2("The stream doesn't support reading.");
            } else {
                this.stream = stream;
                this.encoding = encoding;
                this.decoder = encoding.getDecoder();
                // The 16-byte minimum lets fill(16) serve readDecimal even when the encoding needs
                // fewer bytes per char.
                this.buffer = new byte[Math.max(16, encoding.getMaxByteCount(1))];
            }
        } else {
            throw new ArgumentNullException2("Input or Encoding is a null reference.");
        }
    }

    public ByteStream getStream() {
        return this.stream;
    }

    public void close() {
        this.release(true);
        this.closed = true;
    }

    /**
     * The stream is closed only when disposing is true, but the references are always dropped, so
     * later calls find stream and buffer null.
     */
    protected void release(boolean disposing) {
        if (disposing && this.stream != null) {
            this.stream.close();
        }

        this.closed = true;
        this.buffer = null;
        this.encoding = null;
        this.stream = null;
        this.charBuffer = null;
    }

    @Override
    public void dispose() {
        this.release(true);
    }

    /**
     * Loops because one stream read may return fewer bytes than asked for, and a read of 0 means
     * the stream ended before count bytes arrived. count may not exceed the buffer's current
     * length.
     */
    protected void fill(int count) {
        if (count > this.buffer.length) {
            throw new ArgumentOutOfRangeException2("numBytes");
        } else if (this.closed) {
            throw new ObjectDisposedException2("BinaryReader", "Cannot read from a closed BinaryReader.");
        } else if (this.stream == null) {
            throw new IOException2("Stream is invalid");
        } else {
            int read;
            for (int offset = 0; offset < count; offset += read) {
                read = this.stream.read(this.buffer, offset, count - offset);
                if (read == 0) {
                    throw new EndOfStreamException2();
                }
            }

        }
    }

    /**
     * Decodes one char through decodeChars, then moves the position back by the number of bytes
     * that took, so the next read sees the same char. For example, a char encoded in three bytes
     * moves the position back by 3.
     */
    public int peekChar() {
        if (this.stream == null) {
            if (this.closed) {
                throw new ObjectDisposedException2("BinaryReader", "Cannot read from a closed BinaryReader.");
            } else {
                throw new IOException2("Stream is invalid");
            }
        } else if (!this.stream.canSeek()) {
            return -1;
        } else {
            char[] chars = new char[1];
            int[] consumed = new int[]{0};
            int decoded = this.decodeChars(chars, 0, 1, consumed);
            int consumedCount = consumed[0];
            this.stream.setPosition(this.stream.getPosition() - (long) consumedCount);
            // End of stream also gives -1, because decodeChars then reports 0 chars.
            return decoded == 0 ? -1 : chars[0];
        }
    }

    /**
     * Returns whatever a single stream read delivers, which may be less than count; unlike
     * readBytes, it does not loop.
     */
    public int readBytesInto(byte[] bytes, int index, int count) {
        if (this.stream == null) {
            if (this.closed) {
                throw new ObjectDisposedException2("BinaryReader", "Cannot read from a closed BinaryReader.");
            } else {
                throw new IOException2("Stream is invalid");
            }
        } else if (bytes == null) {
            throw new ArgumentNullException2("buffer is null");
        } else if (index < 0) {
            throw new ArgumentOutOfRangeException2("index is less than 0");
        } else if (count < 0) {
            throw new ArgumentOutOfRangeException2("count is less than 0");
        } else if (bytes.length - index < count) {
            throw new ArgumentException2("buffer is too small");
        } else {
            return this.stream.read(bytes, index, count);
        }
    }

    /**
     * Decodes up to count chars into chars starting at index and returns how many were stored. The
     * result is lower than count when the stream ends first.
     */
    public int readCharsInto(char[] chars, int index, int count) {
        if (this.stream == null) {
            if (this.closed) {
                throw new ObjectDisposedException2("BinaryReader", "Cannot read from a closed BinaryReader.");
            } else {
                throw new IOException2("Stream is invalid");
            }
        } else if (chars == null) {
            throw new ArgumentNullException2("buffer is null");
        } else if (index < 0) {
            throw new ArgumentOutOfRangeException2("index is less than 0");
        } else if (count < 0) {
            throw new ArgumentOutOfRangeException2("count is less than 0");
        } else if (chars.length - index < count) {
            throw new ArgumentException2("buffer is too small");
        } else {
            int bytesConsumed = 0;
            int[] consumed = new int[]{0};
            int decoded = this.decodeChars(chars, index, count, consumed);
            int consumedCount = consumed[0];
            return decoded;
        }
    }

    // Feeds bytes one at a time to the encoding until each char is complete;
    // consumed[0] receives the number of bytes taken from the stream.
    private int decodeChars(char[] chars, int index, int count, int[] consumed) {
        // Counts every byte pulled, including the bytes of a char cut short by end of stream.
        consumed[0] = 0;

        int decoded;
        int charCount;
        reading:
        for (decoded = 0; decoded < count; ++decoded) {
            int byteCount = 0;

            // Bytes accumulate from buffer[0] while the decode yields nothing or only a lone
            // U+FFFD, which is treated as an incomplete sequence. A byte of -1 ends the whole
            // read.
            while (true) {
                this.ensureCapacity(byteCount + 1);
                int nextByte = this.stream.readByte();
                if (nextByte == -1) {
                    break reading;
                }

                this.buffer[byteCount++] = (byte) nextByte;
                ++consumed[0];
                // There are at least two slots, so a sequence that decodes to a surrogate pair
                // fits.
                char[] charsOfOne = new char[Math.max(2, byteCount)];
                charCount = this.encoding.getChars(this.buffer, 0, byteCount, charsOfOne, 0);
                if (charCount != 1 || charsOfOne[0] != '\ufffd') {
                    if (charCount > 0) {
                        // Copies at most the slots the caller still has. decoded moves by stored -
                        // 1 because the loop step adds the last 1: a pair stored at decoded 0
                        // makes it 1 here and 2 after the step.
                        int stored = Math.min(charCount, count - decoded);
                        System.arraycopy(charsOfOne, 0, chars, index + decoded, stored);
                        decoded += stored - 1;
                        break;
                    }
                }
            }
        }

        return decoded;
    }

    /**
     * Goes through fill, so end of stream throws instead of returning -1.
     */
    public byte readByte() {
        this.fill(1);
        return this.buffer[0];
    }

    /**
     * Stops when count bytes have arrived or a read returns 0, then trims the array, so a short
     * stream gives a shorter array instead of an exception. A count of 0 gives an empty array.
     */
    public byte[] readBytes(int count) {
        if (this.stream == null) {
            if (this.closed) {
                throw new ObjectDisposedException2("BinaryReader", "Cannot read from a closed BinaryReader.");
            } else {
                throw new IOException2("Stream is invalid");
            }
        } else if (count < 0) {
            throw new ArgumentOutOfRangeException2("count is less than 0");
        } else {
            byte[] result = new byte[count];

            int total;
            int read;
            for (total = 0; total < count; total += read) {
                read = this.stream.read(result, total, count - total);
                if (read == 0) {
                    break;
                }
            }

            if (total != count) {
                byte[] trimmed = new byte[total];
                MemoryCopy.copy(ArrayHelper.box(result), 0, ArrayHelper.box(trimmed), 0, total);
                result = trimmed;
            }

            return result;
        }
    }

    /**
     * A positive count with no chars decoded throws, while a partial read returns a trimmed array.
     */
    public char[] readChars(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException2("count is less than 0");
        } else if (count == 0) {
            return new char[0];
        } else {
            char[] chars = new char[count];
            int read = this.readCharsInto(chars, 0, count);
            if (read == 0) {
                throw new EndOfStreamException2();
            } else if (read != chars.length) {
                char[] trimmed = new char[read];
                ArrayHelper.copy(ArrayHelper.box(chars), 0, ArrayHelper.box(trimmed), 0, read);
                chars = trimmed;
            }

            return chars;
        }
    }

    /**
     * The 16 bytes form four little-endian ints in the order lo, mid, hi, flags, which is the
     * layout BinaryWriter.writeDecimal produces.
     */
    public Decimal readDecimal() {
        this.fill(16);
        // Masking each byte with 255 stops sign extension from spilling into the higher bits. For
        // example, bytes 0x01 0x00 0x00 0x80 give 0x80000001.
        int lo = this.buffer[0] & 255 | (this.buffer[1] & 255) << 8 | (this.buffer[2] & 255) << 16 | (this.buffer[3] & 255) << 24;
        int mid = this.buffer[4] & 255 | (this.buffer[5] & 255) << 8 | (this.buffer[6] & 255) << 16 | (this.buffer[7] & 255) << 24;
        int hi = this.buffer[8] & 255 | (this.buffer[9] & 255) << 8 | (this.buffer[10] & 255) << 16 | (this.buffer[11] & 255) << 24;
        int flags = this.buffer[12] & 255 | (this.buffer[13] & 255) << 8 | (this.buffer[14] & 255) << 16 | (this.buffer[15] & 255) << 24;
        int[] bits = new int[]{lo, mid, hi, flags};
        return new Decimal(bits);
    }

    public double readDouble() {
        return Double.longBitsToDouble(this.readLong());
    }

    /**
     * Bytes 0x34 0x12 give 0x1234, and the cast makes 0xFF 0xFF give -1.
     */
    public short readShort() {
        this.fill(2);
        return (short) (this.buffer[0] & 255 | (this.buffer[1] & 255) << 8);
    }

    public int readInt() {
        this.fill(4);
        return this.buffer[0] & 255 | (this.buffer[1] & 255) << 8 | (this.buffer[2] & 255) << 16 | (this.buffer[3] & 255) << 24;
    }

    /**
     * The low half is read first. Both halves are unsigned, so a low half with its top bit set
     * does not fill the upper 32 bits with ones.
     */
    public long readLong() {
        long low = this.readUnsignedInt();
        return this.readUnsignedInt() << 32 | low;
    }

    public float readFloat() {
        return Float.intBitsToFloat(this.readInt());
    }

    /**
     * Uses the same bytes as readShort but without the cast, so 0xFF 0xFF gives 65535.
     */
    public int readUnsignedShort() {
        this.fill(2);
        return this.buffer[0] & 255 | (this.buffer[1] & 255) << 8;
    }

    public long readUnsignedInt() {
        // An int of -1 becomes 4294967295.
        return (long) this.readInt() & 4294967295L;
    }

    /**
     * Yields the same 64-bit pattern as readLong from a single fill, so values above
     * Long.MAX_VALUE come back negative.
     */
    public long readUnsignedLong() {
        this.fill(8);
        long low = (long) (this.buffer[0] & 255 | (this.buffer[1] & 255) << 8 | (this.buffer[2] & 255) << 16 | (this.buffer[3] & 255) << 24);
        long high = (long) (this.buffer[4] & 255 | (this.buffer[5] & 255) << 8 | (this.buffer[6] & 255) << 16 | (this.buffer[7] & 255) << 24);
        return (high & 4294967295L) << 32 | low & 4294967295L;
    }

    /**
     * When the buffer is not longer than size, it is replaced by a copy exactly size bytes long
     * that keeps the old contents. It never shrinks.
     */
    private void ensureCapacity(int size) {
        if (this.buffer.length <= size) {
            byte[] grown = new byte[size];
            MemoryCopy.copy(ArrayHelper.box(this.buffer), 0, ArrayHelper.box(grown), 0, this.buffer.length);
            this.buffer = grown;
        }

    }
}
