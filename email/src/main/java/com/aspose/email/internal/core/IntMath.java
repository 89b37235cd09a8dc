package com.aspose.email.internal.core;

/**
 * Small integer and floating point helpers.
 */
public final class IntMath {
    private IntMath() {
    }

    public static int abs(int value) {
        return Math.abs(value);
    }

    public static double abs(double value) {
        return Math.abs(value);
    }

    public static int absolute(int value) {
        return Math.abs(value);
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }

    public static double min(double a, double b) {
        return Math.min(a, b);
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static double max(double a, double b) {
        return Math.max(a, b);
    }

    public static int sign(int value) {
        return Integer.signum(value);
    }

    // Quotient of a / b; the remainder goes to remainder[0].
    public static int divRem(int a, int b, int[] remainder) {
        remainder[0] = a % b;
        return a / b;
    }

    public static double floor(double value) {
        return Math.floor(value);
    }

    public static double ceiling(double value) {
        return Math.ceil(value);
    }

    // a / b rounded up, for positive a and b.
    public static int ceilDiv(int a, int b) {
        return (a + b - 1) / b;
    }

    public static int divideRoundUp(int a, int b) {
        return ceilDiv(a, b);
    }

    public static int roundUp(int value, int m) {
        return roundUpToMultiple(value, m);
    }

    // value rounded up to a multiple of m.
    public static int roundUpToMultiple(int value, int m) {
        return ceilDiv(value, m) * m;
    }
}
