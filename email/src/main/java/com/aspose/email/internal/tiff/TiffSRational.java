/*
 * Signed TIFF rational held as two ints, with no reduction or sign normalisation of the parts.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.TagHelper;
import com.aspose.email.internal.conversion.TypeConverter;

public class TiffSRational {
    private int denominator;
    private int numerator;

    public TiffSRational() {
    }

    public TiffSRational(int numerator, int denominator) {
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
     * Divides in double, so -3/4 gives -0.75 and a zero denominator gives Infinity or NaN rather
     * than throwing.
     */
    public double toDouble() {
        return ((double) this.numerator) / ((double) this.denominator);
    }

    @Override
    public String toString() {
        // Shows the value with two decimals followed by the raw parts in parentheses.
        return StringHelper.concat(new Object[]{
                NumberFormatter.format(this.toDouble(), "F2"),
                " (", this.numerator, "/", this.denominator, ')'
        });
    }

    /**
     * Null handling matches TiffRational: both null is equal, one null is not; 1/2 and 2/4, or
     * 1/-2 and -1/2, are unequal.
     */
    public static boolean areEqual(TiffSRational rational1, TiffSRational rational2) {
        boolean result;

        if (TagHelper.referenceEquals(rational1, null) || TagHelper.referenceEquals(rational2, null)) {
            result = TagHelper.referenceEquals(rational1, null) && TagHelper.referenceEquals(rational2, null);
        } else {
            result = rational1.numerator == rational2.numerator && rational1.denominator == rational2.denominator;
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        return areEqual(this, TypeConverter.castTo(obj, TiffSRational.class));
    }

    @Override
    public int hashCode() {
        // XOR of the parts, so 3/5 hashes to 6.
        return (this.numerator ^ this.denominator);
    }
}
