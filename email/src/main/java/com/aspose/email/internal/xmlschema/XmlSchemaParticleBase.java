/*
 * Abstract restriction-base node shared by the any, choice and sequence particles.
 */
package com.aspose.email.internal.xmlschema;

public abstract class XmlSchemaParticleBase extends XsdRestrictionBase {
    public XmlSchemaParticleBase() {
    }
}
