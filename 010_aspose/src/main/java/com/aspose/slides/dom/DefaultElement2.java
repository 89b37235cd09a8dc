/*
 * Wraps a content-types Default element and reads and writes its Extension and ContentType
 * attributes with an empty namespace argument. Each getter passes the same namespace argument as
 * its setter, so both reach the same attribute.
 */
package com.aspose.slides.dom;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;

public class DefaultElement2 extends XmlElement {
	public DefaultElement2(String qname, String localName, String namespaceUri, XmlDocument doc) {
		super(qname, localName, namespaceUri, doc);
	}

	public static final String DEFAULT = "Default";

	public String getExtension() {
		return this.getAttr(XmlNames.EXTENSION, "");
	}

	public void setExtension(String value) {
		this.setAttr(XmlNames.EXTENSION, "", value);
	}

	public String getContentType() {
		return this.getAttr(XmlNames.CONTENT_TYPE, "");
	}

	public void setContentType(String value) {
		this.setAttr(XmlNames.CONTENT_TYPE, "", value);
	}
}
