/*
 * Particle that groups a qualified name, an element type and a particle collection, filled through
 * setters and through the returned collection.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.xml.XmlNodeName;

public class XsdGroupParticle extends XsdParticle implements Cloneable {

	private XmlNodeName qualifiedName = XmlNodeName.EMPTY;
	private XsdElementType type;
	private XmlSchemaObjectCollection particles = new XmlSchemaObjectCollection();

	public final XmlNodeName getQualifiedName() {
		return qualifiedName;
	}
	
	public final void setQualifiedName(XmlNodeName value) {
		qualifiedName = (value == null) ? XmlNodeName.EMPTY : value;
	}
	
	public final XsdElementType getType() {
		return type;
	}
	
	public final void setType(XsdElementType value) {
		type = value;
	}

	public final XmlSchemaObjectCollection getParticles() {
		return particles;
	}
	
	@Override
	public XmlSchemaObject copy() {
		// The clone shares its type and particle collection with this object, so adding particles
		// to one group after copying also changes the other.
		XsdGroupParticle t = (XsdGroupParticle)cloneObject();
		t.setQualifiedName(qualifiedName.copy());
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
