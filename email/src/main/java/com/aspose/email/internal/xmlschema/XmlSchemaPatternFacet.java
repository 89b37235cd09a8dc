/*
 * Restriction node whose constructor sets kind code 10.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaPatternFacet extends XsdRestrictionBase {
    public XmlSchemaPatternFacet() {
        setKind(10);
    }
}
