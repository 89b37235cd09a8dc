/*
 * Splits a value into items with the inherited split and requires every item to pass
 * NameChecker.isValidToken. parseValue returns the bare String[], while parseValueType wraps the
 * same check's result in a StringArrayValue.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.ValueType;
import com.aspose.email.system.exceptions.ArgumentException;

class StringListType extends StringType {
    @Override
    public int getType() {
        return 5;
    }

    @Override
    public int getTypeCode() {
        return 1;
    }

    @Override
    public Object parseValue(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        return splitAndValidate(value, nameTable);
    }

    @Override
    ValueType parseValueType(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        return new StringArrayValue(splitAndValidate(value, nameTable));
    }

    private String[] splitAndValidate(String value, NameTable nameTable) {
        String[] items = split(value, nameTable);

        // The first invalid item rejects the whole value with an ArgumentException whose message
        // does not name the item; an empty split result comes back as an empty array.
        for (int i = 0; i < items.length; ++i) {
            if (!NameChecker.isValidToken(items[i])) {
                throw new ArgumentException(StringDecrypter.decrypt(""));
            }
        }

        return items;
    }
}
