/*
 * Wraps a page-layout element, reading and writing its name and page-usage attributes in the
 * element's own namespace.
 */
package com.aspose.slides;

class PageLayoutElement extends StyledXmlElement {
	static final EnumValues pageUsageValues = new EnumValues(new String[] {"all", "left", "right", "mirrored"});
	static final String ELEMENT_NAME = "page-layout";

	public PageLayoutElement(String prefix, String name, String namespaceURI, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument ownerDocument)
	{
		super(prefix, name, namespaceURI, ownerDocument);
	}

	public String getName()
	{
		// Supplies an empty string as the fallback when the name attribute is absent.
		return getString("name", getNamespaceURI(), "");
	}

	public void setName(String value)
	{
		setString("name", getNamespaceURI(), value);
	}

	public byte getPageUsage()
	{
		// The byte is a position in pageUsageValues, so an absent attribute gives 0, the "all"
		// entry.
		return (byte)getEnum(pageUsageValues, "page-usage", getNamespaceURI(), 0);
	}

	public void setPageUsage(byte value)
	{
		setEnum(pageUsageValues, "page-usage", getNamespaceURI(), value);
	}
}
