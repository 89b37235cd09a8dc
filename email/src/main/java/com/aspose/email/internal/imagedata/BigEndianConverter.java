/*
 * Converts integers and floating-point values to and from big-endian bytes at a caller-given
 * offset in a byte array. Integer values are split and rebuilt with shifts and masks. Float and
 * double values go through BitConverter, and their bytes are reversed both ways, so writeSingle
 * and readSingle (and writeDouble and readDouble) round-trip. The write methods do no checking,
 * while each read method rejects a null array or an out-of-range index before touching any byte.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.system.BitConverter;

/**
 * Reads and writes values in big-endian byte order.
 */
public class BigEndianConverter {
    /**
     * The most significant byte comes first, so 0x12345678 becomes 12 34 56 78. The write methods
     * check no bounds, so a short buffer raises ArrayIndexOutOfBoundsException.
     */
    public static void writeInt32(int value, byte[] buffer, int index) {
        buffer[index] = (byte) (((value >> 24) & (0xff)));
        buffer[index + 1] = (byte) (((value >> 16) & (0xff)));
        buffer[index + 2] = (byte) (((value >> 8) & (0xff)));
        buffer[index + 3] = (byte) (value & (0xff));
    }

    public static void writeInt64(long value, byte[] buffer, int index) {
        // For example, 0x0102030405060708L becomes 01 02 03 04 05 06 07 08. The mask drops the
        // sign bits that the arithmetic shift copies in for negative values.
        buffer[index] = (byte) ((value >> 56) & 0xff);
         buffer[index + 1] = (byte) ((value >> 48) & 0xff);
         buffer[index + 2] = (byte) ((value >> 40) & 0xff);
         buffer[index + 3] = (byte) ((value >> 32) & 0xff);
         buffer[index + 4] = (byte) ((value >> 24) & 0xff);
         buffer[index + 5] = (byte) ((value >> 16) & 0xff);
         buffer[index + 6] = (byte) ((value >> 8) & 0xff);
         buffer[index + 7] = (byte) (value & 0xff);
    }

    /**
     * Writes the four bytes from BitConverter in reverse order.
     */
    public static void writeSingle(float value, byte[] buffer, int index) {
        byte[] bytes = BitConverter.getBytesSingle(value);
        // Byte 3 of BitConverter's result goes first. This gives big-endian output only if
        // BitConverter returns the reverse order, which readSingle's matching reversal also relies
        // on.
        buffer[index] = bytes[3];
        buffer[index + 1] = bytes[2];
        buffer[index + 2] = bytes[1];
        buffer[index + 3] = bytes[0];
    }

    /**
     * Does the same reversal over eight bytes.
     */
    public static void writeDouble(double value, byte[] buffer, int index) {
        byte[] bytes = BitConverter.getBytesDouble(value);
        // Byte 7 is written first, mirroring readDouble, which reverses the same eight bytes back
        // before calling BitConverter.
        buffer[index + 0] = bytes[7];
        buffer[index + 1] = bytes[6];
        buffer[index + 2] = bytes[5];
        buffer[index + 3] = bytes[4];
        buffer[index + 4] = bytes[3];
        buffer[index + 5] = bytes[2];
        buffer[index + 6] = bytes[1];
        buffer[index + 7] = bytes[0];
    }

    public static void writeInt16(short value, byte[] buffer, int index) {
        // The cast keeps the low eight bits of the shifted value, so -2 (0xFFFE) is written as FF
        // FE and readInt16 reads it back as -2.
        buffer[index] = (byte) ((value >> 8));
        buffer[index + 1] = (byte) (value);
    }

    /**
     * Only the low 16 bits of value are written, so 0x12345 gives 23 45.
     */
    public static void writeUInt16(int value, byte[] buffer, int index) {
        buffer[index] = (byte) (((value) & 0xffff & 0xffffffff) >> 8);
        // The byte cast alone keeps the low eight bits, so -1 is written as FF FF.
        buffer[index + 1] = (byte) value;
    }

    /**
     * Needs index >= 0 and four bytes from index, or ArgumentOutOfRangeException is thrown. A null
     * array gives ArgumentNullException.
     */
    public static int readInt32(byte[] bytes, int index) {
        if (bytes == null) {
             {
                throw new com.aspose.email.system.exceptions.ArgumentNullException("bytes");
            }
        }
        // Four bytes are needed from index. In a six-byte array, index 2 passes and index 3
        // throws.
        if ((index < 0) || (index + 4 > bytes.length)) {
             {
                throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("index",
                        "The index falls outside the bytes array.");
            }
        }

        // Each byte is masked before shifting because Java bytes are signed and would otherwise
        // sign-extend over the higher bytes. The result can be negative: 80 00 00 01 reads as
        // -2147483647.
        return (bytes[index] & (0xff)) << 24 |
                (bytes[index + 1] & (0xff)) << 16 |
                (bytes[index + 2] & (0xff)) << 8 |
                (bytes[index + 3] & (0xff));
    }

    public static float readSingle(byte[] bytes, int index) {
        if (bytes == null) {
             {
                throw new com.aspose.email.system.exceptions.ArgumentNullException("bytes");
            }
        }
        // This is the same range check as readInt32, since a float also takes four bytes.
        if ((index < 0) || (index + 4 > bytes.length)) {
             {
                throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("index",
                        "The index falls outside the bytes array.");
            }
        }

        // The bytes are reversed into a scratch array so BitConverter reads them in its own order.
        byte[] newBytes = new byte[4];
        newBytes[0] = bytes[index + 3];
        newBytes[1] = bytes[index + 2];
        newBytes[2] = bytes[index + 1];
        newBytes[3] = bytes[index + 0];

        return com.aspose.email.system.BitConverter.toSingle(newBytes, 0);
    }

    public static double readDouble(byte[] bytes, int index) {
        if (bytes == null) {
             {
                throw new com.aspose.email.system.exceptions.ArgumentNullException("bytes");
            }
        }
        // A double needs eight bytes from index, so the largest valid index is length - 8.
        if ((index < 0) || (index + 8 > bytes.length)) {
             {
                throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("index",
                        "The index falls outside the bytes array.");
            }
        }

        // A fresh scratch array keeps the caller's buffer unchanged while the byte order is
        // reversed for BitConverter.
        byte[] newBytes = new byte[8];
        newBytes[0] = bytes[index + 7];
        newBytes[1] = bytes[index + 6];
        newBytes[2] = bytes[index + 5];
        newBytes[3] = bytes[index + 4];
        newBytes[4] = bytes[index + 3];
        newBytes[5] = bytes[index + 2];
        newBytes[6] = bytes[index + 1];
        newBytes[7] = bytes[index + 0];

        return com.aspose.email.system.BitConverter.toDouble(newBytes, 0);
    }

    public static short readInt16(byte[] bytes, int index) {
        if (bytes == null) {
             {
                throw new com.aspose.email.system.exceptions.ArgumentNullException("bytes");
            }
        }
        // Only two bytes are needed, so in a two-byte array only index 0 passes.
        if ((index < 0) || (index + 2 > bytes.length)) {
             {
                throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("index",
                        "The index falls outside the bytes array.");
            }
        }

        // The cast keeps the sign, so FF FE reads as -2.
        return (short) ((bytes[index] & (0xff)) << 8 |
                (bytes[index + 1] & (0xff)));
    }
}
