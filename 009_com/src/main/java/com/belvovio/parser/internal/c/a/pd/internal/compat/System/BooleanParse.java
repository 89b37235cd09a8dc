/*
 * Compares, converts, parses and formats boolean values; parse accepts only the words True and
 * False, and tryParse wraps parse to report failure through its return value instead of throwing.
 */
package com.belvovio.parser.internal.c.a.pd.internal.compat.System;

import com.belvovio.parser.internal.engine.core.pd.internal.globalization.CultureInfo;

/**
 * Parses boolean values
 */
public final class BooleanParse {
    /**
     * false orders before true: compare(false, true) returns -1 and compare(true, false) returns
     * 1.
     */
    public static int compare(boolean value1, boolean value2) {
        if (value1 == value2) {
            return 0;
        }

        return (!value1)? -1 : 1;
    }

    public static boolean areEqual(boolean value1, boolean value2) {
        return value1 == value2;
    }

    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Whitespace is trimmed and the match ignores case under the invariant culture, so " tRUE "
     * parses to true; anything else, an empty string included, throws FormatException.
     */
    public static boolean parse(String data) {
        if (data == null) {
            throw new ArgumentNullException("value");
        }

        data = StringUtils.trim(data);
        if (StringUtils.compare(data, "True", true, CultureInfo.getInvariantCulture()) == 0) {
            return true;
        }

        if (StringUtils.compare(data, "False", true, CultureInfo.getInvariantCulture()) == 0) {
            return false;
        }

        throw new FormatException("Value is not equivalent to either TrueString or FalseString.");
    }

    public static boolean tryParse(String data, boolean[] result) {
        // result[0] is cleared first so it reads false on every failure path; only FormatException
        // is caught, so other exceptions from parse still propagate.
        result[0] = false;
        if (data == null) {
            return false;
        } else {
            data = StringUtils.trim(data);
        }

        try {
            result[0] = parse(data);
            return true;
        } catch (FormatException ex) {
            return false;
        }
    }

    public static String toBooleanString(boolean value) {
        return !value ? "False" : "True";
    }

    public static String formatBoolean(boolean value, Document2 encoding) {
        return toBooleanString(value);
    }
}
