/*
 * Gives long values as text. The three plain methods each return the decimal form from
 * Long.toString, so -5 gives "-5". Formatting with a format string, and parsing, are passed
 * through to LongParser.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.b.LongParser;

/** Text of 64-bit integers under the name some callers use (see {@link LongParser}). */
public final class Int64Parser {

    private Int64Parser() {
    }

    public static String toText(long value) {
        return Long.toString(value);
    }

    public static String toStringValue(long value) {
        return Long.toString(value);
    }

    public static String toDecimalString(long value) {
        return Long.toString(value);
    }

    public static String format(long value, String format) {
        return LongParser.format(value, format);
    }

    /**
     * The provider is not handed on, so this overload gives what the two-argument overload gives.
     */
    public static String format(long value, String format, Object provider) {
        return LongParser.format(value, format);
    }

    public static boolean tryParse(String text, int styles, Object provider, long[] result) {
        return LongParser.tryParse(text, styles, provider, result);
    }
}
