/*
 * Reads little-endian integers, floating-point values, decimals, raw bytes and single characters
 * from a Stream. Fixed-size reads go through ensureAvailable, which fills the shared buffer from
 * index 0 until the requested bytes are present. Each readX then assembles its value from those
 * buffer bytes. Character peeking decodes one byte at a time through the decoder and then moves
 * the stream back. close and dispose close the stream and null the fields, after which reads fail.
 */
package com.aspose.email.internal.fileio;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.EndOfStreamException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

public class BinaryReader implements IDisposable {
    private Stream stream;

    private Encoding encoding;

    /**
     * Scratch space reused by every read, so a value must be assembled before the next read
     * overwrites it. decodeChars may enlarge it.
     */
    private byte[] buffer;

    private Decoder decoder;

    private char[] charBuffer;

    private boolean disposed;

    public BinaryReader(Stream input) {
        this(input, Encoding.getDefault());
    }

    public BinaryReader(Stream input, Encoding encoding) {
        if (input == null || encoding == null)
            throw new ArgumentNullException(StringDecoder.decode(""));
        if (!input.canRead())
            throw new ArgumentException(StringDecoder.decode(""));
        this.stream = input;
        this.encoding = encoding;
        this.decoder = encoding.getEncoder();
        // At least 16 bytes so that readDecimal fits, and at least the largest byte count of one
        // character.
        this.buffer = new byte[Math.max(16, encoding.getMaxByteCount(1))];
    }

    public Stream getStream() {
        return this.stream;
    }

    public void close() {
        dispose(true);
        this.disposed = true;
    }

    protected void dispose(boolean disposing) {
        if (disposing && this.stream != null)
            this.stream.close();
        this.disposed = true;
        this.buffer = null;
        this.encoding = null;
        this.stream = null;
        this.charBuffer = null;
    }

    @Override
    public void dispose() {
        dispose(true);
    }

    protected void ensureAvailable(int size) {
        if (size > this.buffer.length)
            throw new ArgumentOutOfRangeException(TextDecoder.decode(""));
        if (this.disposed)
            throw new ObjectDisposedException(TextDecoder.decode(""), TextDecoder.decode(""));
        if (this.stream == null)
            throw new IOException(TextDecoder.decode(""));
        byte[] current = this.buffer;
        int totalRead = 0;
        int read = 0;
        // stream.read may return fewer bytes than asked, so it is called until size bytes are in.
        // A 0 return means the end was reached and throws EndOfStreamException rather than
        // yielding a partial value.
        while (totalRead < size) {
            read = this.stream.read(current, totalRead, size - totalRead);
            if (read == 0) {
                throw new EndOfStreamException();
            } else {
                totalRead += read;
            }
        }
    }

    public int peekChar() {
        if (this.stream == null) {
            if (this.disposed)
                throw new ObjectDisposedException(StringDecoder.decode(""), StringDecoder.decode(""));
            throw new IOException(StringDecoder.decode(""));
        }
        // Peeking must move back afterwards, so an unseekable stream reports -1 without reading
        // anything.
        if (!this.stream.canSeek())
            return -1;
        char[] oneChar = new char[1];
        int[] posInc = {0};
        int charRead = decodeChars(oneChar, 0, 1, posInc);
        // Moves back by exactly the bytes consumed, so the next read starts where peekChar began,
        // even when no character was decoded.
        this.stream.setPosition(this.stream.getPosition() - posInc[0]);
        if (charRead == 0)
            return -1;
        else
            return oneChar[0];
    }

    public int read(byte[] buffer, int index, int count) {
        if (this.stream == null) {
            if (this.disposed)
                throw new ObjectDisposedException(TextDecoder.decode(""), TextDecoder.decode(""));
            throw new IOException(TextDecoder.decode(""));
        }
        if (buffer == null)
            throw new ArgumentNullException(TextDecoder.decode(""));
        if (index < 0)
            throw new ArgumentOutOfRangeException(TextDecoder.decode(""));
        if (count < 0)
            throw new ArgumentOutOfRangeException(TextDecoder.decode(""));
        if (buffer.length - index < count)
            throw new ArgumentException(TextDecoder.decode(""));
        // Returns the count the stream delivered, which may be less than count.
        return this.stream.read(buffer, index, count);
    }

    /**
     * For each character, bytes are collected from buffer index 0 one at a time and decoded after
     * each one. A result of nothing, or of a lone U+FFFD, is taken as an incomplete sequence, and
     * one more byte is read. A character needing two bytes therefore stops after its second byte.
     * At end of stream the count decoded so far is returned. posInc receives every byte consumed.
     */
    private int decodeChars(char[] chars, int index, int count, int[] posInc) {
        int charRead = 0;
        posInc[0] = 0;
        while (charRead < count) {
            int i = 0;
            // read byte by byte until the collected bytes decode to a full character
            while (true) {
                ensureBufferCapacity(i + 1);
                int b = this.stream.readByte();
                if (b == -1)
                    return charRead;

                this.buffer[i++] = (byte) b;
                posInc[0]++;
                int decoded = this.decoder.getChars(this.buffer, 0, i, chars, index + charRead);
                if ((decoded != 1 || chars[index + charRead] != '\uFFFD') && decoded > 0) {
                    charRead++;
                    break;
                }
            }
        }

        return charRead;
    }

    public byte readByte() {
        ensureAvailable(1);
        return this.buffer[0];
    }

    /**
     * Unlike the fixed-size reads, a short stream is not an error here: asking for 10 bytes with 6
     * left returns a 6-byte copy.
     */
    public byte[] readBytes(int count) {
        if (this.stream == null) {
            if (this.disposed)
                throw new ObjectDisposedException(TextDecoder.decode(""), TextDecoder.decode(""));
            throw new IOException(TextDecoder.decode(""));
        }
        if (count < 0)
            throw new ArgumentOutOfRangeException(TextDecoder.decode(""));
        byte[] ret = new byte[count];
        int read = 0;
        int num = 0;
        while (num < count) {
            read = this.stream.read(ret, num, count - num);
            if (read == 0)
                break;
            num += read;
        }
        if (num != count) {
            byte[] temp = new byte[num];
            ArrayCopier.copy(Array.boxing(ret), 0, Array.boxing(temp), 0, num);
            ret = temp;
        }
        return ret;
    }

    public Decimal readDecimal() {
        ensureAvailable(16);
        // The 16 bytes form four little-endian 32-bit words in stream order, which are handed to
        // Decimal as its parts.
        int v00 = (this.buffer[1] & 255) << 8 | (this.buffer[0] & 255) | (this.buffer[2] & 255) << 16
                | (this.buffer[3] & 255) << 24;

        int v01 = (this.buffer[5] & 255) << 8 | (this.buffer[4] & 255) | (this.buffer[6] & 255) << 16
                | (this.buffer[7] & 255) << 24;

        int v02 = (this.buffer[9] & 255) << 8 | (this.buffer[8] & 255) | (this.buffer[10] & 255) << 16
                | (this.buffer[11] & 255) << 24;

        int v03 = (this.buffer[13] & 255) << 8 | (this.buffer[12] & 255) | (this.buffer[14] & 255) << 16
                | (this.buffer[15] & 255) << 24;

        int[] values = {
                v00, v01, v02, v03
        };
        return new Decimal(values);
    }

    public double readDouble() {
        return Double.longBitsToDouble(readInt64());
    }

    public short readInt16() {
        ensureAvailable(2);
        // Bytes 0x34 0x12 give 0x1234. The short cast keeps the sign, while readUInt16 does not.
        return (short) ((this.buffer[1] & 255) << 8 | (this.buffer[0] & 255));
    }

    public int readInt32() {
        ensureAvailable(4);
        return (this.buffer[1] & 255) << 8 | (this.buffer[0] & 255) | (this.buffer[2] & 255) << 16
                | (this.buffer[3] & 255) << 24;
    }

    public long readInt64() {
        // The low word comes first, so bytes 01 00 00 00 02 00 00 00 give 0x0000000200000001.
        long r0 = readUInt32();
        long r1 = readUInt32();
        r1 <<= 32;
        r0 |= r1;
        return r0;
    }

    public float readSingle() {
        return Float.intBitsToFloat(readInt32());
    }

    public int readUInt16() {
        ensureAvailable(2);
        return (this.buffer[1] & 255) << 8 | (this.buffer[0] & 255);
    }

    public long readUInt32() {
        // Masking undoes sign extension, so bytes FF FF FF FF give 4294967295 rather than -1.
        return (long) readInt32() & 4294967295L;
    }

    public long readUInt64() {
        ensureAvailable(8);
        long b0 = (this.buffer[1] & 255) << 8 | (this.buffer[0] & 255) | (this.buffer[2] & 255) << 16
                | (this.buffer[3] & 255) << 24;
        long b1 = (this.buffer[5] & 255) << 8 | (this.buffer[4] & 255) | (this.buffer[6] & 255) << 16
                | (this.buffer[7] & 255) << 24;

        // Each word is an int that may be negative after the shift by 24. Masking each to 32 bits
        // keeps its sign from filling the high half.
        return ((b1 & 4294967295L) << 32) | (b0 & 4294967295L);
    }

    private void ensureBufferCapacity(int index) {
        if (buffer.length > index)
            return;
        // Grows to exactly index bytes and keeps the existing content.
        byte[] newBuffer = new byte[index];
        ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(newBuffer), 0, buffer.length);
        buffer = newBuffer;
    }
}
