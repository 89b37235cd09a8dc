/*
 * Static helpers for short values. Parsing goes through Int16Parser and formatting through
 * NumberFormatter.formatInt16, with every argument passed on unchanged.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.internal.compat.arrays.ms.core.System.Int16Parser;
import com.belvovio.parser.internal.compat.arrays.ms.core.System.NumberFormatter;

public final class Int16 {
    public static short parse(String s, int iParam, IServiceProvider iServiceProvider) {
        return Int16Parser.parse(s, iParam, iServiceProvider);
    }

    /**
     * Passes a null format string, so this overload differs from the next one only in that
     * argument.
     */
    public static String toString(short shortValue, IServiceProvider iServiceProvider) {
        return NumberFormatter.formatInt16((String) null, shortValue, iServiceProvider);
    }

    public static String toString(short shortValue, String format, IServiceProvider iServiceProvider) {
        return NumberFormatter.formatInt16(format, shortValue, iServiceProvider);
    }
}
