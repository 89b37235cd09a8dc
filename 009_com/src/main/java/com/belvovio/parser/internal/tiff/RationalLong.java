/*
 * Holds a fraction stored as two longs. Its float and double conversions read only the low 32 bits
 * of each part, as an unsigned value. Equality and hashing go through TypeHelper conversions, and
 * the text form prints both parts with UInt32Helper.
 */
package com.belvovio.parser.internal.tiff;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.UInt32Helper;

public class RationalLong {
    private long denominator;
    private long numerator;

    public RationalLong() {
    }

    /**
     * A whole number is stored with denominator 1, so new RationalLong(5) reads back as 5/1.
     */
    public RationalLong(long value) {
        this.numerator = value;
        this.denominator = 1L;
    }

    public RationalLong(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public long getDenominator() {
        return this.denominator;
    }

    public long getNumerator() {
        return this.numerator;
    }

    public float floatValue() {
        // Masking with 4294967295L keeps the low 32 bits as an unsigned value, so a numerator of
        // -1 becomes 4294967295 before the division.
        return ((float) (this.numerator & 4294967295L)) / ((float) (this.denominator & 4294967295L));
    }

    public double doubleValue() {
        return ((double) (this.numerator & 4294967295L)) / ((float) (this.denominator & 4294967295L));
    }

    @Override
    public String toString() {
        return StringHelper.concatObjects(new Object[]{DoubleChecks.format(doubleValue(), "F2"), " (",
                UInt32Helper.toUIntString(this.numerator), "/", UInt32Helper.toUIntString(this.denominator),
                Character.valueOf(')')});
    }

    public static boolean areEqual(RationalLong value1, RationalLong value2) {
        boolean z;
        if (ObjectHelper.referenceEquals(value1, null) || ObjectHelper.referenceEquals(value2, null)) {
            // Null handling matches RationalInt: two nulls are equal, and a single null is not.
            z = ObjectHelper.referenceEquals(value1, null) && ObjectHelper.referenceEquals(value2, null);
        } else {
            z = TypeHelper.toLong(Long.valueOf(value1.numerator), 10) == TypeHelper.toLong(Long.valueOf(value2.numerator), 10)
                    && TypeHelper.toLong(Long.valueOf(value1.denominator), 10) == TypeHelper.toLong(Long.valueOf(value2.denominator), 10);
        }
        return z;
    }

    @Override
    public boolean equals(Object value) {
        return areEqual(this, TypeHelper.asType(value, RationalLong.class));
    }

    @Override
    public int hashCode() {
        // XORs the two converted parts and narrows the result to int, so equal fractions hash
        // alike.
        return TypeHelper.toInt(TypeHelper.toLong(Long.valueOf(this.numerator), 10) ^ TypeHelper.toLong(Long.valueOf(this.denominator), 10), 10);
    }
}
