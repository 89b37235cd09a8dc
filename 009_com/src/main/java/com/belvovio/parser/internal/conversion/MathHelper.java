/*
 * Numeric helpers for doubles, floats, integers and the package's Decimal type: absolute value,
 * min and max, floor and ceiling, rounding, division with remainder, and thin wrappers over
 * java.lang.Math. The integer abs overloads throw OverflowException2 rather than return a negative
 * result, and the floating min and max return NaN when either input is NaN. Decimal rounding
 * splits into roundHalfEven and roundHalfAway, chosen by roundWithMode. roundDigits rounds doubles
 * either directly through floor and ceiling or by converting to Decimal and back.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.compat.platform.core.system.EnumHelper;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.OverflowException2;

public final class MathHelper {

    /**
     * -0.0 is not less than zero, so it comes back unchanged.
     */
    public static double abs(final double value) {
        return value < 0 ? -value : value;
    }

    public static float abs(float value) {
        return value < 0 ? -value : value;
    }

    public static int abs(final int value) {
        // Negating Integer.MIN_VALUE overflows back to itself, so it is rejected instead.
        if (value == Integer.MIN_VALUE) {
            throw new OverflowException2("Value is too small.");
        }
        return value < 0 ? -value : value;
    }

    public static long abs(long value) {
        if (value == Long.MIN_VALUE) {
            throw new OverflowException2("Value is too small.");
        }
        return value < 0 ? -value : value;
    }

    /**
     * Raises a positive value that has a fraction and keeps the truncated value otherwise: 2.1
     * truncates to 2, differs and is positive, so 3 results, while -2.1 keeps its truncated value.
     */
    public static Decimal roundDecimal(Decimal d) {
        Decimal n = truncate(d);

        if (Decimal.notEquals(n, d) && Decimal.greaterThan(d, Decimal.ofInt(0))) {
            n = Decimal.increment(n);
        }

        return n;
    }

    /**
     * Takes the floor and adds one if it differs, so 2.3 gives 3 and -2.3 gives -3 + 1 = -2.
     */
    public static double ceiling(double a) {
        if (Double.isInfinite(a) || Double.isNaN(a)) {
            return a;
        } else {
            double y = floor(a);
            if (y != a) {
                y++;
            }

            return y;
        }
    }

    public static double floor(double value) {
        return Math.floor(value);
    }

    /**
     * Returns the quotient and writes the remainder to c[0], both truncating toward zero: -7 and 2
     * give -3 with c[0] = -1. A b of zero throws ArithmeticException.
     */
    public static int divRem(int a, int b, int[] c) {
        c[0] = a % b;
        return a / b;
    }

    /**
     * Compares as unsigned 0 to 255, so (byte) 0x80, which is -128 signed, beats 1; on a tie b2 is
     * returned.
     */
    public static byte maxByte(byte b1, byte b2) {
        int b11 = (b1 & 0xFF);
        int b22 = (b2 & 0xFF);
        return b11 > b22 ? b1 : b2;
    }

    public static double max(final double val1, final double val2) {
        if (NumberHelper.isNaN(val1) || NumberHelper.isNaN(val2)) {
            return Double.NaN;
        } else {
            return val1 > val2 ? val1 : val2;
        }
    }

    public static float max(float val1, float val2) {
        if (SingleHelper.isNaN(val1) || SingleHelper.isNaN(val2)) {
            return Float.NaN;
        } else {
            return val1 > val2 ? val1 : val2;
        }
    }

    public static int max(final int val1, final int val2) {
        return val1 > val2 ? val1 : val2;
    }

    public static long max(final long val1, final long val2) {
        return val1 > val2 ? val1 : val2;
    }

    public static short max(final short val1, final short val2) {
        return val1 > val2 ? val1 : val2;
    }

    public static double min(double val1, double val2) {
        if (NumberHelper.isNaN(val1) || NumberHelper.isNaN(val2)) {
            return Double.NaN;
        } else {
            return val1 < val2 ? val1 : val2;
        }
    }

    public static float min(float val1, float val2) {
        if (SingleHelper.isNaN(val1) || SingleHelper.isNaN(val2)) {
            return Float.NaN;
        } else {
            return val1 < val2 ? val1 : val2;
        }
    }

    public static int min(int val1, int val2) {
        return val1 < val2 ? val1 : val2;
    }

    public static long min(long val1, long val2) {
        return val1 < val2 ? val1 : val2;
    }

    public static Decimal roundHalfEven(Decimal value) {
        Decimal result = Decimal.truncate(value);
        Decimal decimal = Decimal.minus(value, result);

        // Rounds up when the fraction is exactly 0.5 and the integer part is odd, or when the
        // fraction is above 0.5. The parity test doubles the fractional part of result / 2: for 3
        // that is 2 * (1.5 - 1) = 1, which is nonzero, so 3.5 becomes 4; for 2 it is 0, so 2.5
        // stays 2.
        if (
                Decimal.equalsValue(decimal, new Decimal("0.5")) &&
                        Decimal.notEquals(Decimal.multiply(new Decimal("2.0"), Decimal.minus(Decimal.divide(result, new Decimal("2.0")), Decimal.truncate(Decimal.divide(result, new Decimal("2.0"))))), new Decimal("0.0")) ||
                        Decimal.greaterThan(decimal, new Decimal("0.5"))) {

            result = Decimal.increment(result);
        } else if (
                Decimal.equalsValue(decimal, new Decimal("-0.5")) &&
                        Decimal.notEquals(Decimal.multiply(new Decimal("2.0"), Decimal.minus(Decimal.divide(result, new Decimal("2.0")), Decimal.truncate(Decimal.divide(result, new Decimal("2.0"))))), new Decimal("0.0")) ||
                        Decimal.greaterThan(new Decimal("-0.5"), decimal)) {

            // Mirror case for negatives: a fraction of exactly -0.5 with an odd integer part, or
            // one below -0.5, moves one step down, so -3.5 becomes -4.
            result = Decimal.minus(result, Decimal.ofInt(1));
        }

        return result;
    }

    /**
     * Mode 0 selects half-to-even and mode 1 half-away-from-zero; any other value is rejected, and
     * its MidpointRounding name goes into the message.
     */
    public static Decimal roundWithMode(Decimal d, short mode) {
        if (mode != 0 && mode != 1) {
            throw new ArgumentException2(InternalStrings.concatAll(new String[]{"The value '", EnumHelper.getName(MidpointRounding.class, mode), "' is not valid for this usage of the type MidpointRounding."}), "mode");
        }

        if (mode == 0) {
            return roundHalfEven(d);
        }

        return roundHalfAway(d);
    }

    static Decimal roundHalfAway(Decimal d) {
        Decimal n = Decimal.truncate(d);
        Decimal decimal = Decimal.minus(d, n);

        // A fraction of 0.5 or more raises a non-negative integer part, and one of -0.5 or less
        // lowers it, so 2.5 gives 3 and -2.5 gives -3.
        if (Decimal.greaterThanOrEqual(n, Decimal.ofInt(0)) && Decimal.greaterThanOrEqual(decimal, new Decimal("0.5"))) {
            n = Decimal.increment(n);
        } else if (Decimal.greaterThanOrEqual(new Decimal("-0.5"), decimal)) {
            n = Decimal.minus(n, Decimal.ofInt(1));
        }

        return n;
    }

    public static double roundHalfEvenDouble(double a) {
        if (Double.isInfinite(a) || Double.isNaN(a)) {
            return a;
        } else if (a == 0) {
            return a;
        } else {
            double down = MathHelper.floor(a);
            double up = MathHelper.ceiling(a);

            // On an exact tie the even neighbour wins: 2.5 keeps its even floor 2, 3.5 has odd
            // floor 3 so 4 is chosen, and -2.5 has floor -3 with abs(-3 % 2) = 1 so -2 is chosen.
            // Integral inputs have equal floor and ceiling and come back unchanged.
            if (abs(up - a) == abs(down - a)) {
                return abs(down % 2) == 1 ? up : down;
            } else if (abs(up - a) > abs(down - a)) {
                return down;
            } else {
                return up;
            }
        }
    }

    public static double roundDigits(double value, int digits) {
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return value;
        }
        // Digit counts outside 0 to 15 throw; 0 rounds in double arithmetic, and other counts go
        // through Decimal with mode 0, half-to-even.
        if (digits < 0 || digits > 15) {
            throw new ArgumentOutOfRangeException2("Value is too small or too big.");
        }

        if (digits == 0) {
            return roundHalfEvenDouble(value);
        }
        return roundWithPrecision(value, digits, (short) 0);
    }

    private static double roundWithPrecision(double value, int digits, short midpointRounding) {
        return Decimal.toDouble(Decimal.round(Decimal.fromDouble(value), digits, midpointRounding));
    }

    public static Decimal truncate(Decimal d) {
        return Decimal.truncate(d);
    }

    public static int sign(int value) {
        return value > 0 ? 1 : (value == 0 ? 0 : -1);
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    public static double pow(double x, double y) {
        // A NaN base gives NaN even when y is 0, where Math.pow alone would return 1.0.
        if (NumberHelper.isNaN(x)) {
            return Double.NaN;
        }
        return Math.pow(x, y);
    }

    public static double sqrt(final double a) {
        return Math.sqrt(a);
    }
}
