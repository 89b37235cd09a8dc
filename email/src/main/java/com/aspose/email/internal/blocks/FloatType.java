/*
 * Parses float text with ValueParser.parseFloat after normalize and boxes the result. compare
 * ranks two values under partial ordering after passing each through unwrap.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.ObjectEquality;
import com.aspose.email.internal.generics.BoxedValue;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.ValueType;

class FloatType extends SimpleType {
    @Override
    public int getTypeCode() {
        return 15;
    }

    FloatType() {
        whitespace = 2;
    }

    @Override
    int getOrdering() {
        return orderingPartial;
    }

    @Override
    public Object parseValue(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        return this.parseValueType(value, nameTable, resolver);
    }

    @Override
    ValueType parseValueType(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        // The float is wrapped in a BoxedValue because the method must return a ValueType.
        return new BoxedValue<Float>(ValueParser.parseFloat(normalize(value)));
    }

    @Override
    int compare(Object first, Object second) {
        Object firstValue = this.unwrap(first);
        // Arguments are unwrapped first, so only pairs that come out as Float are compared.
        Object secondValue = this.unwrap(second);
        // 2 means the values cannot be compared.
        if (!(firstValue instanceof Float) || !(secondValue instanceof Float)) {
            return 2;
        } else if (ObjectEquality.areEqual((Float) firstValue, (Float) secondValue)) {
            return 0;
        } else {
            return (Float) firstValue < (Float) secondValue ? -1 : 1;
        }
    }
}
