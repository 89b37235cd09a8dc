/*
 * Reads 16-, 32- and 64-bit integers and floating-point values at a byte index in a byte array,
 * and turns numbers into byte arrays. Every call is forwarded to EndianBitConverter with the flag
 * true. The class keeps no state. The unsigned variants only widen or narrow the signed results
 * with masks.
 */
package com.belvovio.parser.internal.arrays.ms.System;

// Start indexes are converted to bit offsets (startIndex << 3) for the core converter.
public class BigEndianConverter {


    /**
     * Masking the signed 16-bit result gives its unsigned value, so a stored -1 reads as 65535. A
     * startIndex of 2 reaches the converter as bit offset 16.
     */
    public static int toUInt16(byte[] value, int startIndex) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.EndianBitConverter.readInt16(value, startIndex << 3, true) & 0xffff;
    }

    /**
     * The 32-bit mask needs a long result; a stored -1 reads as 4294967295.
     */
    public static long toUInt32(byte[] value, int startIndex) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.EndianBitConverter.readInt32(value, startIndex << 3, true) & 0xffffffffL;
    }

    /**
     * No mask is applied, so a value with its top bit set comes back as a negative long.
     */
    public static long toUInt64(byte[] value, int startIndex) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.EndianBitConverter.readInt64(value, startIndex << 3, true);
    }

    public static int toInt16(byte[] value, int startIndex) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.EndianBitConverter.readInt16(value, startIndex << 3, true);
    }

    public static int toInt32(byte[] value, int startIndex) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.EndianBitConverter.readInt32(value, startIndex << 3, true);
    }

    public static long toInt64(byte[] value, int startIndex) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.EndianBitConverter.readInt64(value, startIndex << 3, true);
    }

    public static float toSingle(byte[] value, int startIndex) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.EndianBitConverter.readSingle(value, startIndex << 3, true);
    }

    public static double toDouble(byte[] value, int startIndex) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.EndianBitConverter.readDouble(value, startIndex << 3, true);
    }

    public static byte[] doubleToBytes(double value) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.EndianBitConverter.getDoubleBytes(value, true);
    }

    public static byte[] floatToBytes(float value) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.EndianBitConverter.getSingleBytes(value, true);
    }

    /**
     * Only the low 16 bits are kept before narrowing, so 65535 is written as the short -1 and any
     * higher bits are dropped.
     */
    public static byte[] shortToBytes(int value) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.EndianBitConverter.getInt16Bytes((short) (value & 0xFFFF), true);
    }

    public static byte[] intToBytes(int value) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.EndianBitConverter.getInt32Bytes(value, true);
    }

    /**
     * Only the low 32 bits are kept, so 4294967295 is written as the int -1.
     */
    public static byte[] uintToBytes(long value) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.EndianBitConverter.getInt32Bytes((int) (value & 0xFFFFFFFFL), true);
    }

    public static byte[] longToBytes(long value) {
        return com.belvovio.parser.internal.compat.runtime.ms.core.System.EndianBitConverter.getInt64Bytes(value, true);
    }
}
