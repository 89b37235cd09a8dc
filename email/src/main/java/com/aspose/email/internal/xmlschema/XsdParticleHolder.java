/*
 * Attribute-level wrapper that holds one declaration as its particle, read and replaced through
 * plain accessors.
 */
package com.aspose.email.internal.xmlschema;

public class XsdParticleHolder extends XsdAttributeBase {

	private XsdDeclaration particle;

	public XsdDeclaration getParticle() {
		return particle;
	}

	public void setParticle(XsdDeclaration particle) {
		this.particle = particle;
	}
}
