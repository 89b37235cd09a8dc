package com.aspose.email.internal.convert;

/**
 * Tests of float values, under the name the callers of this package use.
 */
public final class FloatUtils {
    private FloatUtils() {
    }

    public static boolean isNaN(float value) {
        return Float.isNaN(value);
    }

    public static boolean isPositiveInfinity(float value) {
        return value == Float.POSITIVE_INFINITY;
    }

    public static boolean isNegativeInfinity(float value) {
        return value == Float.NEGATIVE_INFINITY;
    }
}
