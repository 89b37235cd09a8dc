/*
 * Keeps particles in a collection that the attribute accessors read and replace, and counts the
 * group as empty when the base type says so or the collection holds no items.
 */
package com.aspose.email.internal.xmlschema;

public class ContentModelGroup extends XmlSchemaType {
	private XmlSchemaObjectCollection particles = new XmlSchemaObjectCollection();

	@Override
	public XmlSchemaObjectCollection getAttributes() {
		return particles;
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() || particles.size() == 0;
	}
	
	@Override
	public void setAttributes(XmlSchemaObjectCollection particles)
	{
		this.particles = particles;
	}
}
