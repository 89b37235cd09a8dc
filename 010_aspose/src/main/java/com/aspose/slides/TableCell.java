/*
 * Wraps a table cell style element and reads and writes its color, width, height, line style and
 * vertical alignment through typed base class helpers, all in the element's own namespace. The
 * enumerated attributes are exposed as byte indexes into the two value lists.
 */
package com.aspose.slides;

class TableCell extends StyledXmlElement {
	/**
	 * The position in this list is the byte that the vertical-align accessors use: 0 is top and 3
	 * is automatic.
	 */
	static final ValueList verticalAlignValues = new ValueList(new String[] {"top", "middle", "bottom", "automatic"});
	/**
	 * Index 1 in this list is solid, the style getter's default.
	 */
	static final ValueList styleValues = new ValueList(new String[] {"none", "solid", "dotted", "dashed", "dot-dashed"});
	static final String columnSepName = "column-sep";
	static final String xslFoNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

	public TableCell(String prefix, String namespaceURI, String localName,
			com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument document) {
		super(prefix, namespaceURI, localName, document);

	}

	public com.aspose.slides.internal.system.drawing.ColorValue getColor() {
		// Falls back to the color built from RGB 0 when the attribute is missing.
		return getColorAttribute("color", getNamespaceURI(), com.aspose.slides.internal.system.drawing.NamedColors.fromRgb(0).copy());
	}

	public void setColor(com.aspose.slides.internal.system.drawing.ColorValue value) {
		setColorAttribute("color", getNamespaceURI(), value.copy());
	}

	public double getWidth() {
		return getPointLength("width", getNamespaceURI(), 0.0);
	}

	public void setWidth(double value) {
		setCentimeters("width", getNamespaceURI(), value);
	}

	public int getHeight() {
		// Height is a percent and defaults to 100 when absent.
		return getPercent("height", getNamespaceURI(), 100);
	}

	public void setHeight(int value) {
		setPercent("height", getNamespaceURI(), value);
	}

	public byte getStyle() {
		// A missing style reads as 1, which is solid in styleValues, and the int result is
		// narrowed to byte.
		return (byte) getEnum(styleValues, "style",getNamespaceURI(), 1);
	}

	public void setStyle(byte value) {
		setEnum(styleValues, "style", getNamespaceURI(), value);
	}

	public byte getVerticalAlign() {
		// A missing vertical-align reads as 0, which is top.
		return (byte) getEnum(verticalAlignValues, "vertical-align", getNamespaceURI(), 0);
	}

	public void setVerticalAlign(byte value) {
		setEnum(verticalAlignValues, "vertical-align",getNamespaceURI(), value);
	}


}
