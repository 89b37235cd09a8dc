package com.aspose.email.internal.core;

/**
 * Little-endian byte images of primitive values and byte parsing, under the names these packages use.
 * The ByteConverter classes of the other packages (beside internal.binary) extend this one.
 */
public class ByteConverter extends com.aspose.email.internal.util.BitConverter {

    private static final int ALLOW_HEX_SPECIFIER = 512;

    protected ByteConverter() {
    }

    public static byte[] fromInt32(int value) {
        return getBytesInt32(value);
    }

    public static byte[] fromUInt32(long value) {
        return getBytesUInt32(value);
    }

    public static byte[] fromUInt64(long value) {
        return getBytesUInt64(value);
    }

    public static byte[] getUnsignedBytes(long value) {
        return getBytesUInt32(value);
    }

    public static byte[] shortToBytes(short value) {
        return getBytesInt16(value);
    }

    public static long readUInt64(byte[] data, int index) {
        return toUInt64(data, index);
    }

    /** The bytes as two-digit upper-case hex numbers joined by '-'. */
    public static String toText(byte[] data) {
        return toHexString(data);
    }

    /** A byte (0..255) from its decimal text. */
    public static byte toByte(String text) {
        return toByteWithBase(text, 0);
    }

    /** A byte (0..255) from its text; number style bit 512 reads hex digits. */
    public static byte toByteWithBase(String text, int numberStyles) {
        int value = Integer.parseInt(text.trim(), (numberStyles & ALLOW_HEX_SPECIFIER) != 0 ? 16 : 10);
        if (value < 0 || value > 255) {
            throw new NumberFormatException("value out of the byte range: " + text);
        }
        return (byte) value;
    }

    /** Parses text into result[0]; false (and 0) when it is no byte. */
    public static boolean tryParse(String text, byte[] result) {
        try {
            result[0] = toByte(text);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }
}
