/*
 * Converts numbers to and from byte arrays at a caller-given offset, lowest byte first, except for
 * one 16-bit reader that takes the highest byte first. Unsigned readers mask the signed result
 * into the next wider type. Doubles are handled as two 32-bit halves, with the low half at offset.
 * Writers keep only the low bits of their value. Offsets are not checked, so an index past the
 * array throws ArrayIndexOutOfBoundsException.
 */
package com.aspose.email.internal.raster;

/**
 * Reads and writes numbers in byte arrays at a byte offset, lowest byte first (little-endian), except
 * readBigEndianShort which reads the highest byte first. Unsigned values come back in the next wider type.
 */
public final class NumberBytes {
    private NumberBytes() {
    }

    public static short toInt16(byte[] data, int offset) {
        // The high byte is not masked because the short cast drops its sign-extended bits, so
        // bytes 0x34, 0x12 give 0x1234 and 0xFF, 0xFF give -1.
        return (short) ((data[offset] & 0xFF) | (data[offset + 1] << 8));
    }

    public static int toUInt16(byte[] data, int offset) {
        // Masking the signed result turns -1 into 65535.
        return toInt16(data, offset) & 0xFFFF;
    }

    public static int toInt32(byte[] data, int offset) {
        // The last byte needs no mask because shifting it by 24 pushes its sign bits out of the
        // int.
        return (data[offset] & 0xFF)
                | ((data[offset + 1] & 0xFF) << 8)
                | ((data[offset + 2] & 0xFF) << 16)
                | (data[offset + 3] << 24);
    }

    public static long toUInt32(byte[] data, int offset) {
        // Widening with the mask turns -1 into 4294967295.
        return toInt32(data, offset) & 0xFFFFFFFFL;
    }

    public static float toFloat(byte[] data, int offset) {
        return Float.intBitsToFloat(toInt32(data, offset));
    }

    public static double toDouble(byte[] data, int offset) {
        // The low half must be unsigned, or its sign bits would fill the upper 32 bits when the
        // two halves are ORed.
        return Double.longBitsToDouble(toUInt32(data, offset) | ((long) toInt32(data, offset + 4) << 32));
    }

    public static short readBigEndianShort(byte[] data, int offset) {
        // Bytes 0x12, 0x34 give 0x1234.
        return (short) (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
    }

    public static void writeInt16(short value, byte[] data, int offset) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
    }

    public static void writeUInt16(int value, byte[] data, int offset) {
        // Only the low 16 bits are written, so 65535 is written as FF FF.
        writeInt16((short) value, data, offset);
    }

    public static void writeInt32(int value, byte[] data, int offset) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }

    public static void writeUInt32(long value, byte[] data, int offset) {
        writeInt32((int) value, data, offset);
    }

    public static void writeFloat(float value, byte[] data, int offset) {
        writeInt32(Float.floatToIntBits(value), data, offset);
    }

    public static void writeDouble(double value, byte[] data, int offset) {
        long bits = Double.doubleToLongBits(value);
        writeInt32((int) bits, data, offset);
        writeInt32((int) (bits >>> 32), data, offset + 4);
    }
}
