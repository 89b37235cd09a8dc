/*
 * Parses normalized text with XmlValueConvert.toDecimal and orders two Decimal values through
 * Decimal.compare, clamping the result to -1, 0 or 1. A pair that is not two Decimals returns 2.
 * Unlike the date handlers, it reports the DeleteType category and order 12.
 */
package com.belvovio.parser.internal.xml.schema.types;

import com.belvovio.parser.internal.c.a.i.t.util2.Decimal;
import com.belvovio.parser.internal.system.TypedValue;

class DurationHandler extends ValueComparer {
    DurationHandler() {
        whitespaceMode = 2;
    }

    @Override
    int getCategory() {
        return DeleteType;
    }

    @Override
    public int getOrder() {
        return 12;
    }

    @Override
    public int getTypeCode() {
        return 14;
    }

    @Override
    public Object parseValue(String value, context context, options options) {
        return parse(value, context, options);
    }

    @Override
    TypedValue parse(String value, context context, options options) {
        return XmlValueConvert.toDecimal(normalize(value));
    }

    @Override
    int compareValues(Object left, Object right) {
        if (left instanceof Decimal && right instanceof Decimal) {
            int result = Decimal.compare((Decimal)left, (Decimal)right);
            if (result < 0) {
                return -1;
            }
            else if (result > 0) {
                return 1;
            }
            else {
                return 0;
            }
        } else {
            return 2;
        }
    }
}
