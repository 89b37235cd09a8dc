/*
 * IntPair stores an int numerator and denominator and exposes them with a decimal view, a
 * formatted string, and value equality. doubleValue converts the numerator through Converter2 and
 * divides it by the denominator. toString puts the formatted decimal, the numerator and the
 * denominator between pieces from MessageStrings, and closes with a parenthesis. equals and
 * hashCode both rely on the two stored fields.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.util.FloatingPoint;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// Represents the rational integer constant value.
/// </summary>
public class IntPair {
    private int denominator;
    private int numerator;

    /**
     * The no-argument constructor leaves both fields at 0.
     */
    public IntPair() {
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="IntPair" /> class.
    /// </summary>
    /// <param name="numerator">The numerator.</param>
    /// <param name="denominator">The denominator.</param>
    public IntPair(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /// <summary>
    /// Gets the denominator.
    /// </summary>
    /// <value>The denominator.</value>
    public int getDenominator() {
        return denominator;
    }

    /// <summary>
    /// Gets the numerator.
    /// </summary>
    /// <value>The numerator.</value>
    public int getNumerator() {
        return numerator;
    }


    public double doubleValue() {
        return Converter2.toDouble(numerator, 9) / denominator;
    }

    @Override
    public String toString() {
        // The formatted decimal comes from doubleValue, so the same denominator rules apply to the
        // text.
        return StringUtils.concat((new Object[]{
                FloatingPoint.format(this.doubleValue(), MessageStrings.get("")), MessageStrings.get(""),
                IntFormatter.format(numerator), MessageStrings.get(""),
                IntFormatter.format(denominator),
                Converter2.valueOf(Character.valueOf(')')),
        }));
    }


    /**
     * Two nulls are equal and one null is unequal. Otherwise the fields are compared as stored, so
     * 1/2 and 2/4 differ.
     */
    public static boolean equalValues(IntPair x, IntPair y) {
        boolean result;
        if (!ObjectEquality.referenceEquals(x, null) && !ObjectEquality.referenceEquals(y, null)) {
            result = x.numerator == y.numerator && x.denominator == y.denominator;
        } else {
            result = ObjectEquality.referenceEquals(x, null) && ObjectEquality.referenceEquals(y, null);
        }

        return result;
    }


    @Override
    public boolean equals(Object obj) {
        return equalValues(this, Converter2.castTo(obj, IntPair.class));
    }


    @Override
    public int hashCode() {
        // This uses the same fields that equalValues compares, so equal pairs hash alike. Unequal
        // pairs can collide: 1/2 and 2/1 both give 3.
        return numerator ^ denominator;
    }

}
