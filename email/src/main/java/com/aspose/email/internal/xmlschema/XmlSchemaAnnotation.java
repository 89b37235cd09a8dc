package com.aspose.email.internal.xmlschema;

/**
 * An annotation of a schema object: its appinfo and documentation children.
 */
public class XmlSchemaAnnotation extends XmlSchemaObject {
    private final XmlSchemaObjectCollection items = new XmlSchemaObjectCollection();

    public final XmlSchemaObjectCollection getItems() {
        return items;
    }
}
