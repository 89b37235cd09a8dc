/*
 * Pairs a key with a SchemaType and an XsdTypeInfo as one record. The key has no getter here, so
 * only the two values can be read back.
 */
package com.aspose.email.internal.xmlschema;

public final class SchemaEntry {
    private String key;
    private SchemaType schemaType;
    private XsdTypeInfo element;

    public final void setKey(String value) {
        key = value;
    }

    public final SchemaType getSchemaType() {
        return schemaType;
    }

    public final void setSchemaType(SchemaType value) {
        schemaType = value;
    }

    public final XsdTypeInfo getElement() {
        return element;
    }

    public final void setElement(XsdTypeInfo value) {
        element = value;
    }
}
