/*
 * Converts between Java numbers and big-endian byte runs inside a caller's array, with the most
 * significant byte at the lowest offset. The write methods store straight into the array without
 * checks, so a short array shows up as the JVM's index exception. The read methods first check for
 * null and for enough room, and throw the project's argument exceptions if either fails. Float and
 * double bytes come from or go to ByteConverter in reverse order, and the reversal done on write
 * is undone by the one done on read.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

public class BigEndianConverter
{

    /**
     * Each shift moves one byte into place. For example, 0x12345678 becomes 12 34 56 78 at offset
     * through offset+3, and negative values write their two's-complement bytes.
     */
    public static void writeInt(int value, byte[] array, int offset)
    {
        array[offset] = (byte) ((value >> 24) & 255);
        array[offset + 1] = (byte) ((value >> 16) & 255);
        array[offset + 2] = (byte) ((value >> 8) & 255);
        array[offset + 3] = (byte) (value & 255);
    }

    /**
     * Only the low 32 bits of the long are kept, so 0x100000001L writes 00 00 00 01, and values up
     * to 0xFFFFFFFF fit without sign trouble.
     */
    public static void writeUInt32(long value, byte[] array, int offset)
    {
        array[offset] = (byte) ((value & 0xFFFFFFFFL) >> 24 & 255);
        array[offset + 1] = (byte) ((value & 0xFFFFFFFFL) >> 16 & 255);
        array[offset + 2] = (byte) ((value & 0xFFFFFFFFL) >> 8 & 255);
        array[offset + 3] = (byte) (value & 0xFFFFFFFFL);
    }

    /**
     * Writes the four bytes from floatToBytes in reverse order, and readFloat reverses them again
     * before calling toSingle.
     */
    public static void writeFloat(float value, byte[] array, int offset)
    {
        byte[] temp = com.belvovio.parser.internal.shared.base.ms.System.ByteConverter.floatToBytes(value);
        array[offset] = temp[3];
        array[offset + 1] = temp[2];
        array[offset + 2] = temp[1];
        array[offset + 3] = temp[0];
    }

    /**
     * Uses the same reversal as writeFloat over eight bytes: temp[7] lands at offset and temp[0]
     * lands at offset+7.
     */
    public static void writeDouble(double value, byte[] array, int offset)
    {
        byte[] temp = com.belvovio.parser.internal.shared.base.ms.System.ByteConverter.doubleToBytes(value);
        array[offset + 0] = temp[7];
        array[offset + 1] = temp[6];
        array[offset + 2] = temp[5];
        array[offset + 3] = temp[4];
        array[offset + 4] = temp[3];
        array[offset + 5] = temp[2];
        array[offset + 6] = temp[1];
        array[offset + 7] = temp[0];
    }

    /**
     * The cast keeps the low eight bits of each shift, so -2 writes FF FE.
     */
    public static void writeShort(short value, byte[] data, int offset)
    {
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }

    /**
     * Masks to 16 bits first, so 0x12345 writes 23 45, and values from 0 to 65535 round-trip as
     * unsigned.
     */
    public static void writeUInt16(int value, byte[] data, int offset)
    {
        data[offset] = (byte) ((value & 0xFFFF) >> 8);
        data[offset + 1] = (byte) (value & 0xFFFF);
    }


    /**
     * Needs four bytes starting at startIndex. The & 255 stops each byte from sign-extending, and
     * a first byte of 0x80 or more gives a negative int; for example, 80 00 00 01 gives
     * -2147483647.
     */
    public static int readInt(byte[] data, int startIndex)
    {
        if (data == null)
        {
            throw new com.belvovio.parser.exceptions.System.ArgumentNullException("bytes");
        }
        else if (startIndex < 0 || startIndex + 4 > data.length)
        {
            throw new com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException("index",
                    "The index falls outside the bytes array.");
        }
        else
        {

            return (data[startIndex] & 255) << 24 |
                    (data[startIndex + 1] & 255) << 16 |
                    (data[startIndex + 2] & 255) << 8 |
                    (data[startIndex + 3] & 255);
        }
    }

    /**
     * Copies the four bytes into a scratch array in reverse order, so toSingle sees them in the
     * order floatToBytes produced them in writeFloat.
     */
    public static float readFloat(byte[] data, int startIndex)
    {
        if (data == null)
        {
            throw new com.belvovio.parser.exceptions.System.ArgumentNullException("bytes");
        }
        else if (startIndex < 0 || startIndex + 4 > data.length)
        {
            throw new com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
        }
        else
        {
            byte[] temp = new byte[4];
            temp[0] = data[startIndex + 3];
            temp[1] = data[startIndex + 2];
            temp[2] = data[startIndex + 1];
            temp[3] = data[startIndex + 0];
            return com.belvovio.parser.internal.shared.base.ms.System.ByteConverter.toSingle(temp, 0);
        }
    }

    /**
     * Needs eight bytes starting at startIndex, and the scratch array mirrors the order used by
     * writeDouble.
     */
    public static double readDouble(byte[] data, int startIndex)
    {
        if (data == null)
        {
            throw new com.belvovio.parser.exceptions.System.ArgumentNullException("bytes");
        }
        else if (startIndex < 0 || startIndex + 8 > data.length)
        {
            throw new com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
        }
        else
        {
            byte[] temp = new byte[8];
            temp[0] = data[startIndex + 7];
            temp[1] = data[startIndex + 6];
            temp[2] = data[startIndex + 5];
            temp[3] = data[startIndex + 4];
            temp[4] = data[startIndex + 3];
            temp[5] = data[startIndex + 2];
            temp[6] = data[startIndex + 1];
            temp[7] = data[startIndex + 0];
            return com.belvovio.parser.internal.shared.base.ms.System.ByteConverter.toDouble(temp, 0);
        }
    }

    /**
     * Reads two bytes as a signed value, so FF FE gives -2 while 00 FF gives 255.
     */
    public static short readShort(byte[] data, int startIndex)
    {
        if (data == null)
        {
            throw new com.belvovio.parser.exceptions.System.ArgumentNullException("bytes");
        }
        else if (startIndex < 0 || startIndex + 2 > data.length)
        {
            throw new com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
        }
        else
        {
            return (short) (
                    (data[startIndex] & 255) << 8 |
                            (data[startIndex + 1] & 255));
        }
    }
}
