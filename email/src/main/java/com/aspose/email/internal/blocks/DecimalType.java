/*
 * Parses decimal text through ValueParser.parseDecimal after normalize, and orders two Decimal
 * values under total ordering. NonZeroDecimalType extends this class, overriding parsing but
 * keeping this comparison.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.ValueType;

class DecimalType extends SimpleType {
    DecimalType() {
        whitespace = 2;
    }

    @Override
    int getOrdering() {
        return orderingTotal;
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public int getTypeCode() {
        return 14;
    }

    @Override
    public Object parseValue(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        return parseValueType(value, nameTable, resolver);
    }

    @Override
    ValueType parseValueType(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        // The parsed Decimal itself is returned as the ValueType, with no extra box, unlike the
        // double and float types.
        return ValueParser.parseDecimal(normalize(value));
    }

    @Override
    int compare(Object first, Object second) {
        // 2 means the values cannot be compared.
        if (first instanceof Decimal && second instanceof Decimal) {
            // Decimal.compare may return any signed int, which is folded to -1, 0 or 1; for
            // example, -3 becomes -1.
            int result = Decimal.compare((Decimal) first, (Decimal) second);
            if (result < 0) {
                return -1;
            } else {
                return result > 0 ? 1 : 0;
            }
        } else {
            return 2;
        }
    }
}
