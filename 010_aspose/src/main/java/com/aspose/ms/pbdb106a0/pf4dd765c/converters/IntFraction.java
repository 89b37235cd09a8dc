package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Represents rational fraction with int values precision (32-bit)
 */
public class IntFraction {
    /**
     * Default tolerance to be used in Approximate methods.
     */
    public static final double DEFAULT_TOLERANCE = 1e-6;

    /**
     * Gets denominator of fraction.
     */
    private int denominator;

    public int getDenominator() {
        return denominator;
    }

    /**
     * Gets numerator of fraction.
     */
    private int numerator;

    public int getNumerator() {
        return numerator;
    }

    /**
     * Initializes zero-value new instance of IntFraction class.
     */
    public IntFraction() {
    }

    /**
     * Initializes new instance of IntFraction class
     * using specified numeric.
     */
    public IntFraction(int intValue) {
        this.numerator = intValue;
        this.denominator = 1;
    }

    /**
     * Initializes new instance of IntFraction class.
     */
    public IntFraction(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Returns float fraction value.
     */
    public float toFloat() {
        // Signed division; a zero denominator gives infinity or NaN, and the default 0/0 gives
        // NaN.
        return (float) numerator / (float) denominator;
    }

    /**
     * Returns double fraction value.
     */
    public double toDouble() {
        return (double) numerator / (double) denominator;
    }

    /**
     * Returns approximated int fraction for specified double
     * fractional number and tolerance.
     */
    public static IntFraction approximate(double x, double tolerance) {
        // For x = 0.75: 1/1 too high, then 2/2, then 2/3 (0.667) too low, then 3/3, then den 4
        // gives num 3, exactly 0.75.
        int num = 1, den = 1;
        double accuracy = (double) num / (double) den;
        while (MathHelper.abs(accuracy - x) > tolerance) {
            if (accuracy < x) {
                num++;
            } else {
                den++;
                // The rounded product is cast to int, so a large x times den wraps.
                num = (int) MathHelper.round(x * den);
            }

            accuracy = (double) num / (double) den;
        }

        return new IntFraction(num, den);
    }

    /**
     * Returns approximated int fraction for specified double value
     * with default tolerance of 1.0E-6.
     */
    public static IntFraction approximate(double value) {
        return approximate(value, DEFAULT_TOLERANCE);
    }

    /**
     * Returns approximated int fraction for specified float fractional
     * number and tolerance.
     */
    public static IntFraction approximate(float x, double tolerance) {
        // Same search; x is widened to double, so the target is the float's exact stored value.
        int num = 1, den = 1;
        double accuracy = (double) num / (double) den;
        while (MathHelper.abs(accuracy - x) > tolerance) {
            if (accuracy < x) {
                num++;
            } else {
                den++;
                num = (int) MathHelper.round(x * den);
            }

            accuracy = (double) num / (double) den;
        }

        return new IntFraction(num, den);
    }

    /**
     * Returns approximated int fraction for specified value
     * with default tolerance of 1.0E-6.
     */
    public static IntFraction approximate(float value) {
        return approximate(value, DEFAULT_TOLERANCE);
    }

    /**
     * Produces string representation.
     */
    @Override
    public String toString() {
        // Parts print signed, e.g. 1.50 (3/2).
        return StringHelper.concat(DoubleUtils.toString(toDouble(), "F2"), " (", numerator, "/", denominator, ')');
    }

    /**
     * Compares two fractions for equality/
     */
    public static boolean areEqual(IntFraction fraction1, IntFraction fraction2) {
        boolean result;
        if (!NumberComparer.equals(fraction1, null) && !NumberComparer.equals(fraction2, null)) {
            // Two nulls are equal and one null is not; parts are compared raw, so 1/2 and 2/4
            // differ.
            result = (fraction1.numerator == fraction2.numerator) && (fraction1.denominator == fraction2.denominator);
        } else {
            result = NumberComparer.equals(fraction1, null) && NumberComparer.equals(fraction2, null);
        }

        return result;
    }

    /**
     * Compares two fractions for inequality.
     */
    public static boolean areNotEqual(IntFraction fraction1, IntFraction fraction2) {
        return !areEqual(fraction1, fraction2);
    }

    /**
     * Compares this fraction with specified.
     */
    @Override
    public boolean equals(Object obj) {
        return areEqual(this, ValueConverter.cast(obj, IntFraction.class));
    }

    /**
     * Returns the hash code for this fraction.
     */
    @Override
    public int hashCode() {
        // XOR of the same fields equals compares, keeping the hash consistent with equality.
        return numerator ^ denominator;
    }
}
