package com.aspose.email.internal.b;

/** Parsing and formatting of 32-bit integers under the name many callers use: see {@link IntHelper}. */
public class GenderHelper extends IntHelper {

    /** Int32.TryParse: result[0] gets the number, or 0 when text is no number. */
    public static boolean matchIntArray(String text, int[] result) {
        return tryParse(text, result);
    }

    /** Int64.TryParse: result[0] gets the number, or 0 when text is no number. */
    public static boolean matchLongArray(String text, long[] result) {
        result[0] = 0L;
        if (text == null) {
            return false;
        }
        try {
            result[0] = Long.parseLong(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String toStringValue(int value) {
        return toString(value);
    }
}
