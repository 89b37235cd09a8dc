/*
 * Static numeric helpers for absolute value, sign, min and max (signed and masked unsigned),
 * rounding, truncation, and thin wrappers over java.lang.Math. Several methods throw where
 * java.lang.Math would wrap or return silently: abs on the minimum int or short throws
 * OverflowException2, and sign on NaN throws ArithmeticFailureException. Rounding is layered:
 * ceiling and truncate build on floor, roundHalfEven on floor and ceiling, and round on
 * roundHalfEven or Math.round. Nothing is stored between calls.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.runtime.interop.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.runtime.interop.system.Exceptions.ArithmeticFailureException;
import com.belvovio.parser.internal.core.runtime.interop.system.Exceptions.OverflowException2;

public final class MathHelper {
    /**
     * -0.0 is not below zero, so it is returned as -0.0; NaN also passes through unchanged.
     */
    public static double abs(double value) {
        return value < 0 ? -value : value;
    }

    public static float abs(float value) {
        return value < 0 ? -value : value;
    }

    public static int abs(int value) {
        // The minimum int has no positive counterpart: negating -2147483648 gives -2147483648
        // back, so it is rejected.
        if (value == Integer.MIN_VALUE) {
            throw new OverflowException2("Value is too small.");
        }
        return value < 0 ? -value : value;
    }

    public static short abs(short value) {
        if (value == Short.MIN_VALUE) {
            throw new OverflowException2("Value is too small.");
        }
        return (short) ((value < 0) ? -value : value);
    }

    /**
     * Rounds up by adding 1 to the floor whenever a fraction was dropped. Example: 2.3 floors to 2
     * and becomes 3, while -2.3 floors to -3 and becomes -2.
     */
    public static double ceiling(double value) {
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return value;
        }
        double val = floor(value);
        if (val != value) {
            val++;
        }
        return val;
    }

    public static double floor(double value) {
        return Math.floor(value);
    }

    /**
     * Integer divide two 32-bit signed integers and compute the remainder.
     *
     * @param numerator   the dividend.
     * @param denominator the divisor.
     * @param result      the remainder.
     * @return the truncated integer quotient of the two input values.
     */
    public static int divRem(int numerator, int denominator, int[] result) {
        // Java's % and / truncate toward zero, so divRem(-7, 2, r) stores -1 in r[0] and returns
        // -3. A zero denominator throws ArithmeticException, and result needs at least one slot.
        result[0] = numerator % denominator;
        return numerator / denominator;
    }

    public static double logBase(double a, double newBase) {
        // Base 1 would divide by log(1), which is 0, so NaN is returned directly.
        if (newBase == 1.0) {
            return Double.NaN;
        }
        double result = MathHelper.log(a) / MathHelper.log(newBase);
        // -0.0 == 0 is true, so a negative zero result, such as from logBase(1, 0.5), comes back
        // as 0.0.
        return result == 0 ? 0 : result;
    }

    /**
     * Compares the bytes as values from 0 to 255 and returns the chosen original byte. For
     * example, (byte) -1 counts as 255 and wins over 1.
     */
    public static byte maxUnsigned(byte val1, byte val2) {
        return ((val1 & 0xFF) > (val2 & 0xFF)) ? val1 : val2;
    }

    /**
     * A NaN in either input gives NaN. On equal values, including 0.0 against -0.0, val2 is
     * returned.
     */
    public static double max(double val1, double val2) {
        if (DoubleChecks.isNaN(val1) || DoubleChecks.isNaN(val2)) {
            return Double.NaN;
        }
        if (val1 > val2) {
            return val1;
        }
        return val2;
    }

    public static float max(float val1, float val2) {
        if (FloatBits.isNaN(val1) || FloatBits.isNaN(val2)) {
            return Float.NaN;
        }
        if (val1 > val2) {
            return val1;
        }
        return val2;
    }

    public static int max(int val1, int val2) {
        if (val1 > val2) {
            return val1;
        }
        return val2;
    }

    public static long max(long val1, long val2) {
        if (val1 > val2) {
            return val1;
        }
        return val2;
    }

    public static short max(short val1, short val2) {
        if (val1 > val2) {
            return val1;
        }
        return val2;
    }

    /**
     * Only the low 32 bits are compared and returned, so -1L becomes 4294967295.
     */
    public static long maxUnsigned(long val1, long val2) {
        if ((val1 & 0xFFFFFFFFL) > (val2 & 0xFFFFFFFFL)) {
            return val1 & 0xFFFFFFFFL;
        }
        return val2 & 0xFFFFFFFFL;
    }

    /**
     * Masks to the low 16 bits, not 32, so -1 is compared and returned as 65535.
     */
    public static int maxUnsigned(int val1, int val2) {
        if ((val1 & 0xFFFF) > (val2 & 0xFFFF)) {
            return val1 & 0xFFFF;
        }
        return val2 & 0xFFFF;
    }

    /**
     * The unsigned min overloads mirror the unsigned max forms, using the same masks and return
     * rules.
     */
    public static byte minUnsigned(byte val1, byte val2) {
        return ((val1 & 0xFF) < (val2 & 0xFF)) ? val1 : val2;
    }

    public static double min(double val1, double val2) {
        if (DoubleChecks.isNaN(val1) || DoubleChecks.isNaN(val2)) {
            return Double.NaN;
        }
        if (val1 < val2) {
            return val1;
        }
        return val2;
    }

    public static float min(float val1, float val2) {
        if (FloatBits.isNaN(val1) || FloatBits.isNaN(val2)) {
            return Float.NaN;
        }
        if (val1 < val2) {
            return val1;
        }
        return val2;
    }

    public static int min(int val1, int val2) {
        if (val1 < val2) {
            return val1;
        }
        return val2;
    }

    public static long min(long val1, long val2) {
        if (val1 < val2) {
            return val1;
        }
        return val2;
    }

    public static long minUnsigned(long val1, long val2) {
        if ((val1 & 0xFFFFFFFFL) < (val2 & 0xFFFFFFFFL)) {
            return val1 & 0xFFFFFFFFL;
        }
        return val2 & 0xFFFFFFFFL;
    }

    public static int minUnsigned(int val1, int val2) {
        if ((val1 & 0xFFFF) < (val2 & 0xFFFF)) {
            return val1 & 0xFFFF;
        }
        return val2 & 0xFFFF;
    }

    /**
     * Rounds to the nearest whole number, with ties going to the even neighbour. Example: 2.5 has
     * floor 2, which is even, and gives 2; 3.5 gives 4. For -2.5 the floor is -3, whose remainder
     * -1 has absolute value 1, so the result is -2.
     */
    public static double roundHalfEven(double value) {
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return value;
        }
        // Returning zero directly keeps the sign of -0.0.
        if (value == 0.0) {
            return value;
        }
        double floor = floor(value);
        double ceiling = ceiling(value);
        if (floor == ceiling) {
            return floor;
        }
        // floorDist holds the gap up to ceiling and ceilDist the gap down to floor, so a larger
        // floorDist means floor is nearer. For example, 2.7 gives 0.3 against 0.7 and rounds to 3.
        double floorDist = MathHelper.abs(ceiling - value);
        double ceilDist = MathHelper.abs(floor - value);
        if (floorDist == ceilDist) {
            return MathHelper.abs(floor % 2) == 1 ? ceiling : floor;
        } else {
            return floorDist > ceilDist ? floor : ceiling;
        }
    }

    /**
     * digits must be 0 to 15. Zero uses half-even rounding; other values scale by 10^digits and
     * use Math.round, which rounds halves up. Example: round(1.25, 1) scales to 12.5, rounds to 13
     * and returns 1.3.
     */
    public static double round(double a, int digits) {
        if (Double.isInfinite(a) || Double.isNaN(a)) {
            return a;
        }
        if (digits < 0 || digits > 15) {
            throw new ArgumentOutOfRangeException2("Value is too small or too big.");
        }
        if (digits == 0) {
            return roundHalfEven(a);
        }
        long m = 1;
        for (int i = 0; i < digits; i++) {
            m *= 10;
        }
        // When the scaled value reaches Long.MAX_VALUE it cannot fit Math.round's long result, so
        // a is returned unrounded.
        return Math.abs(a * m) >= Long.MAX_VALUE ? a : (double) (Math.round(a * m)) / m;
    }

    /**
     * Drops the fraction toward zero: floor for positives, ceiling for negatives, and zeros of
     * either sign are returned unchanged.
     */
    public static double truncate(double value) {
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return value;
        }
        if (value > 0) {
            return floor(value);
        }
        if (value < 0) {
            return ceiling(value);
        }
        return value;
    }

    /**
     * NaN throws instead of returning a value, and -0.0 compares equal to 0 and gives 0.
     */
    public static int sign(double value) {
        if (DoubleChecks.isNaN(value)) {
            throw new ArithmeticFailureException("NAN");
        }
        if (value > 0) {
            return 1;
        }
        return (value == 0) ? 0 : -1;
    }

    public static int sign(float value) {
        if (FloatBits.isNaN(value)) {
            throw new ArithmeticFailureException("NAN");
        }
        if (value > 0) {
            return 1;
        }
        return (value == 0) ? 0 : -1;
    }

    public static int sign(int value) {
        if (value > 0) {
            return 1;
        }
        return (value == 0) ? 0 : -1;
    }

    public static int sign(long value) {
        if (value > 0) {
            return 1;
        }
        return (value == 0) ? 0 : -1;
    }

    /**
     * sin through log10 and sqrt pass straight to java.lang.Math with no extra checks.
     */
    public static double sin(double a) {
        return Math.sin(a);
    }

    public static double cos(double d) {
        return Math.cos(d);
    }

    public static double tan(double a) {
        return Math.tan(a);
    }

    public static double acos(double d) {
        return Math.acos(d);
    }

    public static double asin(double d) {
        return Math.asin(d);
    }

    public static double atan(double d) {
        return Math.atan(d);
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    public static double exp(double d) {
        return Math.exp(d);
    }

    public static double log(double a) {
        return Math.log(a);
    }

    public static double log10(double a) {
        return Math.log10(a);
    }

    /**
     * When the base is flagged as NaN, the result is NaN without calling Math.pow, so even a zero
     * exponent does not give 1.0.
     */
    public static double pow(double a, double b) {
        if (DoubleChecks.isNaN(a)) {
            return Double.NaN;
        }
        return Math.pow(a, b);
    }

    public static double sqrt(double a) {
        return Math.sqrt(a);
    }
}
