/*
 * Holds a fraction as two int fields and exposes it as a double, as text and through value
 * equality. Two instances are equal only when numerator and denominator match field by field, so
 * 1/2 and 2/4 differ. hashCode XORs the same two fields, which keeps equal instances on equal
 * hashes.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff;

import com.belvovio.parser.internal.common.net.ms.System.DoubleHelper;
import com.belvovio.parser.internal.common.net.ms.System.Int32;
import com.belvovio.parser.internal.common.net.ms.System.Objects2;
import com.belvovio.parser.internal.common.net.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class IntRational {
    private int denominator;
    private int numerator;

    public IntRational() {
    }

    public IntRational(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public int getDenominator() {
        return this.denominator;
    }

    public int getNumerator() {
        return this.numerator;
    }

    /**
     * The numerator is converted before dividing, so the quotient keeps its fractional part; 3/4
     * gives 0.75 rather than 0.
     */
    public double getDoubleValue() {
        return TypeCast.castToDouble(numerator, 9) / denominator;
    }

    public String toString() {
        // Gives the value to two decimals followed by the raw fraction in parentheses, for example
        // 0.75 (3/4).
        return Strings.concat(new Object[]{DoubleHelper.format(getDoubleValue(), "F2"), " (", Int32.toString(this.numerator), "/", Int32.toString(this.denominator), TypeCast.charToString(Character.valueOf(')'))});
    }

    /**
     * Two nulls count as equal, and exactly one null counts as unequal.
     */
    public static boolean equalValues(IntRational a, IntRational b) {
        if ((Objects2.referenceEquals(a, null) == false) && (Objects2.referenceEquals(b, null) == false)) {
            return ((a.numerator == b.numerator) && (a.denominator == b.denominator));
        } else {
            return ((Objects2.referenceEquals(a, null) == true) && (Objects2.referenceEquals(b, null) == true));
        }
    }

    public boolean equals(Object obj) {
        // When obj is not an IntRational and the cast yields null, equalValues returns false
        // because this is never null.
        return equalValues(this, (IntRational) TypeCast.asType(obj, IntRational.class));
    }

    public int hashCode() {
        return (int) ((numerator) ^ (denominator));
    }
}
