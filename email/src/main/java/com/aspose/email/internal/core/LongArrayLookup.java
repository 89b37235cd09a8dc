/*
 * Static 64-bit integer text helpers that forward to LongParser: format, parse and tryParse in
 * several overloads, plus hash and equality helpers. Most methods are renames, so toString,
 * toStringValue and the one-argument format give the same text, and parse(String) matches
 * parseLong. The protected constructor lets the subclasses exist without callers creating
 * instances.
 */
package com.aspose.email.internal.core;

import com.aspose.email.internal.b.LongParser;

/** Text of 64-bit integers under the name some callers use (see {@link LongParser}). */
public class LongArrayLookup {

    protected LongArrayLookup() {
    }

    public static String format(long value) {
        return LongParser.format(value);
    }

    public static String format(long value, String format) {
        return LongParser.format(value, format);
    }

    /**
     * The provider is ignored, so the text matches format(value).
     */
    public static String format(long value, Object provider) {
        return LongParser.format(value);
    }

    public static String formatLong(long value, String format) {
        return LongParser.format(value, format);
    }

    public static long parseLong(String text) {
        return LongParser.parse(text);
    }

    /**
     * Unlike the format overload above, this one passes the provider on to LongParser.
     */
    public static long parse(String text, Object provider) {
        return LongParser.parse(text, provider);
    }

    /** A styles argument with the hex bit (0x200) set parses hexadecimal digits. */
    public static long parse(String text, int styles) {
        return LongParser.parse(text, styles);
    }

    public static boolean tryParse(String text, long[] result) {
        return LongParser.tryParse(text, result);
    }

    public static boolean tryParse(String text, int styles, Object provider, long[] result) {
        return LongParser.tryParse(text, styles, provider, result);
    }

    public static String toString(long value) {
        return LongParser.format(value);
    }

    public static String toStringValue(long value) {
        return LongParser.format(value);
    }

    public static long parse(String text) {
        return LongParser.parse(text);
    }

    public static int getHashCode(long value) {
        return LongParser.getHashCode(value);
    }

    /**
     * The same hash as getHashCode.
     */
    public static int hashOf(long value) {
        return LongParser.getHashCode(value);
    }

    /**
     * A plain primitive comparison that does not call LongParser.
     */
    public static boolean areEqual(long a, long b) {
        return a == b;
    }
}
