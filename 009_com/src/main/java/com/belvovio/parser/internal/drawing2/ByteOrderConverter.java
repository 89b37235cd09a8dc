package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

/// <summary>
/// Provides static members to write and read primitive types as array of bytes in network byte order (big-endian).
/// </summary>
public class ByteOrderConverter {
    /// <summary>
    /// Writes the specified <see cref="Int32"/> value as 4-byte big-endian
    /// sequence into the specified <see cref="byte"/> array.
    /// </summary>
    /// <param name="source">The value to write in network byte order.</param>
    /// <param name="destination">The destination array to write the value.</param>
    /// <param name="index">The start index of destination array to write to.</param>
    public static void writeInt(int source, byte[] destination, int index) {
        // For example, 0x01020304 is written as 01 02 03 04. None of the write methods check their
        // arguments: too short an array throws ArrayIndexOutOfBoundsException after the earlier
        // bytes are already written.
        destination[index] = (byte) ((source >> 24) & 0xff);
        destination[index + 1] = (byte) ((source >> 16) & 0xff);
        destination[index + 2] = (byte) ((source >> 8) & 0xff);
        destination[index + 3] = (byte) (source & 0xff);
    }

    /// <summary>
    /// Writes the low 32 bits of the specified value as 4-byte big-endian
    /// sequence into the specified <see cref="byte"/> array.
    /// </summary>
    /// <param name="source">The value to write in network byte order.</param>
    /// <param name="destination">The destination array to write the value.</param>
    /// <param name="index">The start index of destination array to write to.</param>
    public static void writeLong(long source, byte[] destination, int index) {
        // Only the low 32 bits are kept. For example, 0x100000005L is written as 00 00 00 05.
        destination[index] = (byte) ((source & 0xffffffffL) >> 24 & 0xff);
        destination[index + 1] = (byte) ((source & 0xffffffffL) >> 16 & 0xff);
        destination[index + 2] = (byte) ((source & 0xffffffffL) >> 8 & 0xff);
        destination[index + 3] = (byte) (source & 0xffffffffL & 0xff);
    }

    /// <summary>
    /// Writes the specified <see cref="Single"/> value as 4-byte big-endian
    /// sequence into the specified <see cref="byte"/> array.
    /// </summary>
    /// <param name="source">The value to write in network byte order.</param>
    /// <param name="destination">The destination array to write the value.</param>
    /// <param name="index">The start index of destination array to write to.</param>
    public static void writeFloat(float source, byte[] destination, int index) {
        // The converter's bytes are stored in reverse order; readFloat applies the same reversal
        // before calling BytesConverter.readFloat.
        byte[] floatBytes = BytesConverter.floatToBytes(source);
        destination[index] = floatBytes[3];
        destination[index + 1] = floatBytes[2];
        destination[index + 2] = floatBytes[1];
        destination[index + 3] = floatBytes[0];
    }

    /// <summary>
    /// Writes the specified <see cref="Double"/> value as 8-byte big-endian
    /// sequence into the specified <see cref="byte"/> array.
    /// </summary>
    /// <param name="source">The value to write in network byte order.</param>
    /// <param name="destination">The destination array to write the value.</param>
    /// <param name="index">The start index of destination array to write to.</param>
    public static void writeDouble(double source, byte[] destination, int index) {
        // Same reversal as writeFloat, over eight bytes; readDouble reverses them back.
        byte[] dblBytes = BytesConverter.doubleToBytes(source);
        destination[0 + index] = dblBytes[7];
        destination[1 + index] = dblBytes[6];
        destination[2 + index] = dblBytes[5];
        destination[3 + index] = dblBytes[4];
        destination[4 + index] = dblBytes[3];
        destination[5 + index] = dblBytes[2];
        destination[6 + index] = dblBytes[1];
        destination[7 + index] = dblBytes[0];
    }

    /// <summary>
    /// Writes the specified <see cref="Int16"/> value as 2-byte big-endian
    /// sequence into the specified <see cref="byte"/> array.
    /// </summary>
    /// <param name="source">The value to write in network byte order.</param>
    /// <param name="destination">The destination array to write the value.</param>
    /// <param name="index">The start index of destination array to write to.</param>
    public static void writeShort(short source, byte[] destination, int index) {
        // The cast keeps the low 8 bits of each part. For example, -2 (0xFFFE) is written as FF
        // FE.
        destination[index] = (byte) (source >> 8);
        destination[index + 1] = (byte) source;
    }

    /// <summary>
    /// Writes the specified <see cref="UInt16"/> value as 2-byte big-endian
    /// sequence into the specified <see cref="byte"/> array.
    /// </summary>
    /// <param name="source">The value to write in network byte order.</param>
    /// <param name="destination">The destination array to write the value.</param>
    /// <param name="index">The start index of destination array to write to.</param>
    public static void writeUnsignedShort(int source, byte[] destination, int index) {
        // The mask limits the value to 16 bits. For example, 65535 gives FF FF, and 65536 gives 00
        // 00.
        destination[index] = (byte) ((source & 0xffff) >> 8);
        destination[index + 1] = (byte) (source & 0xffff);
    }

    /// <summary>
    /// Converts array of network ordered bytes (big-endian) to <see cref="Int32"/> value.
    /// </summary>
    /// <param name="bytes">The data.</param>
    /// <param name="index">The offset from index zero.</param>
    /// <returns>The <see cref="Int32"/> value obtained from the bytes data.</returns>
    /// <exception cref="ArgumentNullException">The <paramref name="bytes" /> is <c>null</c>.</exception>
    /// <exception cref="ArgumentOutOfRangeException">The <paramref name="index" /> falls outside the <paramref name="bytes"/> array.</exception>
    public static int readInt(byte[] bytes, int index) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }

        // The four bytes must fit inside the array. For example, length 6 with index 3 is
        // rejected.
        if (index < 0 || index + 4 > bytes.length) {
            throw new ArgumentOutOfRangeException2("index",
                    "The index falls outside the bytes array.");
        }

        // Adding 256 turns negative bytes into 0..255 before shifting, so sign bits do not spread.
        // For example, FF 00 00 01 gives 0xFF000001, which is -16777215.
        return ((int) ((bytes[index] < 0) ? bytes[index] + 256 : bytes[index]) << 24) |
                ((int) ((bytes[index + 1] < 0) ? bytes[index + 1] + 256 : bytes[index + 1]) << 16) |
                ((int) ((bytes[index + 2] < 0) ? bytes[index + 2] + 256 : bytes[index + 2]) << 8) |
                (int) ((bytes[index + 3] < 0) ? bytes[index + 3] + 256 : bytes[index + 3]);
    }

    /// <summary>
    /// Converts array of network ordered bytes (big-endian) to <see cref="Single"/> value.
    /// </summary>
    /// <param name="bytes">The data.</param>
    /// <param name="index">The offset from index zero.</param>
    /// <returns>The <see cref="Single"/> value obtained from the bytes data.</returns>
    /// <exception cref="ArgumentNullException">The <paramref name="bytes" /> is <c>null</c>.</exception>
    /// <exception cref="ArgumentOutOfRangeException">The <paramref name="index" /> falls outside the <paramref name="bytes"/> array.</exception>
    public static float readFloat(byte[] bytes, int index) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }

        if (index < 0 || index + 4 > bytes.length) {
            throw new ArgumentOutOfRangeException2("index",
                    "The index falls outside the bytes array.");
        }

        final byte[] dest = new byte[4];

        // The bytes are reversed into the order that BytesConverter.readFloat receives from
        // writeFloat's reversal.
        dest[0] = bytes[index + 3];
        dest[1] = bytes[index + 2];
        dest[2] = bytes[index + 1];
        dest[3] = bytes[index + 0];

        return BytesConverter.readFloat(dest, 0);
    }

    /// <summary>
    /// Converts array of network ordered bytes (big-endian) to <see cref="Double"/> value.
    /// </summary>
    /// <param name="bytes">The data.</param>
    /// <param name="index">The offset from index zero.</param>
    /// <returns>The <see cref="Double"/> value obtained from the bytes data.</returns>
    /// <exception cref="ArgumentNullException">The <paramref name="bytes" /> is <c>null</c>.</exception>
    /// <exception cref="ArgumentOutOfRangeException">The <paramref name="index" /> falls outside the <paramref name="bytes"/> array.</exception>
    public static double readDouble(byte[] bytes, int index) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }

        if (index < 0 || index + 8 > bytes.length) {
            throw new ArgumentOutOfRangeException2("index",
                    "The index falls outside the bytes array.");
        }

        final byte[] dest = new byte[8];

        dest[0] = bytes[index + 7];
        dest[1] = bytes[index + 6];
        dest[2] = bytes[index + 5];
        dest[3] = bytes[index + 4];
        dest[4] = bytes[index + 3];
        dest[5] = bytes[index + 2];
        dest[6] = bytes[index + 1];
        dest[7] = bytes[index + 0];

        return BytesConverter.readDouble(dest, 0);
    }

    /// <summary>
    /// Converts array of network ordered bytes (big-endian) to <see cref="Int16"/> value.
    /// </summary>
    /// <param name="bytes">The data.</param>
    /// <param name="index">The offset from index zero.</param>
    /// <returns>The <see cref="Int16"/> value obtained from the bytes data.</returns>
    /// <exception cref="ArgumentNullException">The <paramref name="bytes" /> is <c>null</c>.</exception>
    /// <exception cref="ArgumentOutOfRangeException">The <paramref name="index" /> falls outside the <paramref name="bytes"/> array.</exception>
    public static short readShort(byte[] bytes, int index) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }

        if (index < 0 || index + 2 > bytes.length) {
            throw new ArgumentOutOfRangeException2("index",
                    "The index falls outside the bytes array.");
        }

        // The final short cast restores the sign. For example, FF FE gives 65534, which becomes
        // -2.
        return (short) (((short) ((bytes[index] < 0) ? bytes[index] + 256 : bytes[index]) << 8) |
                ((short) ((bytes[index + 1] < 0) ? bytes[index + 1] + 256 : bytes[index + 1])));
    }
}
