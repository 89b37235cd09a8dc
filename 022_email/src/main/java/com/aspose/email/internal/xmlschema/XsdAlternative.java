/*
 * Schema particle that pairs a qualified name with a left and a right element type, and whose copy
 * is a shallow clone given a copied name.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.xml.XmlNodeName;

public class XsdAlternative extends XsdParticle implements Cloneable {

	private XmlNodeName qualifiedName = XmlNodeName.EMPTY;
	private XsdElementType leftType;
	private XsdElementType rightType;

	public final XmlNodeName getQualifiedName() {
		return qualifiedName;
	}
	
	public final void setQualifiedName(XmlNodeName value) {
		qualifiedName = (value == null) ? XmlNodeName.EMPTY : value;
	}
	
	public final XsdElementType getLeftType() {
		return leftType;
	}
	
	public final void setLeftType(XsdElementType value) {
		leftType = value;
	}
	
	public final XsdElementType getRightType() {
		return rightType;
	}
	
	public final void setRightType(XsdElementType value) {
		rightType = value;
	}
	
	@Override
	public XmlSchemaObject copy() {
		// The clone keeps the same left and right type objects as this one; only the qualified
		// name is replaced by its own copy, so later edits to either type show through both
		// objects.
		XsdAlternative t = (XsdAlternative ) cloneObject();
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
