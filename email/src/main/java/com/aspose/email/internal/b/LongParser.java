/*
 * Formats, parses and hashes 64-bit integers, mostly by delegating. Plain text uses Long.toString,
 * or Long.parseLong on trimmed text. Format strings, styled parsing, decimal try-parsing and
 * hashing go to NumberFormatter. Many members are the same operation under another name, and
 * provider arguments are accepted and ignored.
 */
package com.aspose.email.internal.b;

/**
 * Text of 64-bit integers: invariant formatting, parsing and hash codes.
 * A styles argument with the hex bit (0x200) set parses hexadecimal digits.
 */
public final class LongParser {
    private LongParser() {
    }

    public static boolean areEqual(long a, long b) {
        return a == b;
    }

    public static String format(long value) {
        return Long.toString(value);
    }

    public static String format(long value, String format) {
        return NumberFormatter.format(value, format);
    }

    public static String formatLong(long value) {
        return Long.toString(value);
    }

    public static String convertToString(long value) {
        return Long.toString(value);
    }

    public static String toStringValue(long value) {
        return Long.toString(value);
    }

    /**
     * Despite the name, this formats exactly as format(long, String) does, through
     * NumberFormatter.
     */
    public static String toNamedTag(long value, String format) {
        return NumberFormatter.format(value, format);
    }

    /**
     * The low 32 bits XORed with the high 32 bits: 0x0000000500000003L gives 3 ^ 5 = 6, the same
     * value Long.hashCode gives.
     */
    public static int getHashCode(long value) {
        return NumberFormatter.getHashCode(value);
    }

    /**
     * The cast keeps only the low 32 bits: 0x100000005L gives 5, and 4294967295L gives -1.
     */
    public static int toInt32(long value) {
        return (int) value;
    }

    public static long parse(String text) {
        // Surrounding spaces and control characters are trimmed and a leading '+' or '-' is
        // accepted. Out-of-range text throws NumberFormatException, and null throws
        // NullPointerException.
        return Long.parseLong(text.trim());
    }

    public static long parse(String text, int styles) {
        // With the hex bit, "1F" gives 31; a "0x" prefix is not accepted. Hex is read as signed,
        // so 16 digits starting with 8 to F throw.
        return NumberFormatter.parseStyled(text, styles);
    }

    public static long parseLong(String text) {
        return parse(text);
    }

    public static long parseLong(String text, int styles) {
        return parse(text, styles);
    }

    /**
     * Decimal only, whatever the text looks like; on any failure result[0] is 0.
     */
    public static boolean tryParse(String text, long[] result) {
        return NumberFormatter.tryParse(text, result);
    }

    public static boolean parse(String text, long[] result) {
        return tryParse(text, result);
    }

    public static boolean parseInto(String text, long[] result) {
        return tryParse(text, result);
    }

    public static boolean matches(String text, long[] result) {
        return tryParse(text, result);
    }

    public static boolean equals(long a, long b) {
        return a == b;
    }

    public static String toString(long value) {
        return Long.toString(value);
    }

    public static String toString(long value, String format) {
        return NumberFormatter.format(value, format);
    }

    public static int hashCode(long value) {
        return NumberFormatter.getHashCode(value);
    }

    public static String toText(long value) {
        return Long.toString(value);
    }

    public static int toInt(long value) {
        return (int) value;
    }

    public static boolean tryParse(String text, int styles, Object provider, long[] result) {
        try {
            // Styles are honoured and the provider is not. Catching RuntimeException also turns a
            // null text into false.
            result[0] = parse(text, styles);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }

    /**
     * The provider is ignored, so parsing is always culture-invariant decimal.
     */
    public static long parse(String text, Object provider) {
        return parse(text);
    }
}
