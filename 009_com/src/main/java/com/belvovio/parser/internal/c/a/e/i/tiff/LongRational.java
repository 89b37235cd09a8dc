package com.belvovio.parser.internal.c.a.e.i.tiff;

import com.belvovio.parser.internal.vendor.lib.platform.imaging.interop.NumericConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.primitives.LongFormatter;
import com.belvovio.parser.internal.conversion.NumberHelper;
import com.belvovio.parser.internal.conversion.ObjectHelper;

public class LongRational {

    private long denominator;
    private long numerator;

    /**
     * Leaves both parts at zero.
     */
    public LongRational() {
    }

    /**
     * Whole-number form, so 5 becomes 5/1.
     */
    public LongRational(long value) {
        numerator = value;
        denominator = 1;
    }

    public LongRational(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public long getDenominator() {
        return denominator;
    }

    public long getNumerator() {
        return numerator;
    }

    public float toFloat() {
        return
                NumericConverter.toFloat(numerator, 10) / NumericConverter.toFloat(denominator, 10);
    }

    public double toDouble() {
        return
                NumericConverter.toDouble(numerator,
                        10) / NumericConverter.toDouble(denominator, 10);
    }

    @Override
    public String toString() {
        // Text is the quotient formatted with the "F2" pattern followed by the raw pair in
        // parentheses, so 3/2 gives the formatted 1.5 then " (3/2)".
        return
                InternalStrings.concatObjects(new Object[] {NumberHelper.format(toDouble(), "F2"), " (",
                        LongFormatter.toText(numerator), "/", LongFormatter.toText(denominator),
                        NumericConverter.boxChar(')')});
    }

    /**
     * Compares numerator and denominator separately, so 1/2 and 2/4 are not equal. Two null
     * references count as equal, and a single null does not.
     */
    public static boolean isEqual(LongRational lhs, LongRational rhs) {
        boolean result;
        if (!ObjectHelper.isSameReference(lhs, null) && !ObjectHelper.isSameReference(rhs, null)) {
            result =
                    (NumericConverter.toLong(Long.valueOf(lhs.numerator),
                                    10) == NumericConverter.toLong(Long.valueOf(rhs.numerator),
                            10)) && (NumericConverter.toLong(Long.valueOf(lhs.denominator),
                            10) == NumericConverter.toLong(Long.valueOf(rhs.denominator),
                            10));
        } else {
            result = ObjectHelper.isSameReference(lhs, null) && ObjectHelper.isSameReference(rhs,
                    null);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return isEqual(this, NumericConverter.asType(o, LongRational.class));
    }

    @Override
    public int hashCode() {
        // XOR of the two parts narrowed to int. Equal pairs always hash alike, while swapped pairs
        // such as 1/2 and 2/1 collide at 3.
        return
                NumericConverter.toInt(Long.valueOf(NumericConverter.toLong(Long.valueOf(numerator),
                        10) ^ NumericConverter.toLong(Long.valueOf(denominator), 10)),
                        10);
    }
}
