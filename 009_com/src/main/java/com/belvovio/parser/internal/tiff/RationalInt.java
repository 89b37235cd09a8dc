/*
 * Holds a fraction of two ints and offers its double value, a text form, and value equality that
 * compares numerator and denominator field by field.
 */
package com.belvovio.parser.internal.tiff;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class RationalInt {
    private int denominator;
    private int numerator;

    public RationalInt() {
    }

    public RationalInt(int numerator, int denominator) {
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
     * The division happens in double, so a zero denominator gives infinity or NaN instead of an
     * exception.
     */
    public double doubleValue() {
        return ((double) this.numerator) / this.denominator;
    }

    @Override
    public String toString() {
        return StringHelper.concatObjects(new Object[]{DoubleChecks.format(doubleValue(), "F2"), " (",
                IntConverter.toText(this.numerator), "/", IntConverter.toText(this.denominator), Character.valueOf(')')});
    }

    public static boolean areEqual(RationalInt value1, RationalInt value2) {
        boolean z;
        // Two nulls count as equal, and a null against a non-null counts as unequal. Otherwise
        // fractions are not reduced, so 1/2 and 2/4 differ.
        if (ObjectHelper.referenceEquals(value1, null) || ObjectHelper.referenceEquals(value2, null)) {
            z = ObjectHelper.referenceEquals(value1, null) && ObjectHelper.referenceEquals(value2, null);
        } else {
            z = value1.numerator == value2.numerator && value1.denominator == value2.denominator;
        }
        return z;
    }

    @Override
    public boolean equals(Object value) {
        return areEqual(this, TypeHelper.asType(value, RationalInt.class));
    }

    @Override
    public int hashCode() {
        // Equal fields always give equal hashes, which keeps this consistent with equals; 1/2 and
        // 2/1 both hash to 3.
        return this.numerator ^ this.denominator;
    }
}
