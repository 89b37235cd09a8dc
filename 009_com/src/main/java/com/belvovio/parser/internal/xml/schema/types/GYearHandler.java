/*
 * Parses a year-only value with the exact pattern "yyyy", a four-digit year, after normalizing the
 * text. It orders two DateConverter values by their underlying values as -1, 0 or 1. A pair of any
 * other types returns 2.
 */
package com.belvovio.parser.internal.xml.schema.types;

import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.system.TypedValue;

class GYearHandler extends ValueComparer {
    GYearHandler() {
        whitespaceMode = 2;
    }

    @Override
    int getCategory() {
        return ViewBase;
    }

    @Override
    public int getTypeCode() {
        return 22;
    }

    @Override
    public Object parseValue(String value, context context, options options) {
        return parse(value, context, options);
    }

    @Override
    TypedValue parse(String value, context context, options options) {
        // The null third argument is passed to parseExact as is, and the four-digit pattern must
        // match the whole normalized text.
        return DateConverter.parseExact(normalize(value), "yyyy", null);
    }

    @Override
    int compareValues(Object left, Object right) {
        if (left instanceof DateConverter &&
                right instanceof DateConverter) {
            int result = DateConverter.compare(
                    ((DateConverter) left).getValue(),
                    ((DateConverter) right).getValue());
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
