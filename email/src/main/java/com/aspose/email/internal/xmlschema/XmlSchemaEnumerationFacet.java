/*
 * Restriction node whose constructor sets kind code 9.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaEnumerationFacet extends XsdRestrictionBase {
    public XmlSchemaEnumerationFacet() {
        setKind(9);
    }
}
