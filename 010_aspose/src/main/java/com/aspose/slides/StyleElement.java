/*
 * Exposes the namespaced "family" attribute of a styled XML element as a byte, converting through
 * the familyNames table with getEnum and setEnum.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class StyleElement extends StyledXmlElement {
	public StyleElement(final String namespacePrefix, final String name, final String prettyName,
			final XmlDocument xmlDocument) {
		super(namespacePrefix, name, prettyName, xmlDocument);
	}

	public byte getFamily() {
		// The 9 passed to getEnum is the index of "default" in familyNames.
		return (byte) this.getEnum(StyleElement.familyNames, "family", this.getNamespaceURI(), 9);
	}

	public void setFamily(final byte value) {
		this.setEnum(StyleElement.familyNames, "family", this.getNamespaceURI(), value);
	}

	static final ValueList familyNames = new ValueList(
			new String[] { "paragraph", "text", "section", "table", "table-column", "table-row", "table-cell",
					"table-page", "chart", "default", "drawing-page", "graphic", "presentation", "control", "ruby" });
	static final String defaultStyleName = "default-style";
}
