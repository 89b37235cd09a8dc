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
}
