/*
 * Element declaration carrying a qualified name, a content type, particle and attribute
 * collections and an ElementRule type definition. The name setter turns null into the empty node
 * name, so the stored name is not null. The particle collection has no setter, so callers fill it
 * in place through the reference getParticles returns.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.xml.XmlNodeName;

public class XsdElementDecl extends XsdDeclaration {
	private XmlNodeName qualifiedName = XmlNodeName.EMPTY;
	private XsdElementType content;
	private XmlSchemaObjectCollection particles = new XmlSchemaObjectCollection();

	private XmlSchemaObjectCollection attributes = new XmlSchemaObjectCollection();
	private ElementRule typeDef;

	public final XmlNodeName getQualifiedName() {
		return qualifiedName;
	}

	public final void setQualifiedName(XmlNodeName value) {
		qualifiedName = (value == null) ? XmlNodeName.EMPTY : value;
	}

	public final XsdElementType getContent() {
		return content;
	}

	public final void setContent(XsdElementType value) {
		content = value;
	}

	public final XmlSchemaObjectCollection getParticles() {
		return particles;
	}

	public final XmlSchemaObjectCollection getAttributes() {
		return attributes;
	}

	public final ElementRule getTypeDef() {
		return typeDef;
	}

	public final void setTypeDef(ElementRule value) {
		typeDef = value;
	}

	public final void setAttributes(XmlSchemaObjectCollection value) {
		attributes = value;
	}

}
