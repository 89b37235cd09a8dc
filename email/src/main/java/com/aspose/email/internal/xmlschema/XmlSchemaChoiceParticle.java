/*
 * Particle node whose constructor sets kind code 3.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaChoiceParticle extends XmlSchemaParticleBase {
    public XmlSchemaChoiceParticle() {
        setKind(3);
    }
}
