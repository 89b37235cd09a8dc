/*
 * Converts primitive values to and from byte arrays, handing the byte work to ByteConverter with a
 * fixed byte-order flag and adding unsigned views by masking. Readers take an array and an index,
 * and writers take a value. int64BitsToDouble and doubleToInt64Bits reinterpret bits by writing
 * one type and reading the other back.
 */
package com.aspose.email.system;

import com.aspose.email.internal.binary.ByteConverter;

public class BitConverter
{
    /**
     * Passed as the byte-order flag to every ByteConverter call here; it is a constant, so the
     * order never changes at run time.
     */
    public static final boolean IsLittleEndian = true;

    public static int toUInt16(byte[] data, int index)
    {
        // The index reaches ByteConverter shifted left by three (times eight), as in every reader
        // except toBoolean. Masking with 65535 drops sign extension, so a stored short of -1 comes
        // back as 65535.
        return ByteConverter.readShort(data, (index << 3), IsLittleEndian) & 65535;
    }

    public static long toUInt32(byte[] data, int index)
    {
        // Masking with 0xffffffffL gives 0..4294967295; a stored int of -1 yields 4294967295.
        return ByteConverter.readInt(data, (index << 3), IsLittleEndian) & 0xffffffffL;
    }

    public static long toUInt64(byte[] data, int index)
    {
        // Same call as toInt64: Java has no unsigned long, so values above Long.MAX_VALUE come
        // back negative.
        return ByteConverter.readLong(data, (index << 3), IsLittleEndian);
    }

    public static short toInt16(byte[] data, int index)
    {
        return ByteConverter.readShort(data, (index << 3), IsLittleEndian);
    }

    public static int toInt32(byte[] data, int index)
    {
        return ByteConverter.readInt(data, (index << 3), IsLittleEndian);
    }

    public static long toInt64(byte[] data, int index)
    {
        return ByteConverter.readLong(data, (index << 3), IsLittleEndian);
    }

    public static boolean toBoolean(byte[] data, int index)
    {
        // Reads the byte at index directly, without the shift the other readers use; any non-zero
        // byte is true.
        return data[index] != (byte) (0);
    }

    public static char toChar(byte[] data, int index)
    {
        return (char) ByteConverter.readShort(data, (index << 3), IsLittleEndian);
    }

    public static float toSingle(byte[] data, int index)
    {
        return ByteConverter.readFloat(data, (index << 3), IsLittleEndian);
    }

    public static double toDouble(byte[] data, int index)
    {
        return ByteConverter.readDouble(data, (index << 3), IsLittleEndian);
    }

    public static byte[] getBytes(byte data)
    {
        return new byte[] { data };
    }

    public static byte[] getBytesBoolean(Boolean data)
    {
    	byte[] result = new byte[1];
        // A null Boolean throws NullPointerException on unboxing; true becomes 1 and false 0.
        result[0] = (byte)(data ? 1 : 0);
        return result;
    }

    public static byte[] getBytesChar(char data)
    {
        // The cast keeps all 16 bits, so chars above 32767 survive the trip through the signed
        // short.
        return getBytesInt16((short) data);
    }

    public static byte[] getBytesDouble(double data)
    {
        return ByteConverter.doubleToBytes(data, IsLittleEndian);
    }

    public static byte[] getBytesSingle(float data)
    {
        return ByteConverter.floatToBytes(data, IsLittleEndian);
    }

    public static byte[] getBytesInt16(short data)
    {
        return ByteConverter.shortToBytes(data, IsLittleEndian);
    }

    public static byte[] getBytesUInt16(int data)
    {
        // Keeps only the low 16 bits: 70000 becomes 4464.
        return ByteConverter.shortToBytes((short) (data & 65535), IsLittleEndian);
    }

    public static byte[] getBytesInt32(int data)
    {
        return ByteConverter.intToBytes(data, IsLittleEndian);
    }

    public static byte[] getBytesUInt32(long data)
    {
        // Keeps the low 32 bits of the long.
        return ByteConverter.intToBytes((int) (data & 0xffffffffL), IsLittleEndian);
    }

    public static byte[] getBytesInt64(long data)
    {
        return ByteConverter.longToBytes(data, IsLittleEndian);
    }

    public static byte[] getBytesUInt64(long data)
    {
        // Same bytes as getBytesInt64; the unsigned view only matters when reading back.
        return ByteConverter.longToBytes(data, IsLittleEndian);
    }

    public static String toString(byte[] data)
    {
        return toString(data, 0);
    }

    public static String toString(byte[] data, int index)
    {
        // Formats from index to the end of the array.
        return toString(data, index, data.length - index);
    }

    public static String toString(byte[] data, int index, int length)
    {
        byte[] toConv = new byte[length];
        // The range is copied first; arraycopy throws if index or length reach outside data.
        System.arraycopy(data, index, toConv, 0, length);
        return ByteConverter.formatBytes(toConv, com.aspose.email.internal.binary.ByteStyle.DEFAULT, com.aspose.email.internal.binary.Separator.SPACE, false, com.aspose.email.internal.binary.FormatTemplate.NONE);
    }

    public static double int64BitsToDouble(long value) {
        // Writes the long and reads the same bytes back as a double with the same byte order, so
        // the bit pattern is kept, not the numeric value.
        return toDouble(getBytesInt64(value), 0);
    }

    public static long doubleToInt64Bits(double value) {
        return toInt64(getBytesDouble(value), 0);
    }
}
