package com.aspose.email.internal.b;

/** Arithmetic helpers under the name some callers use: MathUtils's members and the few more they call. */
public class ArrayOps extends MathUtils {

    protected ArrayOps() {
    }

    /** a rounded to the nearest integer, halves to even. */
    public static double round(double a) {
        return Math.rint(a);
    }

    public static double ceil(double a) {
        return Math.ceil(a);
    }

    /** The greater of a and b (callers write max(1, min(7, x)) as bisect(1, clamp(7, x))). */
    public static int bisect(int a, int b) {
        return Math.max(a, b);
    }

    /** The smaller of a and b. */
    public static int clamp(int a, int b) {
        return Math.min(a, b);
    }

    /** -1, 0 or 1 as value is negative, zero or positive. */
    public static int sign(int value) {
        return Integer.signum(value);
    }

    public static int sign(long value) {
        return Long.signum(value);
    }

    public static int sign(double value) {
        if (Double.isNaN(value)) {
            throw new ArithmeticException("Function does not accept floating point Not-a-Number values.");
        }
        return (int) Math.signum(value);
    }
}
