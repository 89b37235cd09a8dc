package com.aspose.email.internal.util;

import com.aspose.email.internal.b.NumberFormatter;

/**
 * Tests and text of double values, under the name the callers of this package use.
 */
public final class FloatingPoint {
    private FloatingPoint() {
    }

    public static boolean isNaN(double value) {
        return Double.isNaN(value);
    }

    /** The value as text in the given number format (as "0.00"). */
    public static String format(double value, String format) {
        return NumberFormatter.format(value, format);
    }
}
