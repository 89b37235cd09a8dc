/*
 * An XML element node for a custom-shape that wraps its style-name and text-style-name attributes,
 * its shape style and layout info, and an optional enhanced-geometry child. normalizeChildren
 * rebuilds the shape style and layout from the element and caches the geometry child.
 * refreshChildren writes style and layout back before the base class refresh, so changes to those
 * objects reach the XML only then.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class CustomShapeElement extends StyledXmlElement
{
	protected ShapeStyleInfo shapeStyle;
	protected ControlLayoutInfo layoutInfo = new ControlLayoutInfo();
	static final String CUSTOM_SHAPE = "custom-shape";
	static final String SVG_COMPATIBLE_NS = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";

	private ParagraphProperties style;
	private ParagraphProperties textStyle;
	private EnhancedGeometryElement enhancedGeometry;

	public CustomShapeElement(String localName, String qName, String namespaceUri, XmlDocument owner)
	{
		super(localName, qName, namespaceUri, owner);
		// shapeStyle is built here and layoutInfo by its field initializer, so both getters return
		// objects before normalizeChildren runs. normalizeChildren then replaces both.
		shapeStyle = new ShapeStyleInfo(this);

	}

	@Override
	void normalizeChildren()
	{
		super.normalizeChildren();

		shapeStyle = new ShapeStyleInfo(this);
		layoutInfo = new ControlLayoutInfo(this);

		// The geometry child is looked up in this element's own namespace. When none is found, the
		// earlier enhancedGeometry value stays.
		StyledXmlElement child = findChildElement("enhanced-geometry", getNamespaceURI());
		if (child != null)
		{
			enhancedGeometry = (EnhancedGeometryElement)child;
		}
	}

	@Override
	void refreshChildren()
	{
		// Style and layout are saved into this element before the base refresh runs.
		shapeStyle.saveTo(this);
		layoutInfo.saveTo(this);
		super.refreshChildren();
	}

	public String getStyleName()
	{
		return getString("style-name", getNamespaceURI());
	}

	public ParagraphProperties getStyle()
	{
		return style;
	}

	/**
	 * Stores the object and writes its name to the style-name attribute. style must not be null,
	 * because getName() is called on it. getStyleName reads the attribute, while getStyle returns
	 * the stored object.
	 */
	public void setStyle(ParagraphProperties style)
	{
		this.style = style;
		setString("style-name", getNamespaceURI(), style.getName());
	}

	public String getTextStyleName()
	{
		return getString("text-style-name", getNamespaceURI());
	}

	public ParagraphProperties getTextStyle()
	{
		return textStyle;
	}

	public void setTextStyle(ParagraphProperties textStyle)
	{
		this.textStyle = textStyle;
		setString("text-style-name", getNamespaceURI(), textStyle.getName());
	}

	public ControlLayoutInfo getLayoutInfo()
	{
		return layoutInfo;
	}

	/**
	 * Only replaces the object. Its values reach the element at the next refreshChildren, and the
	 * next normalizeChildren replaces it with one built from the element.
	 */
	public void setLayoutInfo(ControlLayoutInfo layoutInfo)
	{
		this.layoutInfo = layoutInfo;
	}

	public ShapeStyleInfo getShapeStyle()
	{
		return shapeStyle;
	}

	public void setShapeStyle(ShapeStyleInfo shapeStyle)
	{
		this.shapeStyle = shapeStyle;
	}

	public EnhancedGeometryElement getEnhancedGeometry()
	{
		return enhancedGeometry;
	}


}
