/*
 * Passes boolean parsing and formatting on to BooleanParser under several names. Text is written
 * as "True" or "False" and read case-insensitively after trimming surrounding blanks.
 */
package com.aspose.email.internal.b;

/** Boolean text under the name some callers use (see {@link BooleanParser}). */
public class BooleanFormatter {

    protected BooleanFormatter() {
    }

    /**
     * Throws ArgumentNullException on null, and FormatException on any trimmed text other than
     * true or false.
     */
    public static boolean parse(String value) {
        return BooleanParser.parse(value);
    }

    public static boolean parseBoolean(String value) {
        return BooleanParser.parse(value);
    }

    /**
     * result must have at least one slot, because BooleanParser writes result[0] and sets it to
     * false on every failure.
     */
    public static boolean tryParse(String value, boolean[] result) {
        return BooleanParser.tryParse(value, result);
    }

    public static boolean tryParseBoolean(String value, boolean[] result) {
        return BooleanParser.tryParse(value, result);
    }

    public static String format(boolean value) {
        return BooleanParser.format(value);
    }

    /**
     * The provider is ignored, so the text is the same as format(boolean).
     */
    public static String format(boolean value, Object provider) {
        return BooleanParser.format(value);
    }

    public static String toString(boolean value) {
        return BooleanParser.format(value);
    }

    public static String toText(boolean value) {
        return BooleanParser.format(value);
    }

    public static Boolean box(boolean value) {
        return BooleanParser.box(value);
    }

    /** 1 for true, 0 for false (and for null). */
    public static long toNumber(Boolean value) {
        return value != null && value.booleanValue() ? 1L : 0L;
    }
}
