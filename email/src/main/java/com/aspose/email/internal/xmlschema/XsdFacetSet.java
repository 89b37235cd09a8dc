package com.aspose.email.internal.xmlschema;

/** A simple type as its facets checkers see it: the facets of its restriction and the order of its values. */
public abstract class XsdFacetSet {
    private FacetValues values;

    /** Null when the type has no restriction of its own. */
    public final FacetValues getValues() {
        return values;
    }

    public final void setValues(FacetValues value) {
        values = value;
    }

    public abstract int compare(Object value1, Object value2);
}
