/*
 * Union particle holding a particle collection, member qualified names and member element types;
 * copy duplicates only the name array.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.xml.XmlNodeName;

public class XsdUnionParticle extends XsdParticle implements Cloneable {

	private XmlSchemaObjectCollection particles = new XmlSchemaObjectCollection();
	private XmlNodeName[] qualifiedNames;
	private XsdElementType[] types;

	public final XmlSchemaObjectCollection getParticles() {
		return particles;
	}

	public final XmlNodeName[] getQualifiedNames() {
		return qualifiedNames;
	}

	public final void setQualifiedNames(XmlNodeName[] value) {
		qualifiedNames = value;
	}

	public final XsdElementType[] getTypes() {
		return types;
	}

	public final void setTypes(XsdElementType[] value) {
		types = value;
	}
	
	@Override
	public XmlSchemaObject copy() {
		// With no names there is nothing to duplicate, so the same instance is returned. Otherwise
		// the clone gets a fresh array of copied names, while the types array and particle
		// collection stay shared.
		if (qualifiedNames == null || qualifiedNames.length <= 0) {
			return this;
		}
		XsdUnionParticle t = (XsdUnionParticle)cloneObject();
		XmlNodeName[] qns = new XmlNodeName[qualifiedNames.length];
		for (int i = 0; i < qualifiedNames.length; ++i) {
			qns[i] = qualifiedNames[i].copy();
		}
		t.setQualifiedNames(qns);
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
