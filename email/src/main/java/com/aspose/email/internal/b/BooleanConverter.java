package com.aspose.email.internal.b;

/**
 * Conversions in the style of the ported runtime's Convert under the name some callers use: ValueConverter's
 * members and the few more they call. Byte texts are Base64.
 */
public class BooleanConverter extends ValueConverter {

    protected BooleanConverter() {
    }

    public static String encode(byte[] data) {
        return toBase64String(data);
    }

    public static byte[] decode(String text) {
        return fromBase64String(text);
    }

    public static byte[] toByteArray(String text) {
        return fromBase64String(text);
    }
}
