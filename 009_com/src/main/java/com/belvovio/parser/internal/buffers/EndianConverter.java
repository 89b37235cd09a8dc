package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.core.shared.engine.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.engine.toolkit.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

/**
 * Provides static methods for writing and reading data values in big endian format.
 */
public class EndianConverter {

    /**
     * Converts the specified 32-bit signed integer to big endian and copies the resulting bytes into buffer.
     *
     * @param value 32-bit signed integer.
     * @param buffer Byte array.
     * @param index Index to write.
     */
    public static void writeInt(int value, byte[] buffer, int index) {
        // Most significant byte first: 0x12345678 is written as 12 34 56 78. No bounds check is
        // done, so index through index + 3 must lie inside buffer.
        buffer[index] = (byte)((value >> 24) & 0xFF);
        buffer[index + 1] = (byte)((value >> 16) & 0xFF);
        buffer[index + 2] = (byte)((value >> 8) & 0xFF);
        buffer[index + 3] = (byte)(value & 0xFF);
    }

    /**
     * Converts the specified 32-bit unsigned integer to big endian and copies the resulting bytes into buffer.
     *  @param value 32-bit unsigned integer held in a long.
     * @param buffer Byte array.
     * @param index Index to write.
     */
    public static void writeUInt(long value, byte[] buffer, int index) {
        // Only the low 32 bits are written. For example, 0x1_00000001L is written as 00 00 00 01.
        buffer[index] = (byte)((value & 0xFFFFFFFFL) >> 24 & 0xFF);
        buffer[index + 1] = (byte)((value & 0xFFFFFFFFL) >> 16 & 0xFF);
        buffer[index + 2] = (byte)((value & 0xFFFFFFFFL) >> 8 & 0xFF);
        buffer[index + 3] = (byte)((value & 0xFFFFFFFFL));
    }

    /**
     * Converts the specified float value to big endian and copies the resulting bytes into buffer.
     *
     * @param value Float value.
     * @param buffer Byte array.
     * @param index Index to write.
     */
    public static void writeFloat(float value, byte[] buffer, int index) {
        // The bytes are stored in reverse order, so the output is big endian only if getBytes
        // yields the least significant byte first. readFloat applies the same reversal before
        // getSingle.
        byte[] tmp = ByteConverter.getBytes(value);
        buffer[index] = tmp[3];
        buffer[index + 1] = tmp[2];
        buffer[index + 2] = tmp[1];
        buffer[index + 3] = tmp[0];
    }

    /**
     * Converts the specified double value to big endian and copies the resulting bytes into buffer.
     *
     * @param value    Double value.
     * @param buffer Byte array.
     * @param index Index to write.
     */
    public static void writeDouble(double value, byte[] buffer, int index) {
        byte[] tmp = ByteConverter.getBytes(value);
        // Same reversal as writeFloat over eight bytes; readDouble mirrors it.
        buffer[index + 0] = tmp[7];
        buffer[index + 1] = tmp[6];
        buffer[index + 2] = tmp[5];
        buffer[index + 3] = tmp[4];
        buffer[index + 4] = tmp[3];
        buffer[index + 5] = tmp[2];
        buffer[index + 6] = tmp[1];
        buffer[index + 7] = tmp[0];
    }

    /**
     * Converts the specified short value to big endian and copies the resulting bytes into buffer.
     *
     * @param value    Short value.
     * @param buffer Byte array.
     * @param index Index to write.
     */
    public static void writeShort(short value, byte[] buffer, int index) {
        // The cast keeps only the low 8 bits of each shift, so -2 is written as FF FE.
        buffer[index] = (byte)(value >> 8);
        buffer[index + 1] = (byte)(value);
    }

    /**
     * Converts the specified unsigned short value to big endian and copies the resulting bytes into buffer.
     *
     * @param value    It works with ushorts as integer.
     * @param buffer Byte array.
     * @param index Index to write.
     */
    public static void writeUShort(int value, byte[] buffer, int index) {
        // The value is masked to 16 bits, so 0x1234 is written as 12 34 and 65536 wraps to 00 00.
        buffer[index] = (byte)((value & 0xFFFF) >> 8);
        buffer[index + 1] = (byte)(value & 0xFFFF);
    }

    /**
     * Returns a 32-bit signed integer converted from the specified buffer and index.
     *
     * @param bytes Byte array.
     * @param startIndex Start index.
     * @return 32-bit signed integer.
     */
    public static int readInt(byte[] bytes, int startIndex) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        // Four bytes must be readable, so startIndex must be between 0 and bytes.length - 4.
        if (startIndex < 0 || startIndex + 4 > bytes.length) {
            throw new ArgumentOutOfRangeException2("index", "The index falls outside the bytes array.");
        }
        // Each byte is masked with 0xff so that sign extension does not spill into higher bits.
        // For example, 80 00 00 01 reads as -2147483647.
        return (bytes[startIndex] & 0xff) << 24 | (bytes[startIndex + 1] & 0xff) << 16
                | (bytes[startIndex + 2] & 0xff) << 8 | (bytes[startIndex + 3] & 0xff);
    }

    /**
     * Returns a float converted from the specified buffer and index.
     *
     * @param bytes Byte array.
     * @param startIndex Start index.
     * @return Float value.
     */
    public static float readFloat(byte[] bytes, int startIndex) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (startIndex < 0 || startIndex + 4 > bytes.length) {
            throw new ArgumentOutOfRangeException2("index", "The index falls outside the bytes array.");
        }

        // Reorder into the reverse layout expected by getSingle, mirroring writeFloat.
        byte[] tmp = new byte[4];
        tmp[0] = bytes[startIndex + 3];
        tmp[1] = bytes[startIndex + 2];
        tmp[2] = bytes[startIndex + 1];
        tmp[3] = bytes[startIndex + 0];

        return ByteConverter.getSingle(tmp, 0);
    }

    /**
     * Returns a double converted from the specified buffer and index.
     *
     * @param bytes Byte array.
     * @param startIndex Start index.
     * @return Double value.
     */
    public static double readDouble(byte[] bytes, int startIndex) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (startIndex < 0 || startIndex + 8 > bytes.length) {
            throw new ArgumentOutOfRangeException2("index", "The index falls outside the bytes array.");
        }

        byte[] tmp = new byte[8];
        tmp[0] = bytes[startIndex + 7];
        tmp[1] = bytes[startIndex + 6];
        tmp[2] = bytes[startIndex + 5];
        tmp[3] = bytes[startIndex + 4];
        tmp[4] = bytes[startIndex + 3];
        tmp[5] = bytes[startIndex + 2];
        tmp[6] = bytes[startIndex + 1];
        tmp[7] = bytes[startIndex + 0];

        return ByteConverter.getDouble(tmp, 0);
    }

    /**
     * Returns a short converted from the specified buffer and index.
     *
     * @param bytes Byte array.
     * @param startIndex Start index.
     * @return Short value.
     */
    public static short readShort(byte[] bytes, int startIndex) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (startIndex < 0 || startIndex + 2 > bytes.length) {
            throw new ArgumentOutOfRangeException2("index", "The index falls outside the bytes array.");
        }

        // The cast to short restores the sign, so FF FE reads as -2.
        return (short)((bytes[startIndex] & 0xff) << 8 | (bytes[startIndex + 1]) & 0xff);
    }
}
