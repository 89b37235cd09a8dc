/*
 * Reads little-endian primitive values, length-prefixed strings and encoded characters from a
 * Stream. Fixed-size reads go through fillBuffer, which loads exactly the requested count into the
 * shared buffer at offset 0. Each accessor then assembles its value from those bytes, so a value
 * must be decoded before the next read overwrites them. Character reads instead pull single bytes
 * from the stream, growing buffer as needed, until the encoding yields a full character.
 * readString decodes chunks through byteBuffer and charBuffer. Once closed or disposed, the stream
 * reference is cleared and reads fail.
 */
package com.belvovio.parser.internal.core.port.impl.system.io;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.port.compat.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.port.compat.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.port.compat.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.port.compat.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.core.port.compat.system.Exceptions.IO.EndOfStreamException2;
import com.belvovio.parser.internal.core.port.compat.system.Exceptions.IO.IOFailureException;
import com.belvovio.parser.internal.core.port.compat.system.Exceptions.ObjectDisposedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.Decimal;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.encoding.EncoderFallbackBuffer;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.encoding.TextBuffer;

import java.util.Arrays;

public class BinaryReader implements Disposable {
    private Stream stream;
    private EncodingProvider encoding;
    /**
     * Taken from the encoding once, at construction; readString decodes through it, while
     * character reads call the encoding directly.
     */
    private final EncoderFallbackBuffer decoder;
    /**
     * Scratch area shared by fillBuffer and readChars; it starts with at least 16 bytes and may be
     * replaced by a larger one in ensureCapacity.
     */
    private byte[] buffer;
    /**
     * Created lazily: read() allocates 128 chars, and the first readString replaces it with a
     * buffer sized for 128 bytes of input.
     */
    private char[] charBuffer;
    /**
     * Created on the first readString as the 128-byte chunk buffer; while it is null, readString
     * allocates both it and charBuffer.
     */
    private byte[] byteBuffer;
    private boolean closed;

    /**
     * Uses the platform default encoding from EncodingProvider.
     */
    public BinaryReader(Stream stream) {
        this(stream, EncodingProvider.getDefaultEncoding());
    }

    public BinaryReader(Stream stream, EncodingProvider encoding) {
        // Both arguments are checked before the stream's capability, so a null stream reports the
        // null-argument error.
        if (stream == null || encoding == null) {
            throw new ArgumentNullException2("Input or Encoding is a null reference.");
        }
        if (!stream.canRead()) {
            throw new ArgumentException2("The stream doesn't support reading.");
        }

        this.stream = stream;
        this.encoding = encoding;
        this.decoder = encoding.getDecoder();
        // At least 16 bytes so readDecimal's fillBuffer(16) passes the size check; larger if the
        // encoding's getMaxCharCount(1) value is bigger.
        this.buffer = new byte[Math.max(16, encoding.getMaxCharCount(1))];
    }

    public Stream getBaseStream() {
        return this.stream;
    }

    /**
     * Closes the underlying stream through dispose(true) and marks the reader closed.
     */
    public void close() {
        this.dispose(true);
        this.closed = true;
    }

    /**
     * Clearing stream sends every later read into the stream == null branch, which reports
     * ObjectDisposedException2 because closed is set here; with disposing false the stream
     * reference is dropped without closing the stream.
     */
    protected void dispose(boolean disposing) {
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
        this.dispose(true);
    }

    /**
     * Precondition: numBytes must not exceed buffer.length. It loops because one stream.read may
     * return fewer bytes than asked: asking for 4 when the stream yields 3 and then 1 takes two
     * passes, while a read returning 0 before all 4 arrive throws EndOfStreamException2.
     */
    protected void fillBuffer(int numBytes) {
        if (numBytes > this.buffer.length) {
            throw new ArgumentOutOfRangeException2("numBytes");
        }

        if (this.closed) {
            throw new ObjectDisposedException2("BinaryReader", "Cannot read from a closed BinaryReader.");
        }

        if (this.stream == null) {
            throw new IOFailureException("Stream is invalid");
        }

        int ret;
        for (int pos = 0; pos < numBytes; pos += ret) {
            ret = this.stream.read(this.buffer, pos, numBytes - pos);
            if (ret == 0) {
                throw new EndOfStreamException2();
            }
        }
    }

    /**
     * Reads one decoded character through read(char[], int, int) and returns it as an int, or -1
     * when the stream ends before any complete character.
     */
    public int read() {
        if (this.charBuffer == null) {
            this.charBuffer = new char[128];
        }
        if (this.read(this.charBuffer, 0, 1) == 0) {
            return -1;
        }
        return this.charBuffer[0];
    }

    /**
     * After validation the call goes straight to the stream, so the result may be less than count;
     * unlike fillBuffer, nothing is retried.
     */
    public int read(byte[] buffer, int index, int count) {
        if (this.stream == null) {
            if (this.closed) {
                throw new ObjectDisposedException2("BinaryReader", "Cannot read from a closed BinaryReader.");
            }

            throw new IOFailureException("Stream is invalid");
        }

        if (buffer == null) {
            throw new ArgumentNullException2("buffer is null");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException2("index is less than 0");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException2("count is less than 0");
        }
        // Written as a subtraction so that a large index plus count cannot overflow int; with
        // length 10, index 8 and count 3, 2 < 3 throws.
        if (buffer.length - index < count) {
            throw new ArgumentException2("buffer is too small");
        }

        return this.stream.read(buffer, index, count);
    }

    public int read(char[] chars, int index, int count) {
        if (this.stream == null) {
            if (this.closed) {
                throw new ObjectDisposedException2("BinaryReader", "Cannot read from a closed BinaryReader.");
            }

            throw new IOFailureException("Stream is invalid");
        }
        if (chars == null) {
            throw new ArgumentNullException2("buffer is null");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException2("index is less than 0");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException2("count is less than 0");
        }
        if (chars.length - index < count) {
            throw new ArgumentException2("buffer is too small");
        }

        // The single-element array is an out parameter for the byte count, which this caller
        // discards.
        return this.readChars(chars, index, count, new int[]{0});
    }

    /**
     * Decodes count characters into chars starting at index and returns how many were completed.
     * bytesRead[0] receives the total bytes consumed, including those of an unfinished trailing
     * character. Each character is decoded from buffer position 0, so the previous character's
     * bytes are overwritten.
     */
    private int readChars(char[] chars, int index, int count, int[] bytesRead) {
        int charsRead = 0;

        bytesRead[0] = 0;

        while (charsRead < count) {
            int byteCount = 0;

            // Read byte by byte until the collected bytes decode to a complete character.
            do {
                // Makes room before storing, so a character longer than the current buffer still
                // fits.
                this.ensureCapacity(byteCount + 1);
                int intByte = this.stream.readByte();
                // At end of stream the characters finished so far are returned, and a partial byte
                // sequence left in buffer is dropped.
                if (intByte == -1) {
                    return charsRead;
                }

                byte b = (byte) intByte;
                this.buffer[byteCount++] = b;
                bytesRead[0]++;

                // The whole accumulated sequence is decoded again after each new byte, so a
                // three-byte character is tried with 1, then 2, then 3 bytes.
                int n = this.encoding.decodeBytes(this.buffer, 0, byteCount, chars, index + charsRead);
                if (n == 1 && chars[index + charsRead] == '\uFFFD' || n <= 0) // replacement character or nothing decoded yet
                {
                    continue;
                }
                charsRead++;

                break;
            } while (true);
        }
        return charsRead;
    }

    /**
     * Returns an int built from 1 to 5 bytes, least significant 7-bit group first. For example
     * 0xAC 0x02 gives 0x2C | (0x02 << 7) = 44 + 256 = 300. A single byte below 0x80 is returned as
     * it is.
     */
    protected int read7BitEncodedInt() {
        // Read out an Int32 7 bits at a time.  The high bit of the byte,
        // when on, tells reader to continue reading more bytes.
        int count = 0;
        int shift = 0;
        byte b;
        int n;
        for (n = 0; n < 5; n++) {
            b = this.readByte();
            count |= (b & 0x7F & 0xFF) << shift;
            shift += 7;
            if ((b & 0x80 & 0xFF) == 0) {
                break;
            }
        }
        // n stays below 5 only when the loop broke on a byte with the high bit clear; five bytes
        // that all have the high bit set leave n at 5.
        if (n < 5) {
            return count;
        }

        // Still haven't seen a byte with the high bit unset?  Dodgy data.
        throw new FormatException2("Too many bytes in what should have been a 7 bit encoded Int32.");
    }

    /**
     * Any nonzero byte is true.
     */
    public boolean readBoolean() {
        return this.readByte() != 0;
    }

    /**
     * Returns the raw byte as a signed value; callers that need 0–255 must mask with 0xFF, as
     * read7BitEncodedInt does.
     */
    public byte readByte() {
        this.fillBuffer(1);
        return this.buffer[0];
    }

    public byte readSByte() {
        this.fillBuffer(1);
        return this.buffer[0];
    }

    /**
     * Reads until count bytes arrive or the stream returns 0. A short stream yields a shorter
     * array instead of an exception: count 10 with only 6 bytes left returns a 6-byte copy. count
     * 0 returns an empty array.
     */
    public byte[] readBytes(int count) {
        if (this.stream == null) {
            if (this.closed) {
                throw new ObjectDisposedException2("BinaryReader", "Cannot read from a closed BinaryReader.");
            }

            throw new IOFailureException("Stream is invalid");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException2("count is less than 0");
        }

        byte[] result = new byte[count];

        int numRead;
        int n;
        for (numRead = 0; numRead < count; numRead += n) {
            n = this.stream.read(result, numRead, count - numRead);
            if (n == 0) {
                break;
            }
        }

        if (numRead != count) {
            return Arrays.copyOf(result, numRead);
        }

        return result;
    }

    /**
     * readChars(int) throws EndOfStreamException2 when no character can be decoded, so index 0
     * always has an element.
     */
    public char readChar() {
        char[] value = this.readChars(1);
        assert (value.length == 1);
        return value[0];
    }

    /**
     * Returns fewer characters than asked when the stream ends part way, but throws when none at
     * all could be read.
     */
    public char[] readChars(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException2("count is less than 0");
        }
        if (count == 0) {
            return new char[0];
        }

        char[] chars = new char[count];
        int n = this.read(chars, 0, count);
        if (n == 0) {
            throw new EndOfStreamException2();
        }
        if (n != chars.length) {
            char[] copy = new char[n];
            System.arraycopy(chars, 0, copy, 0, n);
            chars = copy;
        }
        return chars;
    }

    /**
     * Reads 16 bytes as four little-endian ints in the order lo, mid, hi, flags and passes them to
     * Decimal in that order.
     */
    public Decimal readDecimal() {
        this.fillBuffer(16);
        int lo = buffer[0] & 0xFF
                | (buffer[1] & 0xFF) << 8
                | (buffer[2] & 0xFF) << 16
                | (buffer[3] & 0xFF) << 24;
        int mid = buffer[4] & 0xFF
                | (buffer[5] & 0xFF) << 8
                | (buffer[6] & 0xFF) << 16
                | (buffer[7] & 0xFF) << 24;
        int hi = buffer[8] & 0xFF
                | (buffer[9] & 0xFF) << 8
                | (buffer[10] & 0xFF) << 16
                | (buffer[11] & 0xFF) << 24;
        int flags = buffer[12] & 0xFF
                | (buffer[13] & 0xFF) << 8
                | (buffer[14] & 0xFF) << 16
                | (buffer[15] & 0xFF) << 24;

        int[] bits = new int[]{lo, mid, hi, flags};

        return new Decimal(bits);
    }

    /**
     * Reinterprets the eight little-endian bytes from readInt64 as an IEEE 754 double.
     */
    public double readDouble() {
        return Double.longBitsToDouble(this.readInt64());
    }

    /**
     * The cast keeps the sign: bytes 0xFF 0xFF give -1, whereas readUInt16 returns 65535 for the
     * same input.
     */
    public short readInt16() {
        this.fillBuffer(2);
        return (short) (this.buffer[0] & 0xFF | (this.buffer[1] & 0xFF) << 8);
    }

    public int readInt32() {
        this.fillBuffer(4);
        // Each byte is masked to 0–255 before shifting, so a negative byte does not spread sign
        // bits into the higher bytes.
        return this.buffer[0] & 0xFF
                | (this.buffer[1] & 0xFF) << 8
                | (this.buffer[2] & 0xFF) << 16
                | (this.buffer[3] & 0xFF) << 24;
    }

    /**
     * The low half comes first in the stream. readUInt32 yields non-negative longs, so OR-ing lo
     * leaves the high half untouched; bytes 01 00 00 00 00 00 00 80 give 0x8000000000000001.
     */
    public long readInt64() {
        long lo = this.readUInt32();
        long hi = this.readUInt32();
        return (hi << 32) | lo;
    }

    /**
     * The prefix counts bytes, so the string is read in chunks of at most 128 bytes, each decoded
     * into charBuffer and appended. A 300-byte string read in full chunks takes 128, 128 and 44
     * bytes. If the first chunk holds the whole string, it is returned directly without a
     * TextBuffer.
     */
    public String readString() {
        int n;
        int stringLength;
        int readLength;
        int charsRead;

        // Length of the string in bytes, not chars
        stringLength = this.read7BitEncodedInt();
        if (stringLength < 0) {
            throw new IOFailureException("Invalid binary file (string len < 0)");
        }

        if (stringLength == 0) {
            return StringHelper.empty;
        }

        if (this.byteBuffer == null) {
            // charBuffer is sized by the encoding's maximum character count for 128 bytes, so a
            // full chunk always fits.
            this.charBuffer = new char[this.encoding.getMaxCharCount(128)];
            this.byteBuffer = new byte[128];
        }
        TextBuffer sb = null;
        do {
            readLength = Math.min(128, stringLength);

            // The stream may return fewer than readLength bytes; stringLength is reduced by n, the
            // amount actually read, so the loop continues until all prefixed bytes are consumed.
            n = this.stream.read(this.byteBuffer, 0, readLength);
            if (n == 0) {
                throw new EndOfStreamException2();
            }

            charsRead = this.decoder.decode(this.byteBuffer, 0, n, this.charBuffer, 0);

            if (sb == null && n == stringLength) {
                return StringHelper.charRangeToString(this.charBuffer, 0, charsRead);
            }
            if (sb == null) {
                sb = new TextBuffer(stringLength);
            }

            sb.appendCharArrayRange(this.charBuffer, 0, charsRead);

            stringLength -= n;
        } while (stringLength > 0);

        return sb.toString();
    }

    public float readSingle() {
        return Float.intBitsToFloat(this.readInt32());
    }

    public int readUInt16() {
        this.fillBuffer(2);
        return this.buffer[0] & 0xFF | (this.buffer[1] & 0xFF) << 8;
    }

    /**
     * Masking the widened int gives the unsigned value; -1 becomes 4294967295.
     */
    public long readUInt32() {
        return this.readInt32() & 0xFFFFFFFFL;
    }

    /**
     * Same byte layout as readInt64, but filled with one 8-byte read. Each half is computed as an
     * int and then widened with sign extension, so the 0xFFFFFFFFL masks are needed: a lo of
     * 0x80000000 would otherwise set all 32 high bits.
     */
    public long readInt64Raw() {
        fillBuffer(8);
        long lo = buffer[0] & 0xFF
                | (buffer[1] & 0xFF) << 8
                | (buffer[2] & 0xFF) << 16
                | (buffer[3] & 0xFF) << 24;
        long hi = buffer[4] & 0xFF
                | (buffer[5] & 0xFF) << 8
                | (buffer[6] & 0xFF) << 16
                | (buffer[7] & 0xFF) << 24;
        return ((hi & 0xFFFFFFFFL) << 32) | (lo & 0xFFFFFFFFL);
    }

    /**
     * When buffer holds n or fewer bytes, it is replaced by an array of exactly n bytes with the
     * old contents copied in. Callers pass one more than the index they write next.
     */
    private void ensureCapacity(int n) {
        if (this.buffer.length <= n) {
            byte[] newbuff = new byte[n];
            System.arraycopy(this.buffer, 0, newbuff, 0, this.buffer.length);
            this.buffer = newbuff;
        }
    }
}
