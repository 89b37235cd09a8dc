/*
 * Normalizes text and converts it with XmlValueConvert.toDuration, then orders two TimeSpan values
 * by their tick counts. It reports -1, 0 or 1, or 2 when either operand is not a TimeSpan. The
 * type code is 17, and both category and order match the other date-like handlers.
 */
package com.belvovio.parser.internal.xml.schema.types;

import com.belvovio.parser.internal.system.TimeSpan;
import com.belvovio.parser.internal.system.TypedValue;

class DecimalHandler extends ValueComparer {
    DecimalHandler() {
        whitespaceMode = 2;
    }

    @Override
    int getCategory() {
        return ViewBase;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public int getTypeCode() {
        return 17;
    }

    @Override
    public Object parseValue(String value, context context, options options) {
        return parse(value, context, options);
    }

    @Override
    TypedValue parse(String value, context context, options options) {
        return XmlValueConvert.toDuration(normalize(value));
    }

    @Override
    int compareValues(Object left, Object right) {
        if (left instanceof TimeSpan &&
                right instanceof TimeSpan) {
            // Only the ticks are compared, so two spans with the same tick count compare as 0.
            int result = TimeSpan.compare(((TimeSpan)left).getTicks(), ((TimeSpan)right).getTicks());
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
