package com.aspose.email.internal.b;

/** Base64 text of bytes under the name some callers use: see {@link ValueConverter}. */
public class ByteEncoder extends ValueConverter {

    protected ByteEncoder() {
    }

    public static String encode(byte[] data) {
        return toBase64String(data);
    }

    /** options 1: a line break (CRLF) after every 76 characters; without it one unbroken line. */
    public static String encode(byte[] data, int options) {
        return Base64.toBase64String(data, options);
    }

    public static byte[] decode(String text) {
        return fromBase64String(text);
    }
}
