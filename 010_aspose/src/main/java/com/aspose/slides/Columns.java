/*
 * Wraps a columns style element and exposes its position and column gap as typed properties,
 * reading and writing them through base class helpers in the XSL-FO compatible namespace.
 */
package com.aspose.slides;

class Columns extends StyledXmlElement {
	static final String columnsName = "columns";
	/**
	 * Same URI that the accessors below pass as a literal.
	 */
	static final String xslFoNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

	public Columns(String prefix, String namespaceURI, String localName,
				   com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument document) {
		super(prefix, namespaceURI, localName, document);
	}

	public int getPosition() {
		// Returns 0 when the position attribute is absent.
		return getInt("position", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setPosition(int value) {
		setInt("position", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}


	public double getColumnGap() {
		// Reads through getPointLength with 0.0 as the default, while the setter writes through
		// setCentimeters, so check both helpers before assuming they use one unit.
		return getPointLength("column-gap", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0.0);
	}

	public void setColumnGap(double value) {
		setCentimeters("column-gap", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

}
