/*
 * Holds one name value that is never null: it starts as XmlNodeName.EMPTY, and the setter turns
 * null into EMPTY.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.xml.XmlNodeName;

public class ItemContainer extends DateOnlyEnd {
    private XmlNodeName value = XmlNodeName.EMPTY;

    public final XmlNodeName getValue() {
        return value;
    }

    public final void setValue(XmlNodeName value) {
        this.value = value != null ? value : XmlNodeName.EMPTY;
    }
}
