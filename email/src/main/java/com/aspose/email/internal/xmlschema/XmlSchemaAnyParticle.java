/*
 * Particle node whose constructor sets kind code 1.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaAnyParticle extends XmlSchemaParticleBase {
    public XmlSchemaAnyParticle() {
        setKind(1);
    }
}
