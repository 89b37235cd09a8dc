/*
 * A rational value kept as a long numerator and a long denominator, with conversion to float and
 * double, a text form and value equality. equalValues compares the two fields exactly, without
 * reducing the fraction, and equals and hashCode both build on those same fields.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.util.FloatingPoint;
import com.aspose.email.internal.util.LongFormatter;
import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// Represents the rational long constant value.
/// </summary>
public class LongPair {
    private long denominator;
    private long numerator;

    /**
     * Leaves both fields at zero.
     */
    public LongPair() {
    }

    /**
     * A whole number n is stored as n/1; for example, 5 becomes 5/1.
     */
    public LongPair(long numerator) {
        this.numerator = numerator;
        denominator = 1;
    }


    /**
     * The denominator is stored as given, with no check against zero.
     */
    public LongPair(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /// <summary>
    /// Gets the denominator.
    /// </summary>
    /// <value>The denominator.</value>
    public long getDenominator() {
        return denominator;
    }

    /// <summary>
    /// Gets the numerator.
    /// </summary>
    /// <value>The numerator.</value>
    public long getNumerator() {
        return numerator;
    }


    public float floatValue() {
        return Converter2.toFloat(numerator, 10) / Converter2.toFloat(denominator, 10);
    }


    /**
     * The division is done in double; for example, 1/4 gives 0.25.
     */
    public double doubleValue() {
        return Converter2.toDouble(numerator, 10) / Converter2.toDouble(denominator, 10);
    }

    @Override
    public String toString() {
        // The text is made of the double value, then the numerator, then the denominator, and ends
        // with ')'.
        return StringUtils.concat((new Object[]{
                FloatingPoint.format(this.doubleValue(), DisplayStrings.get("")), DisplayStrings.get(""), LongFormatter.format(numerator),
                DisplayStrings.get(""), LongFormatter.format(denominator),
                Converter2.valueOf(Character.valueOf(')')),
        }));
    }


    public static boolean equalValues(LongPair x, LongPair y) {
        boolean result;
        // When both are non-null, the fractions are not reduced, so 1/2 and 2/4 compare unequal.
        if (!ObjectEquality.referenceEquals(x, null) && !ObjectEquality.referenceEquals(y, null)) {
            result = Converter2.toLong(Long.valueOf(x.numerator), 10) == Converter2.toLong(Long.valueOf(y.numerator), 10)
                    && Converter2.toLong(Long.valueOf(x.denominator), 10) == Converter2.toLong(Long.valueOf(y.denominator), 10);
        } else {
            // Otherwise the result is equal only when both are null; one null against one non-null
            // is unequal.
            result = ObjectEquality.referenceEquals(x, null) && ObjectEquality.referenceEquals(y, null);
        }

        return result;
    }


    @Override
    public boolean equals(Object obj) {
        return LongPair.equalValues(this, Converter2.castTo(obj, LongPair.class));
    }


    @Override
    public int hashCode() {
        // Hashes by XOR of the numerator and denominator, so equal pairs hash the same; for
        // example, 3/1 gives 3 ^ 1 = 2.
        return Converter2.toInt(Long.valueOf(Converter2.toLong(Long.valueOf(this.numerator), 10)
                ^ Converter2.toLong(Long.valueOf(denominator), 10)), 10);
    }
}
