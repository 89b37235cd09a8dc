/*
 * Serializes primitive values, raw bytes, text and 16-byte Decimal values into a Stream in
 * little-endian byte order, with strings prefixed by their encoded byte length as a 7-bit
 * variable-length integer. Each write method calls output.write straight away. Between calls the
 * writer keeps only a reused 16-byte scratch buffer, a string buffer created on first use, the
 * encoding and the closed flag. Wider writes are built from narrower ones: doubles go through
 * writeInt64, which makes two writeInt32 calls, and floats go through writeInt32. Closing or
 * disposing closes the stream, drops the buffer and encoding, and makes the methods that test the
 * closed flag throw ObjectDisposedException2.
 */
package com.belvovio.parser.internal.core.port.impl.system.io;

import com.belvovio.parser.internal.core.port.impl.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.ObjectDisposedException2;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.c.a.i.t.util2.Decimal;

/**
 * Binary data writer.
 */
@Attribute2

public class BinaryWriter
        implements Disposable {

    /**
     * Shared writer built by the protected constructor, so it targets Stream.NULL with the default
     * encoding.
     */
    public static BinaryWriter instance;

    static {
        instance = new BinaryWriter();
    }
    /**
     * Used by the static initializer; it delegates to the public constructor, so Stream.NULL must
     * report canWrite or class initialisation fails.
     */
    protected BinaryWriter() {
        this(Stream.NULL, EncodingProvider.getDefault());
    }

    public BinaryWriter(Stream output)
    {
        this(output, EncodingProvider.getDefault());
    }

    protected Stream output;

    private EncodingProvider encoding;

    private boolean closed;

    /**
     * Scratch array reused by the fixed-size writes; 16 bytes covers the largest of them, although
     * writeGuid allocates its own array.
     */
    private byte[] buffer;

    /**
     * Created on the first writeString call and reused after that; charChunkSize is how many chars
     * one pass encodes into it.
     */
    private byte[] charBuffer;

    private int charChunkSize;

    /**
     * Everything is validated before any field is assigned, and the stream must already be
     * writable when it is handed in.
     */
    public BinaryWriter(Stream output, EncodingProvider encoding) {
        if (output == null) {
            throw new ArgumentNullException2("output");
        }
        if (encoding == null) {
            throw new ArgumentNullException2("encoding");
        }

        if (!output.canWrite()) {
            throw new ArgumentException2("Stream does not support writing or already closed.");
        }

        this.output = output;
        this.encoding = encoding;
        this.buffer = new byte[16];
    }

    /**
     * Flushes first, so the stream handed back holds everything written so far.
     */
    public Stream getBaseStream() {
        flush();
        return this.output;
    }

    public void close() {
        release(true);
    }

    @Override
    public void dispose() {
        release(true);
    }

    /**
     * disposing true also closes the stream. The closed flag is what the checked write methods
     * test; buffer and encoding are dropped at the same time.
     */
    protected void release(boolean disposing) {
        if (disposing && this.output != null) {
            this.output.close();
        }
        this.buffer = null;
        this.encoding = null;
        this.closed = true;
    }

    public void flush() {
        this.output.flush();
    }

    public void writeBoolean(boolean value) {
        if (this.closed) {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        buffer[0] = (byte) (value ? 1 : 0);
        output.write(buffer, 0, 1);
    }

    public void writeByte(byte value) {
        buffer[0] = value;
        output.write(buffer, 0, 1);
    }

    public void writeBytes(byte[] bytes, int offset, int count) {
        if (this.closed) {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        if (bytes == null) {
            throw new ArgumentNullException2("buffer");
        }
        output.write(bytes, offset, count);
    }

    public void writeBytes(byte[] bytes) {
        output.write(bytes, 0, bytes.length);
    }

    public void writeChar(char value) {
        if (this.closed) {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        byte[] bytes = encoding.getBytes(new char[]{value}, 0, 1);
        output.write(bytes, 0, bytes.length);
    }

    public void writeChars(char[] chars) {
        if (this.closed) {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }
        byte[] bytes = encoding.getBytes(chars, 0, chars.length);
        output.write(bytes, 0, bytes.length);
    }

    public void writeShort(short value) {
        // Low byte first: 0x1234 is written as 0x34 then 0x12.
        buffer[0] = (byte) value;
        buffer[1] = (byte) (value >> 8);
        output.write(buffer, 0, 2);
    }

    public void writeShort(int value) {
        // Only the low 16 bits survive the cast, so 0x12345 writes 0x45 0x23.
        writeShort((short) value);
    }

    public void writeInt32(int value) {
        if (this.closed) {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }

        // Little-endian: 0x12345678 goes out as 78 56 34 12.
        buffer[0] = (byte) value;
        buffer[1] = (byte) (value >> 8);
        buffer[2] = (byte) (value >> 16);
        buffer[3] = (byte) (value >> 24);

        output.write(buffer, 0, 4);
    }

    public void writeInt32(long value) {
        // The cast keeps the low 32 bits, which lets writeInt64 pass its masked or shifted longs
        // directly.
        writeInt32((int) value);
    }


    public void writeInt64(long value) {
        // Low half first, then the high half, giving eight little-endian bytes; -2 becomes FE FF
        // FF FF FF FF FF FF.
        writeInt32(value & 0xFFFFFFFFL);
        writeInt32(value >> 32);
    }

    public void writeUInt64(long value) {
        // Produces the same bytes as writeInt64 for every input: the unsigned shift differs only
        // in bits above 32, and the int cast in writeInt32 discards those.
        writeInt32(value & 0xFFFFFFFFL);
        writeInt32(value >>> 32);
    }

    public void writeSingle(float value) {
        // Writes the IEEE 754 bit pattern; 1.0f is 0x3F800000, sent as 00 00 80 3F.
        this.writeInt32(Float.floatToIntBits(value));
    }

    public void writeDouble(double value) {
        // 1.0 has bits 0x3FF0000000000000, so the output is 00 00 00 00 00 00 F0 3F.
        this.writeInt64(Double.doubleToLongBits(value));
    }


    public void writeGuid(Decimal value) {

        // Takes four ints from Decimal.toBits and writes each one little-endian in order, 16 bytes
        // in all, from a local array rather than the shared buffer.
        int[] bits = Decimal.toBits(value);
        byte[] buffer = new byte[16];
        buffer[0] = (byte) bits[0];
        buffer[1] = (byte) (bits[0] >> 8);
        buffer[2] = (byte) (bits[0] >> 16);
        buffer[3] = (byte) (bits[0] >> 24);
        buffer[4] = (byte) bits[1];
        buffer[5] = (byte) (bits[1] >> 8);
        buffer[6] = (byte) (bits[1] >> 16);
        buffer[7] = (byte) (bits[1] >> 24);
        buffer[8] = (byte) bits[2];
        buffer[9] = (byte) (bits[2] >> 8);
        buffer[10] = (byte) (bits[2] >> 16);
        buffer[11] = (byte) (bits[2] >> 24);
        buffer[12] = (byte) bits[3];
        buffer[13] = (byte) (bits[3] >> 8);
        buffer[14] = (byte) (bits[3] >> 16);
        buffer[15] = (byte) (bits[3] >> 24);

        output.write(buffer, 0, 16);
    }

    /**
     * Writes strings
     */
    public void writeString(String value) {
        if (this.closed) {
            throw new ObjectDisposedException2("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }

        // The prefix is the encoded byte count, not value.length(); a string encoding to 300 bytes
        // gets the prefix AC 02.
        this.write7BitEncodedInt(this.encoding.getByteCount(value));

        if (this.charBuffer == null) {
            this.charBuffer = new byte[512];
            // Divides the array by the per-char maximum: if getMaxByteCount(1) returns 3, each
            // pass takes 512 / 3 = 170 chars.
            this.charChunkSize = 512 / this.encoding.getMaxByteCount(1);
        }

        int charCount = value.length();
        int curChar = 0;
        while (charCount > 0) {
            int charsInChunk = (charCount > this.charChunkSize ? this.charChunkSize : charCount);
            // A surrogate pair is not split across two chunks.
            if (charsInChunk < charCount && charsInChunk > 1 && Character.isHighSurrogate(value.charAt(curChar + charsInChunk - 1))) {
                // The shrink happens only when charsInChunk > 1, so every pass still advances by
                // at least one char; the high surrogate moves to the next chunk.
                charsInChunk--;
            }
            // The returned count is how many bytes were produced, so only that prefix of
            // charBuffer is written.
            int bytesInChunk = this.encoding.getBytes(value, curChar, charsInChunk, this.charBuffer, 0);

            this.output.write(charBuffer, 0, bytesInChunk);

            curChar += charsInChunk;
            charCount -= charsInChunk;
        }
    }

    /**
     * Each byte carries 7 low bits, with the high bit set while more bytes follow: 300 is written
     * as AC 02, and 0 as a single 00. The 0x1FFFFFF mask drops the sign bits of the shift, so -1
     * ends after five bytes, FF FF FF FF 0F.
     */
    protected void write7BitEncodedInt(int value) {
        int num;
        do {
            num = value >> 7 & 0x1FFFFFF;
            byte currentByte = (byte) (value & 0x7f);

            if (num != 0) {
                currentByte = (byte) (0xff & currentByte | 0x80);
            }

            writeByte(currentByte);

            value = num;
        } while (value != 0);
    }
}
