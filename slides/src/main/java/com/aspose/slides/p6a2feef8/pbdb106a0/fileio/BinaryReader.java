/*
 * Reads numbers by pulling single bytes through the wrapped stream's readByte and joining them low
 * byte first in little, so every fixed-size read takes exactly that many bytes or throws. Signed
 * results narrow the joined long to their Java type, and unsigned ones keep it whole in a wider
 * type. Byte runs go straight to the stream's bulk read. Closing or disposing the reader closes
 * the wrapped stream.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.fileio;

/**
 * Reads little-endian numbers and byte runs from a stream, as a .NET BinaryReader does; the
 * unsigned values come back in the next wider Java type.
 */
public class BinaryReader {
    private final SeekableStream stream;

    public BinaryReader(SeekableStream stream) {
        this.stream = stream;
    }

    public SeekableStream getBaseStream() {
        return stream;
    }

    public SeekableStream getStream() {
        return stream;
    }

    public void close() {
        stream.close();
    }

    public void dispose() {
        close();
    }

    public int read(byte[] buffer, int offset, int count) {
        return stream.read(buffer, offset, count);
    }

    public int readInto(byte[] buffer, int offset, int count) {
        return read(buffer, offset, count);
    }

    private int next() {
        int b = stream.readByte();
        // readByte gives -1 at the end, so a short stream throws here instead of folding -1 into a
        // number.
        if (b < 0) {
            throw new IllegalStateException("unexpected end of stream");
        }
        return b;
    }

    private long little(int size) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            // The byte is widened to long before shifting; an int shift of 56 would wrap to 24.
            // For example, bytes 0x34, 0x12 give 0x34 | 0x12 << 8 = 0x1234.
            value |= ((long) next()) << (8 * i);
        }
        return value;
    }

    public byte readByte() {
        return (byte) next();
    }

    public byte readRawByte() {
        return readByte();
    }

    public int readUnsignedByte() {
        return next();
    }

    public boolean readBoolean() {
        return next() != 0;
    }

    /** count bytes, or fewer at the end of the stream. */
    public byte[] readBytes(int count) {
        byte[] data = new byte[count];
        int done = 0;
        // A single read may return fewer bytes than asked, so this loops until count bytes arrive.
        // A read of 0 ends it early with an array trimmed to the bytes got, so callers must check
        // the length.
        while (done < count) {
            int n = stream.read(data, done, count - done);
            if (n <= 0) {
                return java.util.Arrays.copyOf(data, done);
            }
            done += n;
        }
        return data;
    }

    public byte[] readByteArray(int count) {
        return readBytes(count);
    }

    public short readInt16() {
        // The cast keeps the low 16 bits as signed: bytes 0xFF, 0xFF give -1 here but 65535 from
        // readUInt16.
        return (short) little(2);
    }

    public short readShort() {
        return readInt16();
    }

    public int readUInt16() {
        return (int) little(2);
    }

    public int readUShort() {
        return readUInt16();
    }

    public int readUnsignedShort() {
        return readUInt16();
    }

    public void skipUInt16() {
        little(2);
    }

    public int readInt32() {
        return (int) little(4);
    }

    public int readInt() {
        return readInt32();
    }

    public long readUInt32() {
        // Kept as a long so that bytes FF FF FF FF read as 4294967295 rather than -1.
        return little(4);
    }

    public long readUInt() {
        return readUInt32();
    }

    public long readUnsignedInt() {
        return readUInt32();
    }

    public long readInt64() {
        return little(8);
    }

    public long readLong() {
        return readInt64();
    }
}
