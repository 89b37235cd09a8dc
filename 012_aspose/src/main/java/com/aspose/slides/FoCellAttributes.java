/*
 * Wraps an XML element and exposes its color, width, height, border style and vertical alignment
 * as typed attributes, each read with a fallback when absent. Every accessor uses the element's
 * own namespace URI rather than the XSL-FO namespace constant, so an attribute is found only when
 * it sits in the element's own namespace.
 */
package com.aspose.slides;

class FoCellAttributes extends SlideXmlContainer
{
	/**
	 * Style and alignment are stored as strings from these sets and exposed as byte codes through
	 * getEnumAttribute and setEnumAttribute.
	 */
	static final StringValueSet verticalAlignValues = new StringValueSet(new String[] { "top", "middle", "bottom", "automatic" });
	static final StringValueSet borderStyleValues = new StringValueSet(new String[] { "none", "solid", "dotted", "dashed", "dot-dashed" });
	static final String columnSepName = "column-sep";
	static final String xslFoNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

	public FoCellAttributes(String name, String prefix, String ns, com.aspose.slides.internal.system.xml.XmlDocument owner)
	{
		super(name, prefix, ns, owner);
	}

	public com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Holder getColor()
	{
		return getHolderAttribute("color", getNamespaceURI(), com.aspose.slides.internal.system.geometry.Holders.fromInt(0).getValue());
	}

	public void setColor(com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Holder value)
	{
		setHolderAttribute("color", getNamespaceURI(), value.getValue());
	}

	public double getWidth()
	{
		return getDoubleAttribute("width", getNamespaceURI(), 0.0);
	}

	public void setWidth(double value)
	{
		setDoubleAttribute("width", getNamespaceURI(), value);
	}

	public int getHeight()
	{
		// Falls back to 100 when the attribute is absent, unlike width, which falls back to 0.0.
		return getIntAttribute("height", getNamespaceURI(), 100);
	}

	public void setHeight(int value)
	{
		setIntAttribute("height", getNamespaceURI(), value);
	}

	public byte getStyle()
	{
		return (byte)getEnumAttribute(borderStyleValues, "style", getNamespaceURI(), 1);
	}

	public void setStyle(byte value)
	{
		setEnumAttribute(borderStyleValues, "style", getNamespaceURI(), value);
	}

	public byte getVerticalAlign()
	{
		return (byte)getEnumAttribute(verticalAlignValues, "vertical-align", getNamespaceURI(), 0);
	}

	public void setVerticalAlign(byte value)
	{
		setEnumAttribute(verticalAlignValues, "vertical-align", getNamespaceURI(), value);
	}
}
