/*
 * Parses and orders one schema year kind. Normalized text goes through DateTime.parseExact with
 * one fixed format, and compare ranks two DateTime values under partial ordering.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ValueType;

class GYearType extends SimpleType {
    GYearType() {
        whitespace = 2;
    }

    @Override
    int getOrdering() {
        return orderingPartial;
    }

    @Override
    public int getTypeCode() {
        return 21;
    }

    @Override
    public Object parseValue(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        return this.parseValueType(value, nameTable, resolver);
    }

    @Override
    Object parseValueType(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        // Text outside the exact format makes parseExact fail; parseValue hands this DateTime back
        // unchanged.
        return DateTime.parseExact(normalize(value), StringPool.decrypt(""), null);
    }

    @Override
    int compare(Object first, Object second) {
        // 2 means the values cannot be compared.
        if (first instanceof DateTime && second instanceof DateTime) {
            // The comparison runs on copies, and its result is reduced to its sign, so 2 becomes 1
            // and -2 becomes -1.
            int result = DateTime.compare(((DateTime) first).Clone(), ((DateTime) second).Clone());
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
