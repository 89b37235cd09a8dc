/*
 * Holds a fraction as two long fields and exposes it as a float, a double, text and through value
 * equality. The single-argument constructor sets the denominator to 1. equalValues and hashCode
 * both work on the fields after castToUInt32, so any two instances that compare equal also produce
 * the same hash.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff;

import com.belvovio.parser.internal.common.net.ms.System.DoubleHelper;
import com.belvovio.parser.internal.common.net.ms.System.Int64Converter;
import com.belvovio.parser.internal.common.net.ms.System.Objects2;
import com.belvovio.parser.internal.common.net.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class LongRational {
    private long denominator;
    private long numerator;

    /**
     * Both fields stay 0, and there are no setters, so this instance remains 0/0.
     */
    public LongRational() {
    }

    public LongRational(long numerator) {
        this.numerator = numerator;
        this.denominator = 1L;
    }

    public LongRational(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public long getDenominator() {
        return this.denominator;
    }

    public long getNumerator() {
        return this.numerator;
    }

    /**
     * Gives the same quotient as getDoubleValue, but computed in float precision.
     */
    public float getValue() {
        return TypeCast.castToFloat(numerator, 10) / TypeCast.castToFloat(denominator, 10);
    }

    public double getDoubleValue() {
        return TypeCast.castToDouble(numerator, 10) / TypeCast.castToDouble(denominator, 10);
    }

    public String toString() {
        return Strings.concat(new Object[]{DoubleHelper.format(getDoubleValue(), "F2"), " (", Int64Converter.toString(this.numerator), "/", Int64Converter.toString(this.denominator), TypeCast.charToString(Character.valueOf(')'))});
    }

    public static boolean equalValues(LongRational a, LongRational b) {
        if ((Objects2.referenceEquals(a, null) == false) && (Objects2.referenceEquals(b, null) == false)) {
            // Compares the converted values rather than the raw longs, so fields that differ only
            // in what castToUInt32 discards still compare equal.
            return ((TypeCast.castToUInt32(Long.valueOf(a.numerator), 10) == TypeCast.castToUInt32(Long.valueOf(b.numerator), 10))
                    && (TypeCast.castToUInt32(Long.valueOf(a.denominator), 10) == TypeCast.castToUInt32(Long.valueOf(b.denominator), 10)));
        } else {
            return ((Objects2.referenceEquals(a, null) == true) && (Objects2.referenceEquals(b, null) == true));
        }
    }

    public boolean equals(Object obj) {
        return equalValues(this, (LongRational) TypeCast.asType(obj, LongRational.class));
    }

    public int hashCode() {
        // XORs the two converted fields, then narrows the result with castToInt32 to fit the int
        // return type.
        return TypeCast.castToInt32(TypeCast.castToUInt32(numerator, 10) ^ TypeCast.castToUInt32(denominator, 10), 10);
    }
}
