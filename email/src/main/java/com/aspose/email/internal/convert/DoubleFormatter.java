package com.aspose.email.internal.convert;

import com.aspose.email.internal.b.NumberFormatter;

/**
 * Tests and text of double values, under the name the callers of this package use; the number text members are
 * NumberFormatter's.
 */
public class DoubleFormatter extends NumberFormatter {
    protected DoubleFormatter() {
    }

    public static boolean isNaN(double value) {
        return Double.isNaN(value);
    }

    public static boolean isPositiveInfinity(double value) {
        return value == Double.POSITIVE_INFINITY;
    }

    public static boolean isNegativeInfinity(double value) {
        return value == Double.NEGATIVE_INFINITY;
    }
}
