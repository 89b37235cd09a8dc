/*
 * Converts primitive values to and from byte arrays by delegating to EndianConverter, passing the
 * same trailing flag on every call, and formats byte ranges as hyphen-separated text. Each reader
 * shifts its byte index left by three before passing it on, so index 2 becomes 16. Each writer
 * returns the array built by the converter.
 */
package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.compat.platform.runtime.impl.bits.EndianConverter;

public class BytesConverter {
    // the start index is passed on as a bit offset
    public static int readUInt16(byte[] buffer, int startIndex) {
        // Masking with 0xffff widens the signed 16-bit result to its unsigned value, so a raw -1
        // becomes 65535.
        return (EndianConverter.toInt16(buffer, startIndex << 3, true) & 0xffff);
    }

    public static long readUInt32AsLong(byte[] buffer, int startIndex) {
        // The mask is applied in long arithmetic, so the 32 bits stay unsigned: a raw -1 becomes
        // 4294967295.
        return (long) (EndianConverter.toInt32(buffer, startIndex << 3, true) & 0xffffffffL);
    }

    public static long readInt64(byte[] buffer, int startIndex) {
        return EndianConverter.toInt64(buffer, startIndex << 3, true);
    }

    public static int readInt32(byte[] buffer, int startIndex) {
        return EndianConverter.toInt16(buffer, startIndex << 3, true);
    }

    public static int readUInt32(byte[] buffer, int startIndex) {
        return EndianConverter.toInt32(buffer, startIndex << 3, true);
    }

    public static long readLong(byte[] buffer, int startIndex) {
        return EndianConverter.toInt64(buffer, startIndex<<3, true);
    }

    public static float readFloat(byte[] buffer, int startIndex) {
        return EndianConverter.toSingle(buffer, startIndex << 3, true);
    }

    public static double readDouble(byte[] buffer, int startIndex) {
        return EndianConverter.toDouble(buffer, startIndex << 3, true);
    }

    public static byte[] booleanToBytes(Boolean value){
        byte[] buffer = new byte[1];
        // Unboxing a null Boolean throws NullPointerException; true gives {1} and false gives {0}.
        buffer[0] = (byte) (value ? 1 : 0);
        return buffer;
    }

    public static byte[] doubleToBytes(double value){
        return EndianConverter.getBytes(value, true);
    }

    public static byte[] floatToBytes(float value){
        return EndianConverter.getBytes(value, true);
    }

    public static byte[] shortToBytes(short value){
        return EndianConverter.getBytes(value, true);
    }

    public static byte[] ushortToBytes(int value){
        // Only the low 16 bits are kept, so 65535 and -1 produce the same bytes.
        return EndianConverter.getBytes((short)(value & 0xffff), true);
    }

    public static byte[] intToBytes(int value){
        return EndianConverter.getBytes(value, true);
    }

    public static byte[] uintToBytes(long value){
        // Only the low 32 bits are kept, so 4294967296 is written as 0.
        return EndianConverter.getBytes((int)(value & 0xffffffffL), true);
    }

    public static byte[] longToBytes(long value){
        return EndianConverter.getBytes(value, true);
    }

    public static byte[] longToBytesBE(long value){
        return EndianConverter.getBytes(value, true);
    }

    public static String toString(byte[] buffer){
        return toStringFrom(buffer, 0);
    }

    public static String toStringFrom(byte[] buffer, int startIndex){
        // The length is the rest of the array after startIndex, so a startIndex equal to
        // buffer.length gives an empty range.
        return toString(buffer, startIndex, buffer.length - startIndex);
    }

    public static String toString(byte[] buffer, int startIndex, int length){
        byte[] clone = new byte[length];
        // Copying the range gives the formatter exactly length bytes. A negative length fails on
        // the allocation above, and a range past the array end makes System.arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(buffer, startIndex, clone, 0, length);
        return EndianConverter.format(clone, EndianConverter.ArrayFormatOptions.DEFAULT, EndianConverter.Separator.HYPHEN, false, EndianConverter.TextEncoding.DEFAULT);
    }
}
