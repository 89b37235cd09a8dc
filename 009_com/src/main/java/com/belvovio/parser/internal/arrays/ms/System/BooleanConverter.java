/*
 * Converts booleans to 0 or 1 and to and from the capitalised strings True and False.
 * tryParseBoolean wraps parseBoolean and turns its FormatException into a false return.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.FormatException;
import com.belvovio.parser.internal.compat.runtime.ms.System.Globalization.CultureInfo;

public final class BooleanConverter {

    public static int toInt32(boolean value) {
        return value ? 1 : 0; 
    }
    
    /**
     * Trims the value, then compares it without regard to case under the invariant culture, so "
     * true " and "FALSE" both parse; any other text throws FormatException.
     */
    public static boolean parseBoolean(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        value = Strings.trim(value);

        // case-insensitive comparison
        if (Strings.compare(value, "True", true, CultureInfo.getInvariantCulture()) == 0)
            return true;

        if (Strings.compare(value, "False", true, CultureInfo.getInvariantCulture()) == 0)
            return false;

        throw new FormatException("Value is not equivalent to either TrueString or FalseString.");
    }

    /**
     * result is a one-element array used as an output slot. It is set to false first, so every
     * failed path leaves false in it.
     */
    public static boolean tryParseBoolean(String value, boolean[] result) {
        result[0] = false;
        if (value == null) {
            return false;
        }

        value = Strings.trim(value);

        try {
            result[0] = BooleanConverter.parseBoolean(value);
            return true;
        } catch (FormatException ex) {
            return false;
        }
    }
    
    public static String toString(boolean value) {
        return value ? "True" : "False";
    }
}
