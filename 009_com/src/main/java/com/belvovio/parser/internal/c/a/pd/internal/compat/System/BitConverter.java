/*
 * Static helpers that read numbers from byte arrays and turn values into byte arrays, each
 * delegating to BytesCodec with its boolean flag set to true. The read methods multiply startIndex
 * by 8 before passing it on. The bytesToString methods copy a slice and format it as uppercase
 * hexadecimal with hyphen separators.
 */
package com.belvovio.parser.internal.c.a.pd.internal.compat.System;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.parsing.BytesCodec;

/**
 * Converts base data types to an array of bytes, and an array of bytes to base data types.
 */
public class BitConverter {
    /**
     * startIndex << 3 multiplies the index by 8, so startIndex 2 reaches BytesCodec as 16; masking
     * with 0xffff turns a signed result of -1 into 65535.
     */
    public static int readUInt16(byte[] buffer, int startIndex) {
        return BytesCodec.readInt16(buffer, startIndex << 3, true) & 0xffff;
    }

    /**
     * Masking with 0xffffffffL widens the signed 32-bit result without sign extension, so -1
     * becomes 4294967295.
     */
    public static long readUInt32(byte[] buffer, int startIndex) {
        return BytesCodec.readInt32(buffer, startIndex << 3, true) & 0xffffffffL;
    }

    public static long readInt64(byte[] value, int startIndex) {
        return BytesCodec.readInt64(value, startIndex << 3, true);
    }

    public static int readInt32(byte[] buffer, int startIndex) {
        return BytesCodec.readInt16(buffer, startIndex  << 3, true);
    }

    public static int readInt32Value(byte[] buffer, int startIndex) {
        return BytesCodec.readInt32(buffer, startIndex  << 3, true);
    }

    public static long readInt64Value(byte[] buffer, int startIndex) {
        return BytesCodec.readInt64(buffer, startIndex << 3, true);
    }


    public static float readSingle(byte[] buffer, int startIndex) {
        return BytesCodec.readFloat(buffer, startIndex << 3, true);
    }

    public static double readDouble(byte[] buffer, int startIndex) {
        return BytesCodec.readDouble(buffer, startIndex << 3, true);
    }

    public static byte[] doubleToBytes(double value) {
        return BytesCodec.doubleToBytes(value, true);
    }

    public static byte[] floatToBytes(float value) {
        return BytesCodec.floatToBytes(value, true);
    }

    public static byte[] shortToBytes(short value) {
        return BytesCodec.shortToBytes(value, true);
    }

    public static byte[] uint16ToBytes(int value) {
        // Only the low 16 bits of value are kept, so 65536 is written the same as 0.
        return BytesCodec.shortToBytes((short) (value & 0xffff), true);
    }

    public static byte[] int32ToBytes(int value) {
        return BytesCodec.intToBytes(value, true);
    }

    public static byte[] uint32ToBytes(long value) {
        return BytesCodec.intToBytes((int) (value & 0xffffffffl), true);
    }

    public static byte[] int64ToBytes(long value) {
        return BytesCodec.longToBytes(value, true);
    }

    public static byte[] int64ToBytesValue(long value) {
        return BytesCodec.longToBytes(value, true);
    }

    public static String bytesToString(byte[] value) {
        return bytesToStringAt(value, 0);
    }

    public static String bytesToStringAt(byte[] value, int startIndex) {
        // The slice runs from startIndex to the end of the array, so its length is value.length -
        // startIndex.
        return bytesToStringRange(value, startIndex, value.length - startIndex);
    }

    public static String bytesToStringRange(byte[] value, int startIndex, int length) {
        // The slice is copied into a new array of exactly length bytes; System.arraycopy throws
        // IndexOutOfBoundsException when startIndex or length fall outside value.
        byte[] customBytes = new byte[length];
        System.arraycopy(value, startIndex, customBytes, 0, length);
        return BytesCodec.bytesToString(customBytes, BytesCodec.Radix.HEX,
                BytesCodec.Separator.HYPHEN, false, BytesCodec.LetterCase.UPPER);
    }
}
