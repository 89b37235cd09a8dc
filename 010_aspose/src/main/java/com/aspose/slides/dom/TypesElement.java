/*
 * Represents the root Types element of a content-types document and can remove all of its Override
 * children.
 */
package com.aspose.slides.dom;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNodeList;

public class TypesElement extends XmlElement {
	public TypesElement(String qname, String localName, String namespaceUri, XmlDocument doc) {
		super(qname, localName, namespaceUri, doc);
	}

	public static final String TYPES = "Types";

	/**
	 * Finds the Override children in this element's own namespace and copies them into an array
	 * before removing any. That way the removal loop does not depend on whether the node list
	 * reflects the removals.
	 */
	public void removeOverrides() {
		XmlNodeList overrides = this.findElements(XmlNames.OVERRIDE_NAME, this.getNamespaceURI());
		XmlNode[] nodes = new XmlNode[overrides.getLength()];
		for (int i = 0; i < overrides.getLength(); i++)
			nodes[i] = overrides.getItem(i);
		for (XmlNode xmlNode : nodes)
			this.removeChild(xmlNode);
	}
}
