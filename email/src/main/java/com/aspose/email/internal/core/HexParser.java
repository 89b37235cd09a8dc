package com.aspose.email.internal.core;

import com.aspose.email.internal.b.ValueConverter;

import java.text.DecimalFormatSymbols;

/**
 * Conversions in the style of the ported runtime's Convert, under the name some callers use (see
 * {@link ValueConverter}). Byte texts here are Base64 whatever the name says: toHexString and parse are a pair.
 */
public final class HexParser {

    private HexParser() {
    }

    public static String toHexString(byte[] data) {
        return ValueConverter.toBase64String(data);
    }

    public static String toHex(byte[] data) {
        return ValueConverter.toBase64String(data);
    }

    public static String encode(byte[] data) {
        return ValueConverter.toBase64String(data);
    }

    public static byte[] parse(String text) {
        return ValueConverter.fromBase64String(text);
    }

    public static byte[] parseHexString(String text) {
        return ValueConverter.fromBase64String(text);
    }

    public static byte[] parseBytes(String text) {
        return ValueConverter.fromBase64String(text);
    }

    public static byte[] decode(String text) {
        return ValueConverter.fromBase64String(text);
    }

    /** The byte written in text in the given base (2, 8, 10 or 16). */
    public static byte parseByte(String text, int fromBase) {
        return ValueConverter.parseByte(text, fromBase);
    }

    public static int toIndex(int value) {
        return value;
    }

    public static boolean toBoolean(Object value) {
        return ValueConverter.toBoolean(value);
    }

    public static byte toByte(Object value) {
        return ValueConverter.toByte(value);
    }

    public static char toChar(Object value) {
        return ValueConverter.toChar(value);
    }

    public static int toUInt16(Object value) {
        return ValueConverter.toUInt16(value);
    }

    public static int toInt32(Object value) {
        return ValueConverter.toInt32(value);
    }

    public static long toInt64(Object value) {
        return ValueConverter.toInt64(value);
    }

    public static String convertToString(Object value) {
        return ValueConverter.toText(value);
    }

    /** A floating value written with the current culture's decimal separator. */
    public static double parseDouble(String text) {
        char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        return Double.parseDouble(text.trim().replace(separator, '.'));
    }

    public static float parseSingle(String text) {
        return (float) parseDouble(text);
    }
}
