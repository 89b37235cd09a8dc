/*
 * Represents a fraction as a raw pair of long numerator and denominator that is never reduced to
 * lowest terms, so 1/2 and 2/4 are distinct values. floatValue and doubleValue divide the two
 * fields in floating point. fromDouble and fromFloat build a fraction by a stepped search that
 * stops once it lies within a tolerance of the target. Equality and hashing both use the unreduced
 * pair, so they agree with each other.
 */
package com.aspose.ms.tiff.ifd;

import com.aspose.slides.runtime.helpers.TypeUtil;
import com.aspose.slides.runtime.system.DoubleUtil;
import com.aspose.slides.runtime.system.LongUtil;
import com.aspose.slides.runtime.system.MathUtil;
import com.aspose.slides.runtime.system.ObjectUtil;
import com.aspose.slides.runtime.system.StringUtil;

public class Rational {
    // region Constants

    public static final double DEFAULT_TOLERANCE = 1e-6;

    // endregion

    // region Fields

    private long denominator;
    private long numerator;

    // endregion

    // region Constructors

    public Rational() {
    }

    /**
     * Builds the whole number num/1.
     */
    public Rational(long num) {
        this.numerator = num;
        this.denominator = 1L;
    }

    public Rational(long num, long denom) {
        this.numerator = num;
        this.denominator = denom;
    }

    // endregion

    // region Properties

    public long getDenominator() {
        return denominator;
    }

    public long getNumerator() {
        return numerator;
    }

    // endregion

    // region Methods

    public float floatValue() {
        // The division is done in floating point, so a zero denominator, as left by the
        // no-argument constructor, gives infinity or NaN rather than an exception.
        return TypeUtil.toFloat(numerator, 10) / TypeUtil.toFloat(denominator, 10);
    }

    public double doubleValue() {
        return TypeUtil.toDouble(numerator, 10) / TypeUtil.toDouble(denominator, 10);
    }

    public static Rational fromDouble(double value, double tolerance) {
        // The search starts from 1/1, and the integer division of 1 by 1 makes the first estimate
        // exactly 1.0.
        long numer = 1, denom = 1;
        double rational_value =
            TypeUtil.toDouble(
                (TypeUtil.toLong(numer, 10) / TypeUtil.toLong(denom,
            10)), 10);

        // Below the target the numerator steps up by one. Above it, the denominator grows and the
        // numerator jumps to round(value*denom). For 2.5 the estimates run 1/1, 2/1, 3/1, which
        // overshoots, then denom 2 gives numer 5, so the result is 5/2. For 0.5, 1/1 overshoots
        // and denom 2 gives 1/2.
        while (MathUtil.abs(rational_value - value) > tolerance) {
            if (rational_value < value) {
                numer++;
            } else {
                denom++;
                // move the numerator to the value nearest the target for the new denominator
                numer =
                    TypeUtil.toLong(
                        (MathUtil.round(value * TypeUtil.toDouble(denom,
                10))), 14);
            }
            rational_value = TypeUtil.toDouble(numer, 10) / TypeUtil.toDouble(denom, 10);
        }

        return new Rational(numer, denom);
    }

    public static Rational fromDouble(double value) {
        return fromDouble(value, DEFAULT_TOLERANCE);
    }

    /**
     * Uses the same search as fromDouble, except that the numerator jump multiplies the float
     * value by the denominator converted to float, so the jump follows float precision.
     */
    public static Rational fromFloat(float value, double tolerance) {
        long numer = 1, denom = 1;
        double rational_value =
            TypeUtil.toDouble(
                (TypeUtil.toLong(numer, 10) / TypeUtil.toLong(denom,
            10)), 10);

        while (MathUtil.abs(rational_value - value) > tolerance) {
            if (rational_value < value) {
                numer++;
            } else {
                denom++;
                // move the numerator to the value nearest the target for the new denominator
                numer =
                    TypeUtil.toLong(
                        (MathUtil.round(value * TypeUtil.toFloat(denom,
                10))), 14);
            }
            rational_value = TypeUtil.toDouble(numer, 10) / TypeUtil.toDouble(denom, 10);
        }

        return new Rational(numer, denom);
    }

    public static Rational fromFloat(float value) {
        return fromFloat(value, DEFAULT_TOLERANCE);
    }

    @Override
    public String toString() {
        // Prints the quotient formatted with "F2", followed by the raw pair in parentheses. For
        // example, 5/2 prints the formatted 2.5 and then " (5/2)".
        return
            StringUtil.concatAll(
                DoubleUtil.toString(this.doubleValue(), "F2"),
                " (",
                LongUtil.toString(this.numerator),
                "/",
                LongUtil.toString(this.denominator),
                TypeUtil.charToString(')'));
    }

    public static boolean equal(Rational o1, Rational o2) {
        // Two null references are equal, and one null is unequal to any Rational. Otherwise both
        // numerators and both denominators must match exactly, so 1/2 and 2/4 compare unequal.
        return ObjectUtil.referenceEquals(o1, null) || ObjectUtil.referenceEquals(o2, null)
            ? ObjectUtil.referenceEquals(o1, null) && ObjectUtil.referenceEquals(o2, null)
            : TypeUtil.toLong(Long.valueOf(o1.numerator), 10) == TypeUtil.toLong(Long.valueOf(o2.numerator), 10) &&
            TypeUtil.toLong(Long.valueOf(o1.denominator), 10) == TypeUtil.toLong(Long.valueOf(o2.denominator), 10);
    }

    public static boolean notEqual(Rational o1, Rational o2) {
        return !equal(o1, o2);
    }

    @Override
    public boolean equals(Object obj) {
        return equal(this, TypeUtil.safeCast(obj, Rational.class));
    }

    @Override
    public int hashCode() {
        // XORs the two fields and narrows the result to int, which stays consistent with equal
        // because both use the same pair. Swapped pairs collide: 1/2 and 2/1 both hash to 3.
        return
            TypeUtil.toInt(
                (TypeUtil.toLong(numerator, 10) ^ TypeUtil.toLong(denominator, 10)), 10);
    }

    // endregion
}
