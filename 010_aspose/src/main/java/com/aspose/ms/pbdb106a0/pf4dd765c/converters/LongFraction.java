package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Represents rational fraction with long values.
 */
public class LongFraction {
    /**
     * Default tolerance to be used in Approximate methods.
     */
    public static final double DEFAULT_TOLERANCE = 1e-6;

    /**
     * Gets denominator of fraction.
     */
    private long denominator;

    public long getDenominator() {
        return denominator;
    }

    /**
     * Gets numerator of fraction.
     */
    private long numerator;

    public long getNumerator() {
        return numerator;
    }

    /**
     * Initializes zero-value new instance of LongFraction class.
     */
    public LongFraction() {
    }

    /**
     * Initializes new instance of LongFraction class
     * using specified value.
     */
    public LongFraction(long numerator) {
        this.numerator = numerator;
        this.denominator = 1;
    }

    /**
     * Initializes new instance of LongFraction class
     * with specified numerator and denominator.
     */
    public LongFraction(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Returns float fraction value.
     */
    public float toFloat() {
        // Both parts are read as unsigned 32-bit, so numerator -1 counts as 4294967295; a zero
        // denominator gives infinity or NaN, and the default 0/0 gives NaN.
        return (float) (numerator & 0xffffffffL) / (float) (denominator & 0xffffffffL);
    }

    /**
     * Returns double fraction value
     */
    public double toDouble() {
        return (double) (numerator & 0xffffffffL) / (double) (denominator & 0xffffffffL);
    }

    /**
     * Returns approximated long fraction for specified double
     * fractional number and tolerance.
     *
     * @param x         Source double value;
     * @param tolerance Tolerance value.
     */
    public static LongFraction approximate(double x, double tolerance) {
        // Searches from 1/1, raising the numerator while below x, otherwise raising the
        // denominator and resetting num to round(x*den). For x = 0.5: 1/1 is too high, then den 2
        // and num round(1.0) = 1 give exactly 1/2.
        long num = 1,
                den = 1;
        double accuracy = (double) (num & 0xffffffffL) / (den & 0xffffffffL);

        while (MathHelper.abs(accuracy - x) > tolerance) {
            if (accuracy < x) {
                num++;
            } else {
                den++;
                num = (long) MathHelper.round(x * (den & 0xffffffffL));
            }

            accuracy = (double) (num & 0xffffffffL) / (den & 0xffffffffL);
        }

        return new LongFraction(num, den);
    }

    /**
     * Returns approximated long fraction for specified double value
     * with default tolerance of 1.0E-6.
     *
     * @param value Source value.
     */
    public static LongFraction approximate(double value) {
        return approximate(value, DEFAULT_TOLERANCE);
    }

    /**
     * Returns approximated long fraction for specified float fractional
     * number and tolerance.
     */
    public static LongFraction approximate(float x, double tolerance) {
        // Same search; x is widened to double, so the target is the float's exact stored value.
        long num = 1, den = 1;
        double accuracy = (double) (num & 0xffffffffL) / (den & 0xffffffffL);
        while (MathHelper.abs(accuracy - x) > tolerance) {
            if (accuracy < x) {
                num++;
            } else {
                den++;
                num = (long) MathHelper.round(x * (den & 0xffffffffL));
            }

            accuracy = (double) (num & 0xffffffffL) / (den & 0xffffffffL);
        }

        return new LongFraction(num, den);
    }

    /**
     * Returns approximated long fraction for specified value
     * with default tolerance of 1.0E-6.
     */
    public static LongFraction approximate(float value) {
        return approximate(value, DEFAULT_TOLERANCE);
    }

    /**
     * Produces string representation.
     */
    @Override
    public String toString() {
        // Two-decimal value, then the unsigned parts, e.g. 1.50 (3/2).
        return StringHelper.concat(DoubleUtils.toString(toDouble(), "F2"),
                " (",
                (numerator & 0xffffffffL), "/", (denominator & 0xffffffffL), ')');
    }

    /**
     * Compares two fractions for equality/
     */
    public static boolean areEqual(LongFraction fraction1, LongFraction fraction2) {
        boolean result;
        // Two nulls are equal and one null is not; parts are compared raw, so 1/2 and 2/4 differ.
        if (!NumberComparer.equals(fraction1, null) && !NumberComparer.equals(fraction2, null)) {
            result = (fraction1.numerator == fraction2.numerator) && (fraction1.denominator == fraction2.denominator);
        } else {
            result = NumberComparer.equals(fraction1, null) && NumberComparer.equals(fraction2, null);
        }

        return result;
    }

    /**
     * Compares two fractions for inequality.
     */
    public static boolean areNotEqual(LongFraction fraction1, LongFraction fraction2) {
        return !areEqual(fraction1, fraction2);
    }

    /**
     * Compares this fraction with specified.
     */
    @Override
    public boolean equals(Object obj) {

        return areEqual(this, ValueConverter.cast(obj, LongFraction.class));
    }

    /**
     * Returns the hash code for this fraction.
     *
     * @return Hash code.
     */
    @Override
    public int hashCode() {
        // XOR of the same masked parts that equals compares, so equal fractions hash alike.
        return (int) ((numerator & 0xffffffffL) ^ (denominator & 0xffffffffL));
    }
}
