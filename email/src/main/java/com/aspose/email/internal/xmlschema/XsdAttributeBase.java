package com.aspose.email.internal.xmlschema;

/**
 * Common base of the content models that hold one declaration as their particle (ModelGroupBase, XsdParticleHolder).
 */
public class XsdAttributeBase extends XmlSchemaObject {
}
