package com.aspose.email.internal.b;

/**
 * Conversions in the style of the ported runtime's Convert under the name some callers use: ValueConverter's
 * members and the few more they call.
 */
public class ConvertHelper extends ValueConverter {

    /** The Base64 option that breaks the text into lines of 76 characters. */
    private static final int INSERT_LINE_BREAKS = 1;

    protected ConvertHelper() {
    }

    /** Base64 text of data; with options 1 the text is broken into lines of 76 characters by CR LF. */
    public static String toBase64String(byte[] data, int options) {
        if ((options & INSERT_LINE_BREAKS) == 0) {
            return toBase64String(data);
        }
        return java.util.Base64.getMimeEncoder().encodeToString(data);
    }

    public static String encodeBytes(byte[] data, int options) {
        return toBase64String(data, options);
    }

    public static long toUInt32(Object value) {
        return toInt64(value) & 0xFFFFFFFFL;
    }

    /** The int written in text in the given base (2, 8, 10 or 16). */
    public static int parseInt(String text, int fromBase) {
        return toInt32(text, fromBase);
    }

    /** The text of value in the given base (2, 8, 10 or 16); other bases than 10 write negative values as two's complement. */
    public static String toString(int value, int toBase) {
        switch (toBase) {
            case 2: return Integer.toBinaryString(value);
            case 8: return Integer.toOctalString(value);
            case 16: return Integer.toHexString(value);
            default: return Integer.toString(value);
        }
    }

    public static String toString(long value, int toBase) {
        switch (toBase) {
            case 2: return Long.toBinaryString(value);
            case 8: return Long.toOctalString(value);
            case 16: return Long.toHexString(value);
            default: return Long.toString(value);
        }
    }
}
