/*
 * Parses double text with ValueParser.parseDouble after normalize and boxes the result. compare
 * ranks two values under partial ordering after passing each through unwrap.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.ObjectEquality;
import com.aspose.email.internal.generics.BoxedValue;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.ValueType;

class DoubleType extends SimpleType {
    DoubleType() {
        whitespace = 2;
    }

    @Override
    int getOrdering() {
        return orderingPartial;
    }

    @Override
    public int getTypeCode() {
        return 16;
    }

    @Override
    public Object parseValue(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        return this.parseValueType(value, nameTable, resolver);
    }

    @Override
    ValueType parseValueType(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        // The parsed double is wrapped in a BoxedValue so it can be returned as a ValueType.
        return new BoxedValue<Double>(ValueParser.parseDouble(normalize(value)));
    }

    @Override
    int compare(Object first, Object second) {
        // Both sides go through unwrap before the type check, so only values that come out as
        // Double are ranked.
        Object firstValue = this.unwrap(first);
        Object secondValue = this.unwrap(second);
        // 2 means the values cannot be compared.
        if (!(firstValue instanceof Double) || !(secondValue instanceof Double)) {
            return 2;
        } else if (ObjectEquality.areEqual((Double) firstValue, (Double) secondValue)) {
            return 0;
        } else {
            return (Double) firstValue < (Double) secondValue ? -1 : 1;
        }
    }
}
