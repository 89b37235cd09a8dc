/*
 * Restriction node whose constructor sets kind code 4.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaAllParticle extends XsdRestrictionBase {
    public XmlSchemaAllParticle() {
        setKind(4);
    }
}
