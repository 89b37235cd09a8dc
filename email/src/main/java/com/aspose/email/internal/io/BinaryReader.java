package com.aspose.email.internal.io;

import com.aspose.email.internal.text.CharsetHolder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.EndOfStreamException;
import com.aspose.email.system.io.Stream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads little-endian numbers, bytes and text from a Stream. Numbers and fixed-size reads throw
 * EndOfStreamException when the stream ends first; readBytes returns fewer bytes at the end.
 * Text is UTF-8 unless an encoding (any of the encoding classes, or a Charset) is given.
 */
public class BinaryReader implements IDisposable {
    private final Stream stream;
    private final Charset charset;
    private final boolean leaveOpen;
    private boolean disposed;

    public BinaryReader(Stream stream) {
        this(stream, null, false);
    }

    public BinaryReader(Stream stream, Object encoding) {
        this(stream, encoding, false);
    }

    public BinaryReader(Stream stream, Object encoding, boolean leaveOpen) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }
        this.stream = stream;
        this.charset = encoding instanceof CharsetHolder ? ((CharsetHolder) encoding).getJavaCharset()
                : encoding instanceof Charset ? (Charset) encoding : StandardCharsets.UTF_8;
        this.leaveOpen = leaveOpen;
    }

    public Stream getBaseStream() {
        return stream;
    }

    public Stream getStream() {
        return stream;
    }

    private byte[] readExactly(int count) {
        byte[] b = new byte[count];
        int n = 0;
        while (n < count) {
            int r = stream.read(b, n, count - n);
            if (r <= 0) {
                throw new EndOfStreamException("Unable to read beyond the end of the stream.");
            }
            n += r;
        }
        return b;
    }

    private long readLittleEndian(int size) {
        byte[] b = readExactly(size);
        long v = 0;
        for (int i = size - 1; i >= 0; i--) {
            v = (v << 8) | (b[i] & 0xFF);
        }
        return v;
    }

    public int read(byte[] buffer, int index, int count) {
        return stream.read(buffer, index, count);
    }

    /**
     * Up to count bytes (fewer at the end of the stream).
     */
    public byte[] readBytes(int count) {
        byte[] b = new byte[count];
        int n = 0;
        while (n < count) {
            int r = stream.read(b, n, count - n);
            if (r <= 0) {
                break;
            }
            n += r;
        }
        if (n == count) {
            return b;
        }
        byte[] shorter = new byte[n];
        System.arraycopy(b, 0, shorter, 0, n);
        return shorter;
    }

    /**
     * The bytes from the current position to the end of the stream.
     */
    public byte[] readToEnd() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int r;
        while ((r = stream.read(buf, 0, buf.length)) > 0) {
            out.write(buf, 0, r);
        }
        return out.toByteArray();
    }

    public byte readByte() {
        int b = stream.readByte();
        if (b < 0) {
            throw new EndOfStreamException("Unable to read beyond the end of the stream.");
        }
        return (byte) b;
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public short readInt16() {
        return (short) readLittleEndian(2);
    }

    public short readShort() {
        return readInt16();
    }

    public int readUInt16() {
        return (int) readLittleEndian(2);
    }

    public int readUnsignedShort() {
        return readUInt16();
    }

    public int readInt32() {
        return (int) readLittleEndian(4);
    }

    public int readInt() {
        return readInt32();
    }

    public long readUInt32() {
        return readLittleEndian(4);
    }

    public long readUnsignedInt() {
        return readUInt32();
    }

    public long readInt64() {
        return readLittleEndian(8);
    }

    public long readLong() {
        return readInt64();
    }

    /**
     * The 64 bits as a long (callers treat it as unsigned).
     */
    public long readUInt64() {
        return readLittleEndian(8);
    }

    public long readUnsignedLong() {
        return readUInt64();
    }

    public float readSingle() {
        return Float.intBitsToFloat(readInt32());
    }

    public double readDouble() {
        return Double.longBitsToDouble(readInt64());
    }

    /**
     * A 16-byte decimal: 96-bit unsigned magnitude (low, middle, high 32 bits), then flags holding the
     * scale in bits 16-23 and the sign in bit 31.
     */
    public java.math.BigDecimal readDecimal() {
        long lo = readUInt32();
        long mid = readUInt32();
        long hi = readUInt32();
        int flags = readInt32();
        java.math.BigInteger magnitude = java.math.BigInteger.valueOf(hi).shiftLeft(64)
                .or(java.math.BigInteger.valueOf(mid).shiftLeft(32)).or(java.math.BigInteger.valueOf(lo));
        if (flags < 0) {
            magnitude = magnitude.negate();
        }
        return new java.math.BigDecimal(magnitude, (flags >> 16) & 0xFF);
    }

    /**
     * Reads count characters in the reader's encoding.
     */
    public char[] readChars(int count) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < count) {
            int c = readChar();
            if (c < 0) {
                break;
            }
            sb.append((char) c);
        }
        return sb.toString().toCharArray();
    }

    private int readChar() {
        int max = (int) Math.ceil(charset.newEncoder().maxBytesPerChar());
        byte[] b = new byte[max];
        for (int n = 0; n < max; n++) {
            int v = stream.readByte();
            if (v < 0) {
                return -1;
            }
            b[n] = (byte) v;
            java.nio.charset.CharsetDecoder dec = charset.newDecoder();
            try {
                java.nio.CharBuffer cb = dec.decode(java.nio.ByteBuffer.wrap(b, 0, n + 1));
                if (cb.length() > 0) {
                    return cb.charAt(0);
                }
            } catch (java.nio.charset.CharacterCodingException e) {
                // not a whole character yet
            }
        }
        return 0xFFFD;
    }

    /**
     * A string written with a 7-bit encoded length prefix, as BinaryWriter.write(String) writes it.
     */
    public String readString() {
        int length = 0;
        int shift = 0;
        while (true) {
            int b = readByte() & 0xFF;
            length |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
            shift += 7;
        }
        return new String(readExactly(length), charset);
    }

    /**
     * The next byte without taking it, or -1 at the end (the stream must be seekable).
     */
    public int peekByte() {
        if (!stream.canSeek()) {
            return -1;
        }
        long pos = stream.getPosition();
        int b = stream.readByte();
        stream.setPosition(pos);
        return b;
    }

    /**
     * The next character without taking it, or -1 at the end (the stream must be seekable).
     */
    public int peekChar() {
        if (!stream.canSeek()) {
            return -1;
        }
        long pos = stream.getPosition();
        int c = readChar();
        stream.setPosition(pos);
        return c;
    }

    public void skip(int count) {
        stream.seek(count, 1);
    }

    public void skipBytes(int count) {
        stream.seek(count, 1);
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        if (!disposed) {
            disposed = true;
            if (!leaveOpen) {
                stream.close();
            }
        }
    }
}
