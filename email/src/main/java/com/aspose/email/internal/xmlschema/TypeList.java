/*
 * Stores a schema location and an item array through setters only; nothing here reads either value
 * back.
 */
package com.aspose.email.internal.xmlschema;

public class TypeList extends XmlSchemaObject {
    private String schemaLocation;
    private com.aspose.email.internal.xml.MimeEntity[] items;

    public final void setSchemaLocation(String value) {
        schemaLocation = value;
    }

    public final void setItems(com.aspose.email.internal.xml.MimeEntity[] value) {
        items = value;
    }
}
