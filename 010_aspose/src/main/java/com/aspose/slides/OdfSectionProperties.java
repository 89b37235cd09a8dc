/*
 * Gives typed access to the attributes of an ODF section-properties element: margins, background
 * colour, the editing and protection flags, and column balancing, all through the inherited
 * styled-element helpers. Each getter supplies a default that is used when the attribute is
 * absent. Margin and colour attributes use the XSL-FO-compatible namespace, while editable and
 * protect use the element's own namespace.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.NamedColors;

class OdfSectionProperties extends StyledXmlElement
{

	static final String ELEMENT_NAME = "section-properties";
	static final String FO_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
	static final String TEXT_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";

	public OdfSectionProperties(String namespace, String name, String prefix, XmlDocument document)
	{
		super(namespace, name, prefix, document);
	}

	public ColorValue getBackgroundColor()
	{
		// Falls back to the colour built from NamedColors.fromRgb(0) when the attribute is
		// missing.
		return getColor5("background-color", FO_NAMESPACE, NamedColors.fromRgb(0).bf());
	}

	public void setBackgroundColor(ColorValue value)
	{
		setColor("background-color", FO_NAMESPACE, value.bf());
	}

	public double getMarginLeft()
	{
		// Read through getPointLength with a default of 0.0, while setMarginLeft writes through
		// setCentimeters.
		return getPointLength("margin-left", FO_NAMESPACE, 0.0);
	}

	public void setMarginLeft(double left)
	{
		setCentimeters("margin-left", FO_NAMESPACE, left);
	}

	public double getMarginRight()
	{
		return getPointLength("margin-right", FO_NAMESPACE, 0.0);
	}

	public void setMarginRight(double right)
	{
		setCentimeters("margin-right", FO_NAMESPACE, right);
	}

	public boolean isEditable()
	{
		return getBoolean("editable", getNamespaceURI(), false);
	}

	public void setEditable(boolean value)
	{
		setBoolean("editable", getNamespaceURI(), value);
	}

	public boolean isProtected()
	{
		return getBoolean("protect", getNamespaceURI(), false);
	}

	public void setProtected(boolean value)
	{
		setBoolean("protect", getNamespaceURI(), value);
	}

	public boolean isDontBalanceTextColumns()
	{
		// An absent attribute counts as true, unlike the editable and protect flags, which default
		// to false.
		return getBoolean("dont-balance-text-columns", TEXT_NAMESPACE, true);
	}

	public void setDontBalanceTextColumns(boolean value)
	{
		setBoolean("dont-balance-text-columns", TEXT_NAMESPACE, value);
	}

}
