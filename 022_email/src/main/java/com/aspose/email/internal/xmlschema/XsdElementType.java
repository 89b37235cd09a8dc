/*
 * Type definition with one particle; copy clones the type, then replaces the particle with its own
 * copy so the two types no longer share it.
 */
package com.aspose.email.internal.xmlschema;

public class XsdElementType extends XsdTypeDefinition implements Cloneable {
	private XsdParticle particle;

	public final XsdParticle getParticle() {
		return particle;
	}

	public final void setParticle(XsdParticle value) {
		particle = value;
	}

	@Override
	public XmlSchemaObject copy() {
		XsdElementType t = (XsdElementType) cloneObject();
		if (particle != null) {
			t.setParticle((XsdParticle) particle.copy());
		}
		return t;
	}
	
	@Override
	protected Object cloneObject(){
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
