/*
 * Holds one attribute use as a particle: a mode name, a type and an element, each set through its
 * setter, with only the mode and element readable back here.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaAttributeUse extends XmlSchemaParticle {
    private com.aspose.email.internal.xml.XmlNodeName mode = com.aspose.email.internal.xml.XmlNodeName.EMPTY;
    private XmlSchemaType type;
    private XmlSchemaElement element;

    public final com.aspose.email.internal.xml.XmlNodeName getMode() {
        return mode;
    }

    /**
     * A null mode is stored as the empty node name, so getMode never hands back null.
     */
    public final void setMode(com.aspose.email.internal.xml.XmlNodeName value) {
        if (value == null) {
            value = com.aspose.email.internal.xml.XmlNodeName.EMPTY;
        }
        mode = value;
    }

    public final void setType(XmlSchemaType value) {
        type = value;
    }

    public final void setElement(XmlSchemaElement value) {
        element = value;
    }

    public final XmlSchemaElement getElement() {
        return element;
    }

}
