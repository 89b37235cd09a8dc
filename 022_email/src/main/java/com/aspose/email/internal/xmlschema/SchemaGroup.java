/*
 * Keeps its own attribute collection in attributeGroup, and the overrides point getAttributes and
 * setAttributes at that field. isMaxOccursUnbounded just defers to the parent.
 */
package com.aspose.email.internal.xmlschema;

public class SchemaGroup extends XmlSchemaType {
    private XmlSchemaObjectCollection attributeGroup = new XmlSchemaObjectCollection();

    @Override
    public XmlSchemaObjectCollection getAttributes() {
        return attributeGroup;
    }

    @Override
    public boolean isMaxOccursUnbounded() {
        return super.isMaxOccursUnbounded();
    }

    @Override
    public void setAttributes(XmlSchemaObjectCollection value) {
        attributeGroup = value;
    }
}
