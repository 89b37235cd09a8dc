package com.aspose.email.internal.b;

/**
 * Conversions in the style of the ported runtime's Convert, under the name some callers use (see
 * {@link ValueConverter}). Byte texts here are Base64 whatever the name says; convert gives an int.
 */
public final class BoolConverter {

    private BoolConverter() {
    }

    public static String toHexString(byte[] data) {
        return ValueConverter.toBase64String(data);
    }

    public static String bytesToString(byte[] data) {
        return ValueConverter.toBase64String(data);
    }

    public static String toBase64String(byte[] data) {
        return ValueConverter.toBase64String(data);
    }

    public static String encodeBase64(byte[] data) {
        return ValueConverter.toBase64String(data);
    }

    public static byte[] decodeBase64(String text) {
        return ValueConverter.fromBase64String(text);
    }

    public static int toUInt16(Object value) {
        return ValueConverter.toUInt16(value);
    }

    public static String toStringValue(Object value) {
        return ValueConverter.toText(value);
    }

    public static int toInt(Object value) {
        return ValueConverter.toInt32(value);
    }

    public static int convert(Object value) {
        return ValueConverter.toInt32(value);
    }

    public static char toChar(Object value) {
        return ValueConverter.toChar(value);
    }

    /** The int written in text in the given base (2, 8, 10 or 16). */
    public static int toInt32(String text, int fromBase) {
        return ValueConverter.toInt32(text, fromBase);
    }

    public static int parseInt(String text) {
        return ValueConverter.parseInt(text);
    }
}
