package com.aspose.email.internal.core;

/**
 * Conversions in the style of the ported runtime's Convert under the name some callers use (see
 * {@link com.aspose.email.internal.b.ValueConverter}). Byte texts are Base64, also where bytes are passed to
 * convert or toText.
 */
public class BooleanConverter extends com.aspose.email.internal.b.BooleanConverter {

    protected BooleanConverter() {
    }

    public static String convert(byte[] data) {
        return toBase64String(data);
    }

    public static String toText(byte[] data) {
        return toBase64String(data);
    }

    public static byte[] stringToBytes(String text) {
        return fromBase64String(text);
    }

    public static byte[] toAnsiBytes(String text) {
        return fromBase64String(text);
    }

    /** The int written in text in the given base (2, 8, 10 or 16). */
    public static int parseWithRadix(String text, int fromBase) {
        return toInt32(text, fromBase);
    }

    public static double toDoubleInvariant(Object value, Object provider) {
        return toDouble(value);
    }

    public static double toDoubleWithFormat(Object value, Object provider) {
        return toDouble(value);
    }

    public static String toStringValue(Object value) {
        return toText(value);
    }
}
