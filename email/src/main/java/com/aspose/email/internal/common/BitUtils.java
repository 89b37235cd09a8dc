/*
 * Static wrappers over the | operator and Math.sqrt, with no state.
 */
package com.aspose.email.internal.common;

/** Small bit and number operations. */
public final class BitUtils {
    private BitUtils() {
    }

    public static int or(int a, int b) {
        return a | b;
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }
}
