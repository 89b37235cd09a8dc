/*
 * Schema object holding an untyped list of group items, filled through the returned list, and a
 * qualified name that starts as the empty node name; the setter stores null as given.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.xml.XmlNodeName;
import com.aspose.email.system.collections.ArrayList;

public class XsdAttributeGroup extends XmlSchemaObject {

	private ArrayList items = new ArrayList();
	private XmlNodeName qualifiedName = XmlNodeName.EMPTY;
	public final ArrayList getItems() {
		return items;
	}
	
	public final XmlNodeName getQualifiedName() {
		return qualifiedName;
	}
	
	public final void setQualifiedName(XmlNodeName value) {
		qualifiedName = value;
	}
	
}
