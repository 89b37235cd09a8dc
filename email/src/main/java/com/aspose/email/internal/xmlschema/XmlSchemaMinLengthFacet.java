package com.aspose.email.internal.xmlschema;

public class XmlSchemaMinLengthFacet extends XsdRestrictionBase {
    /**
     * Kind code 8 is fixed at construction. The class adds no state.
     */
    public XmlSchemaMinLengthFacet() {
        setKind(8);
    }
}
