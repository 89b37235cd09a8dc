/*
 * Parses normalized text with XmlValueConvert.toSingle and boxes the result in a ValueBox. To
 * compare, it unboxes both operands and orders two Float values as 0, -1 or 1. Any other pair
 * returns 2. It has type code 15 and shares the ViewBase category.
 */
package com.belvovio.parser.internal.xml.schema.types;

import com.belvovio.parser.internal.interop.ValueBox;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.system.TypedValue;

class FloatHandler extends ValueComparer {
    @Override
    public int getTypeCode() {
        return 15;
    }

    FloatHandler() {
        whitespaceMode = 2;
    }

    @Override
    int getCategory() {
        return ViewBase;
    }

    @Override
    public Object parseValue(String value, context context, options options) {
        return parse(value, context, options);
    }

    @Override
    TypedValue parse(String value, context context, options options) {
        return new ValueBox<>(XmlValueConvert.toSingle(normalize(value)));
    }

    @Override
    int compareValues(Object left, Object right) {
        // Unboxing is needed because parse returns a ValueBox, not a bare Float.
        left = unbox(left);
        right = unbox(right);
        if (left instanceof Float && right instanceof Float) {
            // If the values are neither equal by ObjectHelper.objectsEqual nor smaller, the result
            // is 1.
            if (ObjectHelper.objectsEqual((Float)left, (Float)right)) {
                return 0;
            }
            else if ((Float)left < (Float)right) {
                return -1;
            }
            else {
                return 1;
            }
        } else {
            return 2;
        }
    }
}
