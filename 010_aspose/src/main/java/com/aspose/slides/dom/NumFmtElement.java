/*
 * Wraps a number-format element and gives typed access to its numFmtId and formatCode attributes.
 */
package com.aspose.slides.dom;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

public class NumFmtElement extends SheetElement {
	public NumFmtElement(String qname, String localName, String namespaceUri, XmlDocument doc) {
		super(qname, localName, namespaceUri, doc);
	}

	public static final String NUM_FMT = "numFmt";

	public long getNumFmtId() {
		return this.getIntAttr(XmlNames.NUM_FMT_ID, "", 0);
	}

	/**
	 * Keeps only the low 32 bits before the cast to int, so 4294967295 is stored as -1 and
	 * 4294967296 as 0.
	 */
	public void setNumFmtId(long value) {
		this.setIntAttr(XmlNames.NUM_FMT_ID, "", (int) (value & 0xFFFFFFFFL));
	}

	public String getFormatCode() {
		return this.getAttr(XmlNames.FORMAT_CODE, "");
	}

	public void setFormatCode(String value) {
		this.setAttrValue(XmlNames.FORMAT_CODE, value);
	}
}
