package com.aspose.email.internal.b;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/** Boolean text as .NET writes and reads it: "True"/"False", read case-insensitively with blanks around. */
public final class BooleanParser {
    private BooleanParser() {
    }

    /** Parses "true"/"false" in any case; throws FormatException on other text. */
    public static boolean parse(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        boolean[] result = {false};
        if (!tryParse(value, result)) {
            throw new FormatException("String was not recognized as a valid Boolean.");
        }
        return result[0];
    }

    public static boolean parseBoolean(String value) {
        return parse(value);
    }

    /** Sets result[0] and returns true when value is "true"/"false" in any case; else result[0] = false. */
    public static boolean tryParse(String value, boolean[] result) {
        result[0] = false;
        if (value == null) {
            return false;
        }
        String text = value.trim();
        if (text.equalsIgnoreCase("true")) {
            result[0] = true;
            return true;
        }
        return text.equalsIgnoreCase("false");
    }

    /** "True" or "False". */
    public static String toString(boolean value) {
        return value ? "True" : "False";
    }

    public static String format(boolean value) {
        return toString(value);
    }

    public static String formatBoolean(boolean value) {
        return toString(value);
    }

    public static String toText(boolean value) {
        return toString(value);
    }

    public static Boolean box(boolean value) {
        return Boolean.valueOf(value);
    }
}
