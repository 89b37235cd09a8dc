/*
 * Converts between Java values and their raw TIFF byte layout on a wrapped Stream, in one byte
 * order. Every read first pulls an exact run of bytes through readBytes and the read loop, then
 * builds each element with readValue. Every write lays the elements out with putValue into one
 * byte array and writes it. No method seeks, so all reads and writes start at the wrapped stream's
 * current position and move it. Callers such as ByteSource set that position before each read.
 */
package com.aspose.email.internal.tiffio;

import com.aspose.email.internal.tiff.TiffRational;
import com.aspose.email.internal.tiff.TiffSRational;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Reads and writes TIFF field values on a stream in one byte order: little-endian (Intel, "II")
 * or big-endian (Motorola, "MM"). Counts are element counts, taken as unsigned 32-bit values.
 */
public class TiffStream {
    /**
     * The stream's position is shared with anyone else holding it; every read and write here moves
     * it.
     */
    private final Stream stream;
    private final boolean bigEndian;

    /**
     * A little-endian (Intel) stream.
     */
    public TiffStream(Stream stream) {
        this(stream, false);
    }

    public TiffStream(Stream stream, boolean bigEndian) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.stream = stream;
        this.bigEndian = bigEndian;
    }

    public Stream getBaseStream() {
        return stream;
    }

    public Stream getStream() {
        return stream;
    }

    public boolean isBigEndian() {
        return bigEndian;
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public void setPosition(long position) {
        stream.setPosition(position);
    }

    public long getLength() {
        return stream.getLength();
    }

    public long seek(long offset, int origin) {
        return stream.seek(offset, origin);
    }

    /**
     * A single Stream.read may return fewer bytes than asked, so the loop keeps reading until the
     * buffer is full or read returns zero or less. The return value can be below buffer.length at
     * the end of the stream.
     */
    public int read(byte[] buffer) {
        int total = 0;
        while (total < buffer.length) {
            int n = stream.read(buffer, total, buffer.length - total);
            if (n <= 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    public void write(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }

    /**
     * The whole content of the underlying stream.
     */
    public byte[] toArray() {
        // A MemoryStream hands back its content directly. Any other stream is read from position 0
        // and then sought back to where it was, so the caller's position is unchanged.
        if (stream instanceof MemoryStream) {
            return ((MemoryStream) stream).toArray();
        }
        long position = stream.getPosition();
        stream.seek(0, 0);
        byte[] data = new byte[(int) stream.getLength()];
        read(data);
        stream.seek(position, 0);
        return data;
    }

    // Reading

    public byte[] readBytes(long count) {
        // The count is taken as unsigned 32 bits: a count of -1 becomes 4294967295. That is above
        // Integer.MAX_VALUE, so it throws instead of allocating an array.
        long length = count & 0xFFFFFFFFL;
        if (length > Integer.MAX_VALUE) {
            throw cannotRead(length);
        }
        byte[] bytes = new byte[(int) length];
        // A short read throws, but the stream position has still advanced by the bytes that were
        // read.
        if (read(bytes) != length) {
            throw cannotRead(length);
        }
        return bytes;
    }

    public byte[] readSBytes(long count) {
        return readBytes(count);
    }

    private static IllegalStateException cannotRead(long length) {
        return new IllegalStateException("Cannot read " + length + " bytes from stream.");
    }

    /**
     * Assembles size bytes into an unsigned value: big-endian takes them first to last,
     * little-endian last to first. For bytes 01 02, big-endian gives 0x0102 = 258 and
     * little-endian gives 0x0201 = 513. Callers cast the result when they need a signed value.
     */
    private long readValue(byte[] b, int offset, int size) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            int index = bigEndian ? offset + i : offset + size - 1 - i;
            value = (value << 8) | (b[index] & 0xFF);
        }
        return value;
    }

    private byte[] readElements(long count, int size) {
        // The byte count is the element count times the element size; for example, 3 four-byte
        // elements read 12 bytes.
        return readBytes((count & 0xFFFFFFFFL) * size);
    }

    public int readUInt16() {
        return (int) readValue(readBytes(2), 0, 2);
    }

    public long readUInt32() {
        return readValue(readBytes(4), 0, 4);
    }

    public long readUInt() {
        return readUInt32();
    }

    public short[] readShorts(long count) {
        byte[] b = readElements(count, 2);
        short[] result = new short[b.length / 2];
        for (int i = 0; i < result.length; i++) {
            // The cast reinterprets the unsigned 16-bit value as signed, so 0xFFFF becomes -1;
            // readUShorts keeps it as 65535.
            result[i] = (short) readValue(b, i * 2, 2);
        }
        return result;
    }

    public int[] readUShorts(long count) {
        byte[] b = readElements(count, 2);
        int[] result = new int[b.length / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (int) readValue(b, i * 2, 2);
        }
        return result;
    }

    public int[] readInts(long count) {
        byte[] b = readElements(count, 4);
        int[] result = new int[b.length / 4];
        for (int i = 0; i < result.length; i++) {
            // The cast reinterprets the 32-bit value as signed, so 0xFFFFFFFF becomes -1;
            // readUInts keeps it as 4294967295.
            result[i] = (int) readValue(b, i * 4, 4);
        }
        return result;
    }

    public int[] readIntArray(int count) {
        return readInts(count);
    }

    public long[] readUInts(long count) {
        byte[] b = readElements(count, 4);
        long[] result = new long[b.length / 4];
        for (int i = 0; i < result.length; i++) {
            result[i] = readValue(b, i * 4, 4);
        }
        return result;
    }

    public long[] readUIntArray(int count) {
        return readUInts(count);
    }

    public float[] readFloats(long count) {
        // Each float is read as a 32-bit pattern in stream byte order and reinterpreted, so
        // 0x3F800000 gives 1.0f.
        int[] bits = readInts(count);
        float[] result = new float[bits.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = Float.intBitsToFloat(bits[i]);
        }
        return result;
    }

    public float[] readFloatArray(int count) {
        return readFloats(count);
    }

    public double[] readDoubles(long count) {
        byte[] b = readElements(count, 8);
        double[] result = new double[b.length / 8];
        for (int i = 0; i < result.length; i++) {
            // Each double is an 8-byte pattern assembled in stream byte order, then reinterpreted
            // as IEEE 754 bits.
            result[i] = Double.longBitsToDouble(readValue(b, i * 8, 8));
        }
        return result;
    }

    /**
     * Each rational is two unsigned 32-bit values: numerator, then denominator.
     */
    public TiffRational[] readRationals(long count) {
        // Two 32-bit values are read per rational: 3 rationals read 6 values and pair them (0,1),
        // (2,3), (4,5).
        long[] values = readUInts((count & 0xFFFFFFFFL) * 2);
        TiffRational[] result = new TiffRational[values.length / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = new TiffRational(values[2 * i], values[2 * i + 1]);
        }
        return result;
    }

    /**
     * Each rational is two signed 32-bit values: numerator, then denominator.
     */
    public TiffSRational[] readSRationals(long count) {
        // Same pairing as readRationals, but each value is taken as signed, so 0xFFFFFFFF is -1.
        int[] values = readInts((count & 0xFFFFFFFFL) * 2);
        TiffSRational[] result = new TiffSRational[values.length / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = new TiffSRational(values[2 * i], values[2 * i + 1]);
        }
        return result;
    }

    // Writing

    private void writeValue(long value, int size) {
        // Only the low size bytes of value are written, so writeUInt16(0x12345) writes 0x2345.
        byte[] b = new byte[size];
        putValue(b, 0, value, size);
        stream.write(b, 0, size);
    }

    /**
     * Byte i is value shifted right by 8*i. Little-endian stores it at offset+i, and big-endian
     * stores it at the mirrored index. For 0x0102 in 2 bytes, little-endian writes 02 01 and
     * big-endian writes 01 02.
     */
    private void putValue(byte[] b, int offset, long value, int size) {
        for (int i = 0; i < size; i++) {
            int index = bigEndian ? offset + size - 1 - i : offset + i;
            b[index] = (byte) (value >>> (8 * i));
        }
    }

    public void writeBytes(byte[] value) {
        stream.write(value, 0, value.length);
    }

    public void writeSBytes(byte[] value) {
        writeBytes(value);
    }

    public void writeUInt16(int value) {
        writeValue(value, 2);
    }

    /**
     * The short is sign-extended, but only its 2 low bytes are written, so -1 writes FF FF.
     */
    public void writeInt16(short value) {
        writeValue(value, 2);
    }

    public void writeUInt32(long value) {
        writeValue(value, 4);
    }

    public void writeUInt(long value) {
        writeValue(value, 4);
    }

    public void writeInt(int value) {
        writeValue(value, 4);
    }

    public void writeShorts(short[] value) {
        // The whole array is laid out first and written with one call, rather than one stream
        // write per element.
        byte[] b = new byte[value.length * 2];
        for (int i = 0; i < value.length; i++) {
            putValue(b, i * 2, value[i], 2);
        }
        writeBytes(b);
    }

    public void writeUShorts(int[] value) {
        byte[] b = new byte[value.length * 2];
        for (int i = 0; i < value.length; i++) {
            putValue(b, i * 2, value[i], 2);
        }
        writeBytes(b);
    }

    public void writeInts(int[] value) {
        byte[] b = new byte[value.length * 4];
        for (int i = 0; i < value.length; i++) {
            putValue(b, i * 4, value[i], 4);
        }
        writeBytes(b);
    }

    public void writeUInts(long[] value) {
        byte[] b = new byte[value.length * 4];
        for (int i = 0; i < value.length; i++) {
            putValue(b, i * 4, value[i], 4);
        }
        writeBytes(b);
    }

    public void writeFloats(float[] value) {
        byte[] b = new byte[value.length * 4];
        for (int i = 0; i < value.length; i++) {
            // Float.floatToIntBits maps every NaN to one canonical pattern, so NaN payload bits
            // are not kept.
            putValue(b, i * 4, Float.floatToIntBits(value[i]), 4);
        }
        writeBytes(b);
    }

    public void writeDoubles(double[] value) {
        byte[] b = new byte[value.length * 8];
        for (int i = 0; i < value.length; i++) {
            putValue(b, i * 8, Double.doubleToLongBits(value[i]), 8);
        }
        writeBytes(b);
    }

    public void writeRationals(TiffRational[] value) {
        // Each rational goes out as numerator then denominator, 4 bytes each, which is the order
        // readRationals reads back.
        for (TiffRational r : value) {
            writeUInt32(r.getNumerator());
            writeUInt32(r.getDenominator());
        }
    }

    public void writeSRationals(TiffSRational[] value) {
        for (TiffSRational r : value) {
            // Both parts are written as signed 32-bit values, matching readSRationals.
            writeInt(r.getNumerator());
            writeInt(r.getDenominator());
        }
    }
}
