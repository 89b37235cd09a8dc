/*
 * Checks a number against inclusive bounds and returns an XmlSchemaException on failure, or null
 * when the number passes. Each value is first turned into a BigDecimal so that one comparison
 * serves every numeric type.
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.b.DecimalValue;
import com.aspose.email.system.exceptions.XmlSchemaException;
import java.math.BigDecimal;

/** Checks that a parsed number lies between an inclusive lower and upper bound (null: no bound). */
public class RangeRestriction extends Restriction {
    private final BigDecimal min;
    private final BigDecimal max;

    public RangeRestriction(BigDecimal min, BigDecimal max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public RuntimeException validate(Object value, ValueHandler handler) {
        BigDecimal d;
        if (value instanceof BigDecimal) {
            d = (BigDecimal) value;
        } else if (value instanceof DecimalValue) {
            d = ((DecimalValue) value).value();
        } else if (value instanceof Double || value instanceof Float) {
            double v = ((Number) value).doubleValue();
            // NaN and infinity have no BigDecimal form, so they fail here.
            if (Double.isNaN(v) || Double.isInfinite(v)) {
                return new XmlSchemaException();
            }
            // The exact binary value is kept; 0.1 becomes 0.1000000000000000055..., so no rounding
            // happens before the compare.
            d = new BigDecimal(v);
        } else {
            // Any fraction is dropped by longValue, and a non-Number throws ClassCastException.
            d = BigDecimal.valueOf(((Number) value).longValue());
        }
        // compareTo ignores scale, so 0.00 equals a bound of 0; with a minimum of 0 and no
        // maximum, -1 fails and 5 passes.
        if ((min != null && d.compareTo(min) < 0) || (max != null && d.compareTo(max) > 0)) {
            return new XmlSchemaException();
        }
        return null;
    }
}
