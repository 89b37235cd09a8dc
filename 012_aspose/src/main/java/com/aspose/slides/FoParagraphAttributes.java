/*
 * Wraps an XML element and exposes paragraph indents, spacing and a relative width as double
 * attributes, each 0.0 when absent. The four indent and spacing attributes are read and written in
 * the fixed XSL-FO namespace, whatever the element's own namespace, while rel-width uses the
 * element's own namespace.
 */
package com.aspose.slides;

class FoParagraphAttributes extends SlideXmlContainer
{
	static final String columnElementName = "column";
	static final String xslFoNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

	public FoParagraphAttributes(String name, String prefix, String ns, com.aspose.slides.internal.system.xml.XmlDocument owner)
	{
		super(name, prefix, ns, owner);
	}

	public double getStartIndent()
	{
		return getDoubleAttribute("start-indent", xslFoNamespace, 0.0);
	}

	public void setStartIndent(double value)
	{
		setDoubleAttribute("start-indent", xslFoNamespace, value);
	}

	public double getEndIndent()
	{
		return getDoubleAttribute("end-indent", xslFoNamespace, 0.0);
	}

	public void setEndIndent(double value)
	{
		setDoubleAttribute("end-indent", xslFoNamespace, value);
	}

	public double getSpaceAfter()
	{
		return getDoubleAttribute("space-after", xslFoNamespace, 0.0);
	}

	public void setSpaceAfter(double value)
	{
		setDoubleAttribute("space-after", xslFoNamespace, value);
	}

	public double getSpaceBefore()
	{
		return getDoubleAttribute("space-before", xslFoNamespace, 0.0);
	}

	public void setSpaceBefore(double value)
	{
		setDoubleAttribute("space-before", xslFoNamespace, value);
	}

	public double getRelWidth()
	{
		// Unlike the other accessors, this one follows getNamespaceURI, so it reads a different
		// attribute when the element sits outside the XSL-FO namespace.
		return getDoubleAttribute("rel-width", getNamespaceURI(), 0.0);
	}

	public void setRelWidth(double value)
	{
		setDoubleAttribute("rel-width", getNamespaceURI(), value);
	}
}
