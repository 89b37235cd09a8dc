/*
 * Range check behind the numeric built-in types. Every accepted input, whether Decimal, long or
 * another Number, becomes a Decimal and is compared against both bounds. A value out of range
 * returns an OverflowException rather than throwing it; null means the value passes.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.system.exceptions.OverflowException;

/** Checks that a parsed number lies between the inclusive bounds of its built-in type. */
public class NumericFacetsChecker extends FacetsChecker {
    private final Decimal minValue;
    private final Decimal maxValue;

    public NumericFacetsChecker(Decimal minValue, Decimal maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public RuntimeException checkValueFacets(Decimal value, XsdFacetSet datatype) {
        // Both bounds are inclusive: a value equal to maxValue compares as 0 and passes.
        if (Decimal.compare(value, maxValue) > 0 || Decimal.compare(value, minValue) < 0) {
            return new OverflowException();
        }
        return null;
    }

    @Override
    public RuntimeException checkValueFacets(long value, XsdFacetSet datatype) {
        return checkValueFacets(Decimal.fromInt64(value), datatype);
    }

    @Override
    public RuntimeException checkValue(Object value, XsdFacetSet datatype) {
        if (value instanceof Decimal) {
            return checkValueFacets((Decimal) value, datatype);
        }
        if (value instanceof Number) {
            // Other Number types are narrowed by longValue, so a Double 3.7 is checked as 3.
            // Values of any other class return null without a check.
            return checkValueFacets(((Number) value).longValue(), datatype);
        }
        return null;
    }
}
