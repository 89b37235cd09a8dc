/*
 * Accepts a string only if NameChecker.isValidName approves it, and then returns it unchanged.
 * Otherwise it throws an ArgumentException whose message embeds the rejected value between two
 * fixed parts.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.exceptions.ArgumentException;

class NCNameType extends StringType {
    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getTypeCode() {
        return 38;
    }

    @Override
    public Object parseValue(String value, NameTable nameTable, XmlNamespaceResolver resolver) {
        // No normalize call happens first, so surrounding whitespace reaches the name check as is.
        if (!NameChecker.isValidName(value)) {
            throw new ArgumentException(StringUtil.concatAll(new String[]{LocalizedStrings.decrypt(""), value,
                    LocalizedStrings.decrypt("")}));
        } else {
            return value;
        }
    }
}
