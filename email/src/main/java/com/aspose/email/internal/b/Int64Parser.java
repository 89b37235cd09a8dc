package com.aspose.email.internal.b;

/** Text of 64-bit integers under the name some callers use (see {@link LongParser}). */
public final class Int64Parser {

    private Int64Parser() {
    }

    public static String format(long value) {
        return LongParser.format(value);
    }

    public static String format(long value, String format) {
        return LongParser.format(value, format);
    }

    public static String format(long value, Object provider) {
        return LongParser.format(value);
    }

    public static String toString(long value) {
        return LongParser.format(value);
    }

    public static long parse(String text) {
        return LongParser.parse(text);
    }

    /** A styles argument with the hex bit (0x200) set parses hexadecimal digits. */
    public static long parse(String text, int styles) {
        return LongParser.parse(text, styles);
    }

    public static long parse(String text, Object provider) {
        return LongParser.parse(text, provider);
    }

    public static boolean tryParse(String text, long[] result) {
        return LongParser.tryParse(text, result);
    }

    public static int getHashCode(long value) {
        return LongParser.getHashCode(value);
    }
}
