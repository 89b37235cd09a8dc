/*
 * Numeric helpers: absolute values that reject unrepresentable integer results, min and max that
 * propagate NaN, ceiling for double and Decimal, and round-half-to-even rounding built from floor
 * and ceiling.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.system.exceptions.OverflowException;

public final class MathHelperAlt {
    public static double abs(double a) {
        return (a < 0.0) ? -a : a;
    }

    public static float abs(float a) {
        return (a < 0.0F) ? -a : a;
    }

    /**
     * Negating Integer.MIN_VALUE overflows back to itself, so that input raises OverflowException
     * instead of returning a negative value.
     */
    public static int abs(int a) {
        if (a == Integer.MIN_VALUE) {
            throw new OverflowException(ExceptionMessagesD.decryptString(""));
        }

        return (a < 0) ? -a : a;
    }

    public static long abs(long a) {
        if (a == Long.MIN_VALUE) {
            throw new OverflowException(ExceptionMessagesB.decryptString(""));
        }

        return (a < 0L) ? -a : a;
    }

    /**
     * Truncation moves toward zero, so only positive values with a fraction need one added: 1.2
     * becomes 1 and then 2, while -1.2 stays at -1.
     */
    public static Decimal ceiling(Decimal d) {
        Decimal result = MathHelperAlt.truncate(d);
        if (Decimal.notEquals(result, d) && Decimal.greaterThan(d, Decimal.Zero)) {
            result = Decimal.increment(result);
        }

        return result;
    }

    /**
     * Adds one to the floor whenever the value has a fraction: 1.2 gives 1 and then 2, and -1.2
     * gives -2 and then -1.
     */
    public static double ceiling(double a) {
        if (Double.isInfinite(a) || Double.isNaN(a)) {
            return a;
        }

        double floor = MathHelperAlt.floor(a);
        if (floor != a) {
            floor += 1.0;
        }

        return floor;
    }

    public static double floor(double a) {
        return Math.floor(a);
    }

    /**
     * Returns the quotient and writes the remainder to c[0], which must exist. Both follow Java's
     * truncating division, so divRem(-7, 2, c) returns -3 and sets c[0] to -1.
     */
    public static int divRem(int a, int b, int[] c) {
        c[0] = a % b;
        return a / b;
    }

    /**
     * Compares the bytes as unsigned 0-255 values, so (byte) 0x80 wins over 1 because 128 > 1.
     */
    public static byte max(byte val1, byte val2) {
        return ((val1 & 255) > (val2 & 255)) ? val1 : val2;
    }

    /**
     * A NaN in either argument yields NaN, rather than whichever side the > test would pick.
     */
    public static double max(double val1, double val2) {
        return (DoubleFormatter.isNaN(val1) || DoubleFormatter.isNaN(val2))
                ? Double.NaN : (val1 > val2) ? val1 : val2;
    }

    public static float max(float val1, float val2) {
        return (FloatUtils.isNaN(val1) || FloatUtils.isNaN(val2))
                ? Float.NaN : (val1 > val2) ? val1 : val2;
    }

    public static int max(int val1, int val2) {
        return (val1 > val2) ? val1 : val2;
    }

    public static long max(long val1, long val2) {
        return (val1 > val2) ? val1 : val2;
    }

    public static short max(short val1, short val2) {
        return (val1 > val2) ? val1 : val2;
    }

    public static double min(double val1, double val2) {
        return (DoubleFormatter.isNaN(val1) || DoubleFormatter.isNaN(val2))
                ? Double.NaN : (val1 < val2) ? val1 : val2;
    }

    public static float min(float val1, float val2) {
        return (FloatUtils.isNaN(val1) || FloatUtils.isNaN(val2))
                ? Float.NaN : (val1 < val2) ? val1 : val2;
    }

    public static int min(int val1, int val2) {
        return (val1 < val2) ? val1 : val2;
    }

    public static long min(long val1, long val2) {
        return (val1 < val2) ? val1 : val2;
    }

    /**
     * Zero, infinities and NaN are returned unchanged, so -0.0 keeps its sign.
     */
    public static double round(double a) {
        if (Double.isInfinite(a) || Double.isNaN(a)) {
            return a;
        } else if (a == 0.0) {
            return a;
        }

        double floor = MathHelperAlt.floor(a);
         double ceiling = MathHelperAlt.ceiling(a);

        // if means rounding for +0.5/-0.5
        if (MathHelperAlt.abs(ceiling - a) == MathHelperAlt.abs(floor - a)) {
            // Ties go to the even neighbour: 2.5 has floor 2, which is even, so the result is 2;
            // 3.5 has odd floor 3, so the result is 4; -2.5 has odd floor -3, so the result is -2.
            return (MathHelperAlt.abs(floor % 2.0) == 1.0) ? ceiling : floor;
        }

        return (MathHelperAlt.abs(ceiling - a) > MathHelperAlt.abs(floor - a)) ? floor : ceiling;
    }

    public static Decimal truncate(Decimal d) {
        return Decimal.truncate(d);
    }

    public static int sign(int value) {
        if (value > 0) {
            return 1;
        } else if (value == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Checking for NaN first makes pow(NaN, 0) return NaN, whereas Math.pow returns 1.0 for a zero
     * exponent.
     */
    public static double pow(double x, double y) {
        if (DoubleFormatter.isNaN(x)) {
            return Double.NaN;
        }

        return Math.pow(x, y);
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }
}
