/*
 * Unsigned TIFF rational stored in two longs; every conversion, the text form and the hash mask
 * both parts to their low 32 bits.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.TagHelper;
import com.aspose.email.internal.conversion.TypeConverter;

public class TiffRational {
    private long denominator;
    private long numerator;

    public TiffRational() {
    }

    public TiffRational(long numerator, long denominator) {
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
     * Because of the mask, a numerator of 1 over a denominator of 0x100000002 gives 0.5, and a
     * zero denominator gives Infinity or NaN instead of an exception.
     */
    public float toFloat() {
        return ((float) (this.numerator & 0xFFFFFFFFL)) / ((float) (this.denominator & 0xFFFFFFFFL));
    }

    public double toDouble() {
        return ((double) (this.numerator & 0xFFFFFFFFL)) / ((double) (this.denominator & 0xFFFFFFFFL));
    }

    @Override
    public String toString() {
        return StringHelper.concat(new Object[]{
                NumberFormatter.format(this.toDouble(), "F2"),
                " (", this.numerator & 0xFFFFFFFFL, "/", this.denominator & 0xFFFFFFFFL, ')'
        });
    }

    /**
     * Two nulls compare equal and one null compares unequal. Otherwise the raw fields are compared
     * without masking or reducing, so 1/2 and 2/4 are unequal.
     */
    public static boolean areEqual(TiffRational rational1, TiffRational rational2) {
        boolean result;

        if (TagHelper.referenceEquals(rational1, null) || TagHelper.referenceEquals(rational2, null))
            result = TagHelper.referenceEquals(rational1, null) && TagHelper.referenceEquals(rational2, null);
        else
            result = rational1.numerator == rational2.numerator && rational1.denominator == rational2.denominator;

        return result;

    }

    @Override
    public boolean equals(Object obj) {
        return areEqual(this, TypeConverter.castTo(obj, TiffRational.class));
    }

    @Override
    public int hashCode() {
        // Masked parts are XORed, so 3/5 hashes to 6 and equal pairs always share a hash.
        return (int) (this.numerator & 0xFFFFFFFFL ^ this.denominator & 0xFFFFFFFFL);
    }
}
