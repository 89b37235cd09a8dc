/*
 * Static helpers for long values: a 32-bit hash, parsing through Int64Parser and formatting
 * through NumberFormatter.formatInt64. Overloads without a provider use
 * NumberFormats.getInvariantInfo(). TimeSpan builds its hash from hashCodeOf.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.internal.compat.arrays.ms.System.Globalization.NumberFormats;
import com.belvovio.parser.internal.compat.arrays.ms.core.System.Int64Parser;
import com.belvovio.parser.internal.compat.arrays.ms.core.System.NumberFormatter;

public final class Int64 {
    /**
     * XORs the low 32 bits with the high 32 bits. For 0x0000000100000002 that is 2 ^ 1 = 3, and
     * for -1L it is -1 ^ -1 = 0.
     */
    public static int hashCodeOf(long lParam) {
        return (((int) lParam) ^ ((int) (lParam >> 32)));
    }

    /**
     * Unlike Int32.tryParse, this method catches only TiffFrameBase. Any other exception
     * propagates, and on a false result refParam[0] keeps whatever it held before.
     */
    public static boolean tryParse(String s, int iParam, IServiceProvider iServiceProvider, long[] refParam) {
        try {
            refParam[0] = parse(s, iParam, iServiceProvider);
            return true;
        } catch (TiffFrameBase e) {
            return false;
        }
    }

    /**
     * Hands the string and the start index to Int64Parser.parseAt.
     */
    public static long parseAt(String value, int index) {
        return Int64Parser.parseAt(value, index);
    }

    public static long parse(String str, int num, IServiceProvider provider) {
        return Int64Parser.parse(str, num, provider);
    }

    /**
     * Formats with a null format string and the invariant number info.
     */
    public static String toString(long arParam) {
        return NumberFormatter.formatInt64((String) null, arParam, NumberFormats.getInvariantInfo());
    }

    public static String toString(long arParam, IServiceProvider iServiceProvider) {
        return NumberFormatter.formatInt64((String) null, arParam, iServiceProvider);
    }

    public static String toString(long arParam, String arParam1, IServiceProvider iServiceProvider) {
        return NumberFormatter.formatInt64(arParam1, arParam, iServiceProvider);
    }
}
