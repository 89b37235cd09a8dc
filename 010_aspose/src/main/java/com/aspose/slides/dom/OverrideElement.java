/*
 * Wraps a content-types Override element and reads and writes its PartName and ContentType
 * attributes with an empty namespace argument. Each getter passes the same arguments as its
 * setter, so both reach the same attribute.
 */
package com.aspose.slides.dom;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;

public class OverrideElement extends XmlElement {
	public OverrideElement(String qname, String localName, String namespaceUri, XmlDocument doc) {
		super(qname, localName, namespaceUri, doc);
	}

	public static final String OVERRIDE = "Override";

	public String getPartName() {
		return this.getAttr(XmlNames.PART_NAME, "");
	}

	public void setPartName(String value) {
		this.setAttr(XmlNames.PART_NAME, "", value);
	}

	public String getContentType() {
		return this.getAttr(XmlNames.CONTENT_TYPE, "");
	}

	public void setContentType(String value) {
		this.setAttr(XmlNames.CONTENT_TYPE, "", value);
	}
}
