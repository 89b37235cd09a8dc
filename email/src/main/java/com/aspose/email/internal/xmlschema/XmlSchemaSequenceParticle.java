/*
 * Particle node whose constructor sets kind code 2.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaSequenceParticle extends XmlSchemaParticleBase {
    public XmlSchemaSequenceParticle() {
        setKind(2);
    }
}
