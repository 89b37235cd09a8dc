/*
 * Group node for an all-compositor that adds a qualified name, defaulting to the empty node name,
 * to the base group state.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaAllGroup extends XmlSchemaGroupBase {
    private com.aspose.email.internal.xml.XmlNodeName qualifiedName = com.aspose.email.internal.xml.XmlNodeName.EMPTY;

    public final com.aspose.email.internal.xml.XmlNodeName getQualifiedName() {
        return qualifiedName;
    }

    public final void setQualifiedName(com.aspose.email.internal.xml.XmlNodeName value) {
        // Null is replaced by the empty name, so getQualifiedName never returns null.
        if (value == null) {
            value = com.aspose.email.internal.xml.XmlNodeName.EMPTY;
        }
        qualifiedName = value;
    }

    public XmlSchemaAllGroup() {
    }
}
