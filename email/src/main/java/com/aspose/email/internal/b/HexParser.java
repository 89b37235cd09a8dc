package com.aspose.email.internal.b;

import java.text.DecimalFormatSymbols;

/**
 * Conversions in the style of the ported runtime's Convert, under the name some callers use: ValueConverter's
 * members and the few more they call. Byte texts here are Base64 whatever the name says (the callers pair
 * toHex with fromHex and toHexString with fromHexString), and parseHex reads a decimal int.
 */
public class HexParser extends ValueConverter {

    protected HexParser() {
    }

    public static String toHexString(byte[] data) {
        return toBase64String(data);
    }

    public static String toHex(byte[] data) {
        return toBase64String(data);
    }

    public static String encode(byte[] data) {
        return toBase64String(data);
    }

    public static byte[] fromHexString(String text) {
        return fromBase64String(text);
    }

    public static byte[] fromHex(String text) {
        return fromBase64String(text);
    }

    public static byte[] decodeHex(String text) {
        return fromBase64String(text);
    }

    public static byte[] decode(String text) {
        return fromBase64String(text);
    }

    public static int parseHex(String text) {
        return parseInt(text);
    }

    public static int fromInteger(Object value) {
        return toInt32(value);
    }

    public static int fromBoolean(Boolean value) {
        return booleanToInt(value);
    }

    public static boolean isTrue(Object value) {
        return toBoolean(value);
    }

    public static String valueToString(Object value) {
        return toText(value);
    }

    /** A floating value written with the given culture's decimal separator (the current one here). */
    public static double parseDouble(String text, Object provider) {
        char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        return Double.parseDouble(text.trim().replace(separator, '.'));
    }
}
