/*
 * Encodes primitive values, byte arrays, text and decimals as bytes on a Stream, least significant
 * byte first. Every multi-byte integer, floating-point and decimal write goes through
 * writeLittleEndian, which keeps only the low size bytes of a long. The many writeXxx names are
 * aliases over these few encodings. Text uses the charset fixed at construction. dispose flushes
 * the stream once and closes it unless leaveOpen was set, and close just calls dispose.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.text.CharsetHolder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Writes little-endian numbers, bytes and text to a Stream. write(String) writes a 7-bit encoded byte
 * length and then the text in the writer's encoding (UTF-8 unless one is given).
 */
public class BinaryWriter implements IDisposable {
    /**
     * Every write goes to this stream, and dispose closes it unless leaveOpen is true.
     */
    private final Stream stream;
    private final Charset charset;
    private final boolean leaveOpen;
    private boolean disposed;

    public BinaryWriter(Stream stream) {
        this(stream, null, false);
    }

    public BinaryWriter(Stream stream, Object encoding) {
        this(stream, encoding, false);
    }

    public BinaryWriter(Stream stream, Object encoding, boolean leaveOpen) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }
        this.stream = stream;
        // The encoding may be a CharsetHolder or a Charset; anything else, null included, gives
        // UTF-8.
        this.charset = encoding instanceof CharsetHolder ? ((CharsetHolder) encoding).getJavaCharset()
                : encoding instanceof Charset ? (Charset) encoding : StandardCharsets.UTF_8;
        this.leaveOpen = leaveOpen;
    }

    /**
     * Flushes first, so a caller who reads or positions the stream directly sees every byte
     * written so far.
     */
    public Stream getBaseStream() {
        stream.flush();
        return stream;
    }

    public Stream getStream() {
        return getBaseStream();
    }

    /**
     * Byte i is value shifted right by 8*i, so 0x12345678 with size 4 gives 78 56 34 12. Bits
     * above size*8 are dropped, which lets writeUInt32 take a long up to 0xFFFFFFFF and still
     * write four bytes, and lets a negative short or int, sign-extended to long, come out
     * correctly.
     */
    private void writeLittleEndian(long value, int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            b[i] = (byte) (value >>> (8 * i));
        }
        stream.write(b, 0, size);
    }

    public void write(byte[] buffer) {
        stream.write(buffer, 0, buffer.length);
    }

    public void write(byte[] buffer, int index, int count) {
        stream.write(buffer, index, count);
    }

    public void write(byte value) {
        stream.writeByte(value);
    }

    public void write(boolean value) {
        stream.writeByte((byte) (value ? 1 : 0));
    }

    public void write(short value) {
        writeLittleEndian(value, 2);
    }

    public void write(int value) {
        writeLittleEndian(value, 4);
    }

    public void write(long value) {
        writeLittleEndian(value, 8);
    }

    public void write(float value) {
        writeLittleEndian(Float.floatToIntBits(value), 4);
    }

    public void write(double value) {
        writeLittleEndian(Double.doubleToLongBits(value), 8);
    }

    /**
     * The character in the writer's encoding.
     */
    public void write(char value) {
        // Unlike write(String), no length goes before the bytes, and a non-ASCII char may take
        // several bytes in UTF-8.
        write(String.valueOf(value).getBytes(charset));
    }

    public void write(char[] chars) {
        write(new String(chars).getBytes(charset));
    }

    /**
     * A 7-bit encoded byte length, then the text.
     */
    public void write(String value) {
        // The prefix counts encoded bytes, not chars, seven bits per byte, low bits first, with
        // the high bit set while more bytes follow. For 300 bytes it writes (300 & 0x7F) | 0x80 =
        // 0xAC, then n becomes 2 and 0x02 is written, and 44 + 2*128 = 300. Under 128 bytes the
        // prefix is one byte.
        byte[] b = value.getBytes(charset);
        long n = b.length;
        while (n >= 0x80) {
            stream.writeByte((byte) (n | 0x80));
            n >>>= 7;
        }
        stream.writeByte((byte) n);
        write(b);
    }

    public void writeBytes(byte[] buffer) {
        write(buffer);
    }

    public void writeBytes(byte[] buffer, int index, int count) {
        write(buffer, index, count);
    }

    public void writeByte(byte value) {
        stream.writeByte(value);
    }

    public void writeByte(int value) {
        stream.writeByte((byte) value);
    }

    public void writeInt16(short value) {
        writeLittleEndian(value, 2);
    }

    public void writeInt16(int value) {
        writeLittleEndian(value, 2);
    }

    public void writeShort(int value) {
        writeLittleEndian(value, 2);
    }

    public void writeUInt16(int value) {
        writeLittleEndian(value, 2);
    }

    public void writeInt32(int value) {
        writeLittleEndian(value, 4);
    }

    public void writeInt(int value) {
        writeLittleEndian(value, 4);
    }

    public void writeUInt32(long value) {
        writeLittleEndian(value, 4);
    }

    public void writeUnsignedInt(long value) {
        writeLittleEndian(value, 4);
    }

    public void writeInt64(long value) {
        writeLittleEndian(value, 8);
    }

    public void writeLong(long value) {
        writeLittleEndian(value, 8);
    }

    public void writeUInt64(long value) {
        writeLittleEndian(value, 8);
    }

    public void writeUnsignedLong(long value) {
        writeLittleEndian(value, 8);
    }

    public void writeSigned(int value) {
        writeLittleEndian(value, 4);
    }

    public void writeSigned(long value) {
        writeLittleEndian(value, 8);
    }

    /**
     * A 16-byte decimal, as BinaryReader.readDecimal reads it.
     */
    public void writeDecimal(java.math.BigDecimal value) {
        // A negative scale such as 1E+3 is raised to 0, giving unscaled 1000 with no rounding,
        // because the format stores only scales from 0 to 28.
        java.math.BigDecimal v = value.scale() < 0 ? value.setScale(0) : value;
        java.math.BigInteger magnitude = v.unscaledValue().abs();
        // The magnitude must fit in three 32-bit words.
        if (magnitude.bitLength() > 96 || v.scale() > 28) {
            throw new ArithmeticException("Value was either too large or too small for a Decimal.");
        }
        // Low, middle and high words come first, then a flags word with the sign in bit 31 and the
        // scale from bit 16. For example, -1.5 is unscaled 15 with scale 1, so it writes 15, 0, 0
        // and then 0x80010000.
        writeLittleEndian(magnitude.longValue(), 4);
        writeLittleEndian(magnitude.shiftRight(32).longValue(), 4);
        writeLittleEndian(magnitude.shiftRight(64).longValue(), 4);
        writeLittleEndian((v.signum() < 0 ? 0x80000000L : 0) | ((long) v.scale() << 16), 4);
    }

    public void writeSingle(float value) {
        write(value);
    }

    public void writeDouble(double value) {
        write(value);
    }

    public long seek(int offset, int origin) {
        return stream.seek(offset, origin);
    }

    public void flush() {
        stream.flush();
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        // The flag makes any call after the first, through close or dispose, do nothing.
        if (!disposed) {
            disposed = true;
            stream.flush();
            if (!leaveOpen) {
                stream.close();
            }
        }
    }
}
