/*
 * Parses decimal text as its parent does but accepts only whole numbers. It keeps the parent's
 * total ordering and comparison.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.ValueType;
import com.aspose.email.system.exceptions.FormatException;

class NonZeroDecimalType extends DecimalType {
    public NonZeroDecimalType() {
    }

    @Override
    public int getTypeCode() {
        return 40;
    }

    @Override
    public Object parseValue(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        return this.parseValueType(value, nameTable, resolver);
    }

    @Override
    ValueType parseValueType(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        // The value is normalized and parsed first, so malformed text fails in the parser before
        // the whole-number check.
        Decimal number = ValueParser.parseDecimal(normalize(value));
        // Values with a fractional part are rejected.
        if (Decimal.notEquals(Decimal.truncate(number), number)) {
            throw new FormatException(LocalizedStrings.decrypt(""));
        } else {
            return number;
        }
    }
}
