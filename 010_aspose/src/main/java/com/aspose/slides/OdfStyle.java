/*
 * Represents an ODF style element, with its name, family and parent-style name kept as attributes
 * in the element's own namespace. The getters for graphic, text, paragraph and drawing-page
 * properties find a child element by local name and cast it to the matching element type, or
 * return null when it is absent. The ensure methods append that child only if it is missing, so
 * callers can add a properties block and then fetch it. The parent style object is kept separately
 * from the parent-style-name attribute, and only setParentStyle links the two.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class OdfStyle
	extends StyledXmlElement
{  

	// Constructors
	public OdfStyle(String prefix, String localName, String ns, XmlDocument doc)
	{
		super(prefix, localName, ns, doc);
	}

	public String getName()
	{
		return getString("name", getNamespaceURI());
	}
	public void setName(String value)
	{
		setString("name", getNamespaceURI(), value);
	}
	public byte getFamily()
	{
		// A missing family attribute gives StyleFamily.DEFAULT, 9, which is the position of
		// "default" in familyNames.
		return (byte) getEnum(familyNames, "family", getNamespaceURI(), com.aspose.slides.StyleFamily.DEFAULT);
	}
	public void setFamily(byte value)
	{
		setEnum(familyNames, "family", getNamespaceURI(), value);
	}

	public String getParentStyleName()
	{
		return getString("parent-style-name", getNamespaceURI());
	}

	public OdfStyle getParentStyle()
	{
		// Returns only the object last passed to setParentStyle. It is not resolved from the
		// parent-style-name attribute, so after parsing it is null until set.
		return parentStyleRef;
	}
	public void setParentStyle(OdfStyle value)
	{
		parentStyleRef = value;
		// The value must be non-null, because its name is read to fill the attribute.
		setString("parent-style-name", getNamespaceURI(), value.getName());
	}


	public GraphicPropertiesElement getGraphicProperties()
	{
		StyledXmlElement element = findChildElement("graphic-properties", getNamespaceURI());
		// Returns null when no such child exists. A child of another element type under this name
		// would make the cast throw ClassCastException.
		return element != null ? (GraphicPropertiesElement)element : null;
		 
	}
	public OdfTextProperties getTextProperties()
	{
		StyledXmlElement element = findChildElement("text-properties", getNamespaceURI());
		return element != null ? (OdfTextProperties)element : null;
		 
	}
	public ParagraphProperties getParagraphProperties()
	{
		StyledXmlElement element = findChildElement("paragraph-properties", getNamespaceURI());
		return element != null ? (ParagraphProperties)element : null;
		 
	}
	public DrawPageElement getDrawingPageProperties()
	{
		StyledXmlElement element = findChildElement("drawing-page-properties", getNamespaceURI());
		return element != null ? (DrawPageElement)element : null;
		 
	}

	void ensureDrawingPageProperties()
	{
		// The existence check makes repeated calls append at most one drawing-page-properties
		// child.
		if (findChildElement("drawing-page-properties", getNamespaceURI()) == null)
		{
			appendElement("drawing-page-properties", getNamespaceURI());
		}
	}

	void ensureGraphicProperties()
	{
		if (findChildElement("graphic-properties", getNamespaceURI()) == null)
		{
			appendElement("graphic-properties", getNamespaceURI());
		}
	}

	void ensureParagraphProperties()
	{
		if (findChildElement("paragraph-properties", getNamespaceURI()) == null)
		{
			appendElement("paragraph-properties", getNamespaceURI());
		}
	}

	void ensureTextProperties()
	{
		if (findChildElement("text-properties", getNamespaceURI()) == null)
		{
			appendElement("text-properties", getNamespaceURI());
		}
	}
	public OdfStyle parentStyle = null;

	/**
	 * The position of each word equals the StyleFamily byte it stands for, for example "default"
	 * at 9 and "graphic" at 11. Reordering this array would change how stored families are read
	 * and written.
	 */
	static final EnumValues familyNames = new EnumValues(new String[]{"paragraph", 
		"text", "section", "table", "table-column", "table-row", 
		"table-cell", "table-page", "chart", "default", "drawing-page", 
		"graphic", "presentation", "control", "ruby"});

	static final String styleTagName = "style";

	/**
	 * Set only by setParentStyle and returned by getParentStyle.
	 */
	private OdfStyle parentStyleRef;
}
