/*
 * Wraps a page-number field element. Number format and letter-sync are kept in the style
 * namespace, while fixed, page-adjust and select-page use the element's own namespace.
 */
package com.aspose.slides;

class PageNumberElement extends StyledXmlElement {
	static final EnumValues selectPageValues = new EnumValues(new String[] {"current", "next", "previous"});
	static final String ELEMENT_NAME = "page-number";
	static final String XSL_FO_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
	static final String STYLE_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";

	public PageNumberElement(String prefix, String name, String namespaceURI, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument ownerDocument)
	{
		super(prefix, name, namespaceURI, ownerDocument);
	}

	public String getNumFormat()
	{
		// Falls back to an empty string when num-format is absent.
		return getString("num-format", STYLE_NAMESPACE, "");
	}

	public void setNumFormat(String value)
	{
		setString("num-format", STYLE_NAMESPACE, value);
	}

	public boolean getNumLetterSync()
	{
		// Defaults to true, unlike the same property on PageLayoutProperties, which defaults to
		// false.
		return getBoolean("num-letter-sync", STYLE_NAMESPACE, true);
	}

	public void setNumLetterSync(boolean value)
	{
		setBoolean("num-letter-sync", STYLE_NAMESPACE, value);
	}

	public boolean getFixed()
	{
		return getBoolean("fixed", getNamespaceURI(), false);
	}

	public void setFixed(boolean value)
	{
		setBoolean("fixed", getNamespaceURI(), value);
	}

	public int getPageAdjust()
	{
		// Read as a plain integer through getInt, not getPercent, and 0 when the attribute is
		// missing.
		return getInt("page-adjust", getNamespaceURI(), 0);
	}

	public void setPageAdjust(int value)
	{
		setInt("page-adjust", getNamespaceURI(), value);
	}
	public byte getSelectPage()
	{
		// Returns index 0, "current", when select-page is absent.
		return (byte)getEnum(selectPageValues, "select-page", getNamespaceURI(), 0);
	}
	public void setSelectPage(byte value)
	{
		setEnum(selectPageValues, "select-page", getNamespaceURI(), value);
	}
}
