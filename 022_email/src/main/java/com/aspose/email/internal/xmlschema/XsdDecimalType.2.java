package com.aspose.email.internal.xmlschema;

public class XsdDecimalType extends XmlSchemaParticleBase {
	/**
	 * Kind 11 is set in the constructor, so every instance carries it from the start.
	 */
	public XsdDecimalType() {
		setKind(11);
	}

}
