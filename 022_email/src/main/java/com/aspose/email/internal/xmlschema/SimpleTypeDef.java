/*
 * Holds a simple type's content-model particle, attribute collection, base rule and form name as
 * mutable state. Only the form setter checks its input.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.xml.XmlNodeName;

public class SimpleTypeDef extends XsdDeclaration {
    private XmlSchemaParticle contentModel;
    /**
     * Starts as an empty collection, but setAttributes can replace it with null.
     */
    private XmlSchemaObjectCollection attributes = new XmlSchemaObjectCollection();
    private ElementRule baseType;
    private XmlNodeName form = XmlNodeName.EMPTY;

    public final XmlNodeName getForm() {
        return form;
    }

    public final void setForm(XmlNodeName value) {
        // Null becomes XmlNodeName.EMPTY, so getForm never returns null.
        form = value != null ? value : XmlNodeName.EMPTY;
    }

    public final XmlSchemaParticle getContentModel() {
        return contentModel;
    }

    public final void setContentModel(XmlSchemaParticle value) {
        contentModel = value;
    }

    public final XmlSchemaObjectCollection getAttributes() {
        return attributes;
    }

    public final ElementRule getBaseType() {
        return baseType;
    }

    public final void setBaseType(ElementRule value) {
        baseType = value;
    }

    public final void setAttributes(XmlSchemaObjectCollection value) {
        attributes = value;
    }
}
