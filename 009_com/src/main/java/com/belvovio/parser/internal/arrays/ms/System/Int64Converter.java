package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.OverflowException;
import com.belvovio.parser.internal.compat.arrays.ms.System.Globalization.CultureInfos;
import com.belvovio.parser.internal.compat.arrays.ms.core.System.Int64Core;
import com.belvovio.parser.internal.compat.arrays.ms.core.System.Int64Formatter;

/**
 * Implements conversion to and from long values
 */
public final class Int64Converter {

    /**
     * FormatException and OverflowException become a false result, and result[0] is left
     * untouched. Other exceptions propagate. result needs at least one slot.
     */
    public static boolean tryParseLong (String s, int radix, IServiceProvider provider, long[] result) {
        try {
            result[0] = parseLong(s, radix, provider);
        } catch (FormatException formatEx) {
            return false;
        } catch (OverflowException overflowEx) {
            return false;
        }

        return true;
    }

    /**
     * Tries to parse long value from string
     * @param s string to parse
     * @param result result
     * @return status of conversion
     */
    public static boolean tryParseLong(String s, long[] result) {
        // Uses the invariant culture, so the outcome does not depend on the current locale.
        return tryParseLong(s, 7, CultureInfos.getInvariant(), result);
    }

    public static long parseLong(String s, int radix, IServiceProvider provider) {
        return Int64Core.parse(s, radix, provider);
    }

    /**
     * Converts long value to string
     * @param value Value to convert
     * @return String representation of value
     */
    public static String toString(long value) {
        // Formats with a null format and the invariant culture.
        return Int64Formatter.format(null, value, CultureInfos.getInvariant());
    }
}
