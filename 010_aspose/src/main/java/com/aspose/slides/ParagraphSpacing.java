/*
 * Wraps a paragraph style element carrying indents, spacing and a relative width. Each length is
 * read through getPointLength with 0.0 as the default and written through setCentimeters. The four
 * indent and spacing attributes are in the XSL-FO compatible namespace, while rel-width uses the
 * element's own namespace.
 */
package com.aspose.slides;

class ParagraphSpacing extends StyledXmlElement {
	static final String columnName = "column";
	static final String xslFoNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

	public ParagraphSpacing(String prefix, String namespaceURI, String localName, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument document) {
		super(prefix, namespaceURI, localName, document);
	}

	public double getStartIndent() {
		// A missing attribute reads as 0.0, so an unset indent and an explicit zero look the same
		// to callers.
		return getPointLength("start-indent", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0.0);
	}

	public void setStartIndent(double value) {
		// The value goes out through setCentimeters but comes back through getPointLength, so the
		// two helpers decide whether a round trip returns the same number.
		setCentimeters("start-indent", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getEndIndent() {
		return getPointLength("end-indent", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0.0);
	}

	public void setEndIndent(double value) {
		setCentimeters("end-indent", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getSpaceAfter() {
		return getPointLength("space-after", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0.0);
	}

	public void setSpaceAfter(double value) {
		setCentimeters("space-after", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getSpaceBefore() {
		return getPointLength("space-before", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0.0);
	}

	public void setSpaceBefore(double value) {
		setCentimeters("space-before", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getRelWidth() {
		// Uses getNamespaceURI rather than the XSL-FO URI, so rel-width is looked up under
		// whatever namespace the element was created with.
		return getPointLength("rel-width", getNamespaceURI(), 0.0);
	}

	public void setRelWidth(double value) {
		setCentimeters("rel-width", getNamespaceURI(), value);
	}


}
