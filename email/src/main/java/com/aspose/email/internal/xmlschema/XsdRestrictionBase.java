package com.aspose.email.internal.xmlschema;

/**
 * Base of the schema facet and particle kinds: each subclass fixes its kind code at construction.
 */
public abstract class XsdRestrictionBase {
    private int kind;

    public final int getKind() {
        return kind;
    }

    protected final void setKind(int value) {
        kind = value;
    }
}
