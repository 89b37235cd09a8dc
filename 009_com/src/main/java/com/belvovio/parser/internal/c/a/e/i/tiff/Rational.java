package com.belvovio.parser.internal.c.a.e.i.tiff;

import com.belvovio.parser.internal.vendor.lib.platform.imaging.interop.NumericConverter;
import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.NumberHelper;
import com.belvovio.parser.internal.conversion.ObjectHelper;

public class Rational {

    private int denominator;
    private int numerator;

    public Rational() {
    }

    public Rational(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public int getDenominator() {
        return denominator;
    }

    public int getNumerator() {
        return numerator;
    }

    public double toDouble() {
        return NumericConverter.toDouble(numerator, 9) / (double) denominator;
    }

    @Override
    public String toString() {
        return
                InternalStrings.concatObjects(new Object[] {NumberHelper.format(toDouble(), "F2"), " (",
                        IntFormatter.toText(numerator), "/", IntFormatter.toText(denominator),
                        NumericConverter.boxChar(')')});
    }

    /**
     * Compares the raw parts, so 2/4 and 1/2 are unequal. Both null counts as equal, and exactly
     * one null does not.
     */
    public static boolean isEqual(Rational lhs, Rational rhs) {
        boolean result;
        if (!ObjectHelper.isSameReference(lhs, null) && !ObjectHelper.isSameReference(rhs, null)) {
            result = lhs.numerator == rhs.numerator && lhs.denominator == rhs.denominator;
        } else {
            result = ObjectHelper.isSameReference(lhs, null) && ObjectHelper.isSameReference(rhs,
                    null);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return isEqual(this, NumericConverter.asType(o, Rational.class));
    }

    @Override
    public int hashCode() {
        // Swapped pairs collide; 2/3 and 3/2 both hash to 1.
        return numerator ^ denominator;
    }
}
