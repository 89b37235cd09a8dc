/*
 * Overrides twelve of BinaryStream's conversion hooks so that every typed read and write goes
 * element by element through BigEndianConverter instead of the base class's conversions. Each
 * decode hook walks the raw buffer in steps of the element size: 8 for doubles, 4 for floats, ints
 * and longs, and 2 for shorts. Each encode hook writes element i at offset i times that size.
 * encodeLongPairs is not overridden, so it keeps the base class's UnsignedConverter path.
 */
package com.aspose.ms.lang.common.io.converters.binary;

import com.aspose.ms.palette.BigEndianConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public final class ArrayBinaryStream extends BinaryStream {
    public ArrayBinaryStream(SeekableStream stream) {
        super(stream);
    }

    public ArrayBinaryStream(SeekableStream stream, boolean ownsStream) {
        super(stream, ownsStream);
    }

    @Override
    protected double[] decodeDoubles(byte[] buffer) {
        // Integer division drops trailing bytes that do not fill a whole element. A 20-byte buffer
        // gives 2 doubles and its last 4 bytes are ignored, and an empty buffer gives an empty
        // array.
        double[] ret = new double[buffer.length / 8];

        for (int i = 0; i < buffer.length / 8; i++) {
            ret[i] = BigEndianConverter.readDouble(buffer, i * 8);
        }

        return ret;
    }

    @Override
    protected float[] decodeFloats(byte[] buffer) {
        float[] ret = new float[buffer.length / 4];

        for (int i = 0; i < buffer.length / 4; i++) {
            ret[i] = BigEndianConverter.readFloat(buffer, i * 4);
        }

        return ret;
    }

    @Override
    protected int[] decodeInts(byte[] buffer) {
        int[] ret = new int[buffer.length / 4];

        for (int i = 0; i < buffer.length / 4; i++) {
            ret[i] = BigEndianConverter.readInt(buffer, i * 4);
        }

        return ret;
    }

    @Override
    protected short[] decodeShorts(byte[] buffer) {
        short[] ret = new short[buffer.length / 2];

        for (int i = 0; i < buffer.length / 2; i++) {
            ret[i] = BigEndianConverter.readShort(buffer, i * 2);
        }

        return ret;
    }

    @Override
    protected long[] decodeLongs(byte[] buffer) {
        // Longs take 4 bytes each and are read as unsigned 32-bit values through readUInt. This is
        // the same width BinaryStream.readLongs requests (count * 4) and encodeLongs writes, so 12
        // bytes decode to 3 longs.
        long[] ret = new long[buffer.length / 4];

        for (int i = 0; i < buffer.length / 4; i++) {
            ret[i] = BigEndianConverter.readUInt(buffer, i * 4);
        }

        return ret;
    }

    @Override
    protected int[] decodeUnsignedShorts(byte[] buffer) {
        // Values are returned in an int array, matching the int[] that encodeUnsignedShorts takes.
        int[] ret = new int[buffer.length / 2];

        for (int i = 0; i < buffer.length / 2; i++) {
            ret[i] = BigEndianConverter.readUShort(buffer, i * 2);
        }

        return ret;
    }

    @Override
    protected void encodeInts(int[] items, byte[] buffer) {
        for (int i = 0; i < items.length; i++) {
            BigEndianConverter.writeInt(items[i], buffer, i * 4);
        }
    }

    @Override
    protected void encodeLongs(long[] items, byte[] buffer) {
        // Each value is written as an unsigned 32-bit integer.
        for (int i = 0; i < items.length; i++) {
            BigEndianConverter.writeUInt(items[i], buffer, i * 4);
        }
    }

    @Override
    protected void encodeShorts(short[] items, byte[] buffer) {
        for (int i = 0; i < items.length; i++) {
            BigEndianConverter.writeShort(items[i], buffer, i * 2);
        }
    }

    @Override
    protected void encodeUnsignedShorts(int[] items, byte[] buffer) {
        for (int i = 0; i < items.length; i++) {
            BigEndianConverter.writeUShort(items[i], buffer, i * 2);
        }
    }

    @Override
    protected void encodeFloats(float[] items, byte[] buffer) {
        // The buffer must hold at least items.length * 4 bytes, and BinaryStream.writeFloats
        // allocates exactly that.
        for (int i = 0; i < items.length; i++) {
            BigEndianConverter.writeFloat(items[i], buffer, i * 4);
        }
    }

    @Override
    protected void encodeDoubles(double[] items, byte[] buffer) {
        for (int i = 0; i < items.length; i++) {
            BigEndianConverter.writeDouble(items[i], buffer, i * 8);
        }
    }
}
