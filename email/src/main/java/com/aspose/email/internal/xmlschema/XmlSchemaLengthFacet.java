package com.aspose.email.internal.xmlschema;

public class XmlSchemaLengthFacet extends XsdRestrictionBase {
    /**
     * Kind code 7 is fixed at construction. The class adds no state.
     */
    public XmlSchemaLengthFacet() {
        setKind(7);
    }
}
