package com.belvovio.parser.internal.xml.schema.types;

import com.belvovio.parser.internal.interop.ValueBox;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.system.TypedValue;

class DoubleHandler extends ValueComparer {
    DoubleHandler() {
        whitespaceMode = 2;
    }

    @Override
    int getCategory() {
        return ViewBase;
    }

    @Override
    public int getTypeCode() {
        return 16;
    }

    @Override
    public Object parseValue(String value, context context, options options) {
        return parse(value, context, options);
    }

    @Override
    TypedValue parse(String value, context context, options options) {
        return new ValueBox<>(XmlValueConvert.toDouble(normalize(value)));
    }

    @Override
    int compareValues(Object left, Object right) {
        // Unboxing lets the ValueBox produced by parse compare as a plain Double.
        left = unbox(left);
        right = unbox(right);
        if (left instanceof Double && right instanceof Double) {
            // Equality is tested first through ObjectHelper.objectsEqual. Any pair that is neither
            // equal nor smaller falls through to 1.
            if (ObjectHelper.objectsEqual((Double)left, (Double)right)) {
                return 0;
            }
            else if ((Double)left < (Double)right) {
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
