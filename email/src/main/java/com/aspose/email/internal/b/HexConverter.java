package com.aspose.email.internal.b;

/**
 * Entry id texts under the name some callers use: Base64 whatever the name says, as {@link HexParser} writes
 * and reads them (toHexString pairs with parseHex, fromHexString and parse).
 */
public final class HexConverter {

    private HexConverter() {
    }

    public static String toHexString(byte[] data) {
        return ValueConverter.toBase64String(data);
    }

    public static byte[] parseHex(String text) {
        return ValueConverter.fromBase64String(text);
    }

    public static byte[] fromHexString(String text) {
        return ValueConverter.fromBase64String(text);
    }

    public static byte[] parse(String text) {
        return ValueConverter.fromBase64String(text);
    }

    /** The text of the unsigned byte value in the given number format (e.g. "X2"). */
    public static String format(byte value, String format) {
        return NumberFormatter.format(value & 0xFF, format);
    }

    public static String format(Byte value, Object provider) {
        return Integer.toString(value.byteValue() & 0xFF);
    }

    /** The unsigned byte written in text; a styles argument with the hex bit (0x200) set reads hex digits. */
    public static byte parse(String text, int styles, Object provider) {
        return ByteParser.parse(text, styles);
    }
}
