/*
 * Attribute declaration holding a qualified name, a nested object collection and an ElementRule
 * type definition, each set independently. The name setter stores null as the empty node name, so
 * getQualifiedName does not return null.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.xml.XmlNodeName;

public class XsdAttributeDecl extends XsdDeclaration {
	private XmlSchemaObjectCollection attributes = new XmlSchemaObjectCollection();
	private ElementRule typeDef;
	private XmlNodeName qualifiedName = XmlNodeName.EMPTY;

	public final XmlNodeName getQualifiedName() {
		return qualifiedName;
	}

	public final void setQualifiedName(XmlNodeName value) {
		this.qualifiedName = (value == null) ? XmlNodeName.EMPTY : value;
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
