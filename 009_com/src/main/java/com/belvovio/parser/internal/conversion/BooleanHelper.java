/*
 * Converts between boolean and its text and integer forms: parseBoolean trims the input and
 * matches it against "True" and "False" through a default-culture comparison, tryParseBoolean
 * wraps it to report failure through a one-slot array instead of throwing, and formatBoolean emits
 * the same two words.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.FormatException2;

public final class BooleanHelper {

    /**
     * Only an object whose class is exactly Boolean can match; any other type, or null, gives
     * false.
     */
    public static boolean boxedEquals(boolean left, Object right) {
        if (right != null) {
            if (right.getClass() == Boolean.class) {
                boolean rightValue = ValueConverter.toBoolean(right);
                return rightValue == left;
            }
        }

        return false;
    }

    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }

    private static final String TRUE_STRING = "True";
    private static final String FALSE_STRING = "False";

    public static boolean parseBoolean(String s) {
        if (s == null) {
            throw new ArgumentNullException2("value");
        }

        s = InternalStrings.trim(s);
        if (InternalStrings.compareWithCulture(s, TRUE_STRING, true, com.belvovio.parser.internal.compat.platform.core.framework.globalization.Culture.getDefault()) == 0) {
            return true;
        }
        if (InternalStrings.compareWithCulture(s, FALSE_STRING, true, com.belvovio.parser.internal.compat.platform.core.framework.globalization.Culture.getDefault()) == 0) {
            return false;
        }

        throw new FormatException2("Value is not equivalent to either TrueString or FalseString.");
    }

    /**
     * result[0] is set to false before anything else, so a null or unparseable value leaves false
     * there. Only FormatException2 is caught.
     */
    public static boolean tryParseBoolean(String value, boolean[] result) {
        final int ARG_RESULT = 0;
        result[ARG_RESULT] = false;

        if (value == null) { return false; }

        value = InternalStrings.trim(value);
        try {
            result[ARG_RESULT] = parseBoolean(value);
            return true;
        } catch (FormatException2 ex) {
            return false;
        }
    }

    public static String formatBoolean(boolean value) {
        return value ? "True" : "False";
    }
}
