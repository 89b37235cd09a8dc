/*
 * Holds a rational as a raw numerator and denominator pair that is never reduced, so equality,
 * hashing and text all work on the stored pair rather than on the value.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.internal.util.StringArrayUtil;

class Rational {
    private int denominator;
    private int numerator;

    public Rational() {
    }

    public Rational(int numerator, int denominator) {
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
     * Uses double division, so a zero denominator gives infinity or NaN instead of throwing.
     */
    public double asDouble() {
        return (double) this.numerator / this.denominator;
    }

    @Override
    public String toString() {
        // Produces the F2-formatted quotient followed by the raw pair in parentheses.
        return StringArrayUtil.concat(new Object[]{NumberFormatter.format(this.asDouble(), "F2"), " (",
                Integer.valueOf(this.numerator), "/", Integer.valueOf(this.denominator), Character.valueOf(')')});
    }

    /**
     * Two nulls are equal and a single null is not; otherwise both parts must match exactly, so
     * 1/2 and 2/4 are not equal.
     */
    public static boolean isEqual(Rational first, Rational second) {
        if (ObjectHelper.isNull(first, null) || (ObjectHelper.isNull(second, null))) {
            return (ObjectHelper.isNull(first, null) && (ObjectHelper.isNull(second, null)));
        }
        return (first.numerator == second.numerator) && (first.denominator == second.denominator);
    }

    @Override
    public boolean equals(Object obj) {
        return Rational.isEqual(this, TypeUtils.tryCast(obj, Rational.class));
    }

    @Override
    public int hashCode() {
        // Equal pairs give equal hashes, so this agrees with isEqual; 1/2 and 2/1 both hash to 3.
        return this.numerator ^ this.denominator;
    }
}
