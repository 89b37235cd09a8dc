/*
 * Static conversions between primitive values and byte arrays, plus hex and Base64 text of byte
 * arrays. Most methods hand straight on to a getBytesXxx writer or a toXxx reader of the base
 * class, so each alias gives exactly what that base method gives. The overloads that take an
 * endian flag start from the base's little-endian image and reverse it in place when big-endian is
 * asked for. The class keeps no state.
 */
package com.aspose.email.internal.util;

import java.util.Base64;

/**
 * Little-endian byte images of primitive values, under the names the internal packages call them by.
 * The readers and the getBytesXxx writers are those of {@link com.aspose.email.system.BitConverter};
 * the BitConverter classes of the other internal packages extend this one.
 */
public class BitConverter extends com.aspose.email.system.BitConverter {

    /**
     * Protected so that the BitConverter classes of other internal packages can subclass it; the
     * class has only static members, so no instance is ever needed.
     */
    protected BitConverter() {
    }

    /**
     * The getBytes overloads are chosen by the argument's static type, so a short held in an int
     * variable gives four bytes, not two; cast first, as getBytes((short) x), to get the 16-bit
     * image.
     */
    public static byte[] getBytes(boolean value) {
        return getBytesBoolean(Boolean.valueOf(value));
    }

    public static byte[] getBytes(char value) {
        return getBytesChar(value);
    }

    public static byte[] getBytes(short value) {
        return getBytesInt16(value);
    }

    public static byte[] getBytes(int value) {
        return getBytesInt32(value);
    }

    public static byte[] getBytes(long value) {
        return getBytesInt64(value);
    }

    public static byte[] getBytes(float value) {
        return getBytesSingle(value);
    }

    public static byte[] getBytes(double value) {
        return getBytesDouble(value);
    }

    /**
     * Without a flag the image is the little-endian one, the same as getBytes(int).
     */
    public static byte[] toBytes(int value) {
        return getBytesInt32(value);
    }

    public static byte[] toBytes(long value) {
        return getBytesInt64(value);
    }

    /** Four bytes of the value, little- or big-endian. */
    public static byte[] toBytes(int value, boolean littleEndian) {
        byte[] data = getBytesInt32(value);
        // The four bytes are reversed in place by swapping 0 with 3 and 1 with 2: 0x01020304 comes
        // back from the base as 04 03 02 01 and leaves as 01 02 03 04.
        if (!littleEndian) {
            for (int i = 0; i < 2; i++) {
                byte b = data[i];
                data[i] = data[3 - i];
                data[3 - i] = b;
            }
        }
        return data;
    }

    /** Eight bytes of the value, little- or big-endian. */
    public static byte[] toBytes(long value, boolean littleEndian) {
        byte[] data = getBytesInt64(value);
        // Same reversal over eight bytes, swapping i with 7 - i for i from 0 to 3.
        if (!littleEndian) {
            for (int i = 0; i < 4; i++) {
                byte b = data[i];
                data[i] = data[7 - i];
                data[7 - i] = b;
            }
        }
        return data;
    }

    /** The int of four bytes at the index, little- or big-endian. */
    public static int toInt32(byte[] data, int index, boolean littleEndian) {
        // Little-endian reading is left to the base reader; only the big-endian case is assembled
        // here.
        if (littleEndian) {
            return toInt32(data, index);
        }
        // Highest byte first, each masked with 0xFF so a negative byte does not fill the higher
        // bits with ones: bytes 01 02 03 04 give 0x01020304.
        return ((data[index] & 0xFF) << 24) | ((data[index + 1] & 0xFF) << 16)
                | ((data[index + 2] & 0xFF) << 8) | (data[index + 3] & 0xFF);
    }

    public static byte[] fromLong(long value) {
        return getBytesInt64(value);
    }

    public static byte[] fromDouble(double value) {
        return getBytesDouble(value);
    }

    public static byte[] int16ToBytes(short value) {
        return getBytesInt16(value);
    }

    public static byte[] getInt16Bytes(short value) {
        return getBytesInt16(value);
    }

    public static byte[] getShortBytes(short value) {
        return getBytesInt16(value);
    }

    /**
     * Takes an int so that unsigned values above Short.MAX_VALUE, up to 65535, can be passed.
     */
    public static byte[] getUInt16Bytes(int value) {
        return getBytesUInt16(value);
    }

    public static byte[] getInt32Bytes(int value) {
        return getBytesInt32(value);
    }

    public static byte[] int32ToBytes(int value) {
        return getBytesInt32(value);
    }

    public static byte[] intToBytes(int value) {
        return getBytesInt32(value);
    }

    /**
     * Takes a long so that the full unsigned 32-bit range, 0 to 4294967295, can be passed.
     */
    public static byte[] getUInt32Bytes(long value) {
        return getBytesUInt32(value);
    }

    public static byte[] toUInt32Bytes(long value) {
        return getBytesUInt32(value);
    }

    public static byte[] getBytesUnsigned(long value) {
        return getBytesUInt32(value);
    }

    public static byte[] getInt64Bytes(long value) {
        return getBytesInt64(value);
    }

    public static byte[] int64ToBytes(long value) {
        return getBytesInt64(value);
    }

    public static byte[] longToBytes(long value) {
        return getBytesInt64(value);
    }

    public static byte[] getUInt64Bytes(long value) {
        return getBytesUInt64(value);
    }

    /**
     * The unsigned readers return the next wider type, so results never turn negative.
     */
    public static int readUInt16(byte[] data, int index) {
        return toUInt16(data, index);
    }

    public static int readInt32(byte[] data, int index) {
        return toInt32(data, index);
    }

    public static long readUInt32(byte[] data, int index) {
        return toUInt32(data, index);
    }

    /** The bytes as two-digit upper-case hex numbers joined by '-', e.g. "0A-FF". */
    public static String toHexString(byte[] data) {
        // An empty array gives an empty string; the capacity reserves three characters per byte,
        // one more than the last byte needs.
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append('-');
            }
            // The shift of a negative byte keeps its sign bits, so the mask is needed: byte -1 >>
            // 4 is -1, and & 0xF turns it into 15, written as 'F'.
            sb.append(Character.toUpperCase(Character.forDigit((data[i] >> 4) & 0xF, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(data[i] & 0xF, 16)));
        }
        return sb.toString();
    }

    public static String toBase64String(byte[] data) {
        // The basic encoder writes the standard alphabet with '=' padding and no line breaks.
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] toByteArray(Byte[] data) {
        // A null element stops the copy with NullPointerException at its byteValue call.
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = data[i].byteValue();
        }
        return result;
    }
}
