/*
 * Clamped integer stepping and summing helpers.
 */
package com.aspose.email.internal.numeric;

public class MathUtil {
    /**
     * Never returns below zero: 5 gives 4, while 1, 0 and -3 all give 0.
     */
    public static int decrement(int i) {
        if (i > 1) {
            return i - 1;
        } else {
            return 0;
        }
    }

    public static int incrementBounded(int x, int bound) {
        if (x < bound) {
            return x + 1;
        } else {
            return bound;
        }
    }

    /**
     * The total accumulates in an int and is widened to double only on return.
     */
    public static double sum(int[] buf) {
        int sum = 0;

        for (int x : buf) {
            sum += x;
        }

        return sum;
    }
}
