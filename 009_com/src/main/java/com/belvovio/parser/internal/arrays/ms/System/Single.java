package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.internal.compat.arrays.ms.System.Globalization.NumberFormats;
import com.belvovio.parser.internal.compat.arrays.ms.core.System.NumberFormatter;
import com.belvovio.parser.internal.compat.arrays.ms.core.System.SingleParser;

public final class Single {

    /**
     * True for either infinity; NaN is not counted.
     */
    public static boolean isInfinity(float f) {
        return f == Float.POSITIVE_INFINITY
                || f == Float.NEGATIVE_INFINITY;
    }

    public static boolean isNaN(float f) {
        // Widening to double keeps NaN as NaN, so the double check is exact here.
        return Double.isNaN(f);
    }

    public static boolean isNegativeInfinity(float f) {
        return f == Float.NEGATIVE_INFINITY;
    }

    public static boolean isPositiveInfinity(float f) {
        return f == Float.POSITIVE_INFINITY;
    }

    public static float parse(String str, IServiceProvider provider) {
        return SingleParser.parse(str, provider);
    }

    public static float parse(String str,
                              int flags,
                              IServiceProvider provider) {
        return SingleParser.parse(str, flags, provider);
    }

    public static String toString(float value) {
        // "G" with invariant info gives locale-independent output.
        return NumberFormatter.formatSingle("G", value, NumberFormats.getInvariantInfo());
    }

    public static String toString(float value, String spec, IServiceProvider provider) {
        // The provider is resolved through NumberFormats.getInstance, not passed to the formatter
        // directly.
        return NumberFormatter.formatSingle(spec, value, NumberFormats.getInstance(provider));
    }

}
