/*
 * Parses integer text with ValueParser.parseInt after normalize and boxes it as an Integer. It
 * uses integral ordering and defines no compare of its own.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.generics.BoxedValue;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.ValueType;

class IntType extends SimpleType {
    IntType() {
        whitespace = 2;
    }

    @Override
    int getOrdering() {
        return orderingIntegral;
    }

    @Override
    public int getType() {
        // The reported type depends on the global NodeUtil.compatibilityMode flag: 12 when it is
        // set, 0 otherwise.
        return NodeUtil.compatibilityMode ? 12 : 0;
    }

    @Override
    public int getTypeCode() {
        return 13;
    }

    @Override
    public Object parseValue(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        return this.parseValueType(value, nameTable, resolver);
    }

    @Override
    ValueType parseValueType(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        // Any exception from the parser propagates to the caller; nothing is caught here.
        return new BoxedValue<Integer>(ValueParser.parseInt(normalize(value)));
    }
}
