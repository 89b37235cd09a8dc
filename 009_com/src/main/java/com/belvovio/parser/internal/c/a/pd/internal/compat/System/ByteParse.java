/*
 * Thin wrappers that parse strings into bytes through ByteCodecs and format bytes into strings
 * through StringCodecs. The formatting methods without an encoding argument use
 * Encodings.getDefault(), and those without a format argument pass null as the format.
 */
package com.belvovio.parser.internal.c.a.pd.internal.compat.System;

import com.belvovio.parser.internal.engine.core.pd.internal.globalization.Encodings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.parsing.ByteCodecs;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.parsing.StringCodecs;

/**
 * Parses and formats byte values
 */
public final class ByteParse {
    public static byte toByte(String data) {
        return ByteCodecs.parse(data);
    }

    public static byte toByteRadix(String data, int radix) {
        return ByteCodecs.parse(data, radix);
    }

    public static byte toByteEncoded(String data, Document2 encoding) {
        return ByteCodecs.parse(data, encoding);
    }

    public static byte toByteEncodedAt(String data, int radix, Document2 encoding) {
        return ByteCodecs.parse(data, radix, encoding);
    }

    public static String byteToString(byte data) {
        return StringCodecs.format(null, data, Encodings.getDefault());
    }

    public static String byteToStringEncoded(byte data, Document2 encoding) {
        return StringCodecs.format(null, data, encoding);
    }

    public static String byteToStringFormat(byte data, String format) {
        return StringCodecs.format(format, data, Encodings.getDefault());
    }

    public static String byteToStringFormatted(byte data, String format, Document2 encoding) {
        return StringCodecs.format(format, data, encoding);
    }

    /**
     * Any Exception from parsing is caught, not only a format error; result[0] is then set to 0
     * and false is returned, so a caller must test the return value, since 0 is also a valid
     * parsed byte.
     */
    public static boolean tryToByte(String data, int radix, Document2 encoding, byte[] result) {
        try {
            result[0] = toByteEncodedAt(data, radix, encoding);
            return true;
        } catch (Exception ex) {
            result[0] = 0;
            return false;
        }
    }
}
