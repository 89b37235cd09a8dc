/*
 * Static helpers for int values: a three-way comparison, parsing through Int32Parser and
 * formatting through NumberFormatter.formatInt32. Overloads without a provider pass
 * NumberFormats.getInvariantInfo() in its place. The tryParse forms wrap parse and turn any
 * exception into a false result.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.internal.compat.arrays.ms.System.Globalization.NumberFormats;
import com.belvovio.parser.internal.compat.arrays.ms.core.System.Int32Parser;
import com.belvovio.parser.internal.compat.arrays.ms.core.System.NumberFormatter;

public final class Int32 {
    /**
     * Compares directly rather than by subtraction, so compare(Integer.MIN_VALUE, 1) gives -1
     * without overflowing. The result is always -1, 0 or 1.
     */
    public static int compare(int first, int second) {
        if (first < second) {
            return -1;
        }
        if (first > second) {
            return 1;
        }
        return 0;
    }

    public static int identity(int value) {
        return value;
    }

    public static int parseLiteral(String value) {
        return Int32Parser.parseLiteral(value);
    }

    public static int parse(String s, IServiceProvider iServiceProvider) {
        return Int32Parser.parse(s, iServiceProvider);
    }

    public static int parse(String s, int iParam, IServiceProvider iServiceProvider) {
        return Int32Parser.parse(s, iParam, iServiceProvider);
    }

    /**
     * Reports failure through its return value instead of throwing. The parsed number, or 0 on
     * failure, is written to refParam[0], so refParam needs at least one element.
     */
    public static boolean tryParse(String s, int iParam, IServiceProvider iServiceProvider, int[] refParam) {
        try {
            refParam[0] = parse(s, iParam, iServiceProvider);
            return true;
        } catch (Exception e) {
            refParam[0] = 0;
            return false;
        }
    }

    public static boolean tryParse(String s, int[] refParam) {
        // Fills in the integer argument and the invariant number info, so only the string and the
        // out slot come from the caller.
        return tryParse(s, 7, NumberFormats.getInvariantInfo(), refParam);
    }

    /**
     * Formats with a null format string and the invariant number info.
     */
    public static String toString(int iParam) {
        return NumberFormatter.formatInt32((String) null, iParam, NumberFormats.getInvariantInfo());
    }

    public static String toString(int iParam, IServiceProvider iServiceProvider) {
        return NumberFormatter.formatInt32((String) null, iParam, iServiceProvider);
    }

    public static String toString(int iParam, String str) {
        return NumberFormatter.formatInt32(str, iParam, NumberFormats.getInvariantInfo());
    }

    public static String toString(int iParam, String str, IServiceProvider iServiceProvider) {
        return NumberFormatter.formatInt32(str, iParam, iServiceProvider);
    }
}
