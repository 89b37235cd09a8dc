package com.aspose.email.internal.xmlschema;

/**
 * Base of the schema objects that carry a kind code, which each subclass fixes at construction.
 */
public abstract class XsdSchemaComponent extends XmlSchemaObject {
    private int kind;

    public final int getKind() {
        return kind;
    }

    protected final void setKind(int value) {
        kind = value;
    }
}
