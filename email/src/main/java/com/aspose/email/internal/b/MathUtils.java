/*
 * Small static arithmetic helpers over int, long, float and double, mostly passing straight to
 * java.lang.Math. The integral abs overloads add an overflow check, and divRem returns a second
 * result through a caller-supplied array.
 */
package com.aspose.email.internal.b;

/** Minimum, maximum, absolute value, powers and division with remainder. */
public class MathUtils {

    protected MathUtils() {
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }

    public static float min(float a, float b) {
        return Math.min(a, b);
    }

    public static double min(double a, double b) {
        return Math.min(a, b);
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static long max(long a, long b) {
        return Math.max(a, b);
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    public static double max(double a, double b) {
        return Math.max(a, b);
    }

    /** The absolute value; fails for the smallest value, which has no positive counterpart. */
    public static int abs(int value) {
        // Math.abs would return Integer.MIN_VALUE itself, still negative, so this check turns that
        // silent overflow into an exception.
        if (value == Integer.MIN_VALUE) {
            throw new ArithmeticException("Negating the minimum value of a twos complement number is invalid.");
        }
        return Math.abs(value);
    }

    public static long abs(long value) {
        // The same guard for long, since Math.abs(Long.MIN_VALUE) is negative too.
        if (value == Long.MIN_VALUE) {
            throw new ArithmeticException("Negating the minimum value of a twos complement number is invalid.");
        }
        return Math.abs(value);
    }

    public static double abs(double value) {
        return Math.abs(value);
    }

    public static double pow(double x, double y) {
        return Math.pow(x, y);
    }

    public static double ceiling(double a) {
        return Math.ceil(a);
    }

    /** The quotient a / b (truncated); the remainder goes into result[0]. */
    public static int divRem(int a, int b, int[] result) {
        // Division truncates toward zero and the remainder keeps the dividend's sign: a = -7, b =
        // 2 gives -3 with -1 in result[0]. When b is 0 this line throws ArithmeticException before
        // result is written.
        result[0] = a % b;
        return a / b;
    }
}
