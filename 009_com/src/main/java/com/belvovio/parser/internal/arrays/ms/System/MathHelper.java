/*
 * Supplies numeric helpers with fixed NaN, overflow and rounding rules. min and max return NaN if
 * either input is NaN, and the int abs rejects Integer.MIN_VALUE. round builds round-half-to-even
 * from floor and ceiling, and ceiling is itself derived from floor.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.OverflowException;

public final class MathHelper {

    public static double abs(double value) {
        return value < 0 ? -value : value;
    }

    public static float abs(float value) {
        return value < 0 ? -value : value;
    }

    public static int abs(int value) {
        // Negating Integer.MIN_VALUE overflows back to itself, so that value is rejected.
        if (value == Integer.MIN_VALUE) {
            throw new OverflowException("Value is too small.");
        }
        return value < 0 ? -value : value;
    }

    /**
     * Adds 1 to the floor unless the value is already whole: 2.3 gives 3, and -2.3 gives -3 + 1 =
     * -2.
     */
    public static double ceiling(double a) {
        if (Double.isInfinite(a) || Double.isNaN(a)) {
            return a;
        }
        double f = floor(a);
        return f == a ? f : f + 1.0;
    }

    public static double floor(double a) {
        return Math.floor(a);
    }

    // Divides two 32-bit signed integers and computes their remainder.
    public static int divRem(int a, int b, int[] result) {
        // Java's remainder takes the sign of the dividend: a = -7, b = 2 stores -1 and returns -3.
        // A b of 0 throws ArithmeticException.
        result[0] = a % b;
        return a / b;
    }

    /**
     * Gets maximum value for signed byte as unsigned.
     *
     * @param val1 The first value.
     * @param val2 The second value.
     * @return The maximum signed byte value treated as unsigned.
     */
    public static byte maxUnsignedByte(byte val1, byte val2) {
        // Example: (byte) 0x80 beats 1, because the comparison is 128 against 1.
        return (val1 & 0xFF) > (val2 & 0xFF) ? val1 : val2;
    }

    public static double max(double val1, double val2) {
        if (DoubleHelper.isNaN(val1) || DoubleHelper.isNaN(val2)) {
            return Double.NaN;
        }
        return val1 > val2 ? val1 : val2;
    }

    public static float max(float val1, float val2) {
        if (Single.isNaN(val1) || Single.isNaN(val2)) {
            return Float.NaN;
        }
        return val1 > val2 ? val1 : val2;
    }

    public static int max(int val1, int val2) {
        return val1 > val2 ? val1 : val2;
    }

    public static long max(long val1, long val2) {
        return val1 > val2 ? val1 : val2;
    }

    public static double min(double val1, double val2) {
        if (DoubleHelper.isNaN(val1) || DoubleHelper.isNaN(val2)) {
            return Double.NaN;
        }
        return val1 < val2 ? val1 : val2;
    }

    public static float min(float val1, float val2) {
        if (Single.isNaN(val1) || Single.isNaN(val2)) {
            return Float.NaN;
        }
        return val1 < val2 ? val1 : val2;
    }

    public static int min(int val1, int val2) {
        return val1 < val2 ? val1 : val2;
    }

    public static long min(long val1, long val2) {
        return val1 < val2 ? val1 : val2;
    }

    public static double round(double value) {
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return value;
        }

        // Returning here keeps the sign of -0.0.
        if (value == 0) {
            return value;
        }

        double floorValue = MathHelper.floor(value);
        double ceilingValue = MathHelper.ceiling(value);

        // halfway: round to the even neighbour
        if (MathHelper.abs(ceilingValue - value) == MathHelper.abs(floorValue - value)) {
            // Ties go to the even neighbour: 2.5 gives 2 and 3.5 gives 4. -2.5 gives -2, because
            // abs(-3 % 2) is 1.
            return MathHelper.abs(floorValue % 2) == 1 ? ceilingValue : floorValue;
        }

        return MathHelper.abs(ceilingValue - value) > MathHelper.abs(floorValue - value) ? floorValue : ceilingValue;
    }

    public static double pow(double x, double y) {
        // This check comes first because Math.pow(NaN, 0) returns 1.0; here any NaN base gives
        // NaN.
        if (DoubleHelper.isNaN(x))
            return Double.NaN;

        return Math.pow(x, y);
    }

    public static double sqrt(double a) {
        return Math.sqrt(a);
    }
}
