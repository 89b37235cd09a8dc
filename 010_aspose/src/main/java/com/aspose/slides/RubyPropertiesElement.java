/*
 * Wraps an XML element that holds ruby settings, reading and writing the ruby-position and
 * ruby-align attributes through the base class's enum helpers, using the fixed value lists below.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class RubyPropertiesElement extends StyledXmlElement
{
	static final EnumValues positionValues = new EnumValues(new String[] {"above",
		"below"});
	static final EnumValues alignValues = new EnumValues(new String[] {"left",
		"center", "right", "distribute-letter", "distribute-space"});
	static final String rubyPropertiesName = "ruby-properties";
	static final String xslFoNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
	
	public RubyPropertiesElement(String prefix, String namespaceUri, String localName,
		XmlDocument doc)
	{
		super(prefix, namespaceUri, localName, doc);
	}
	
	/**
	 * Looks the attribute up in the element's own namespace URI, not in xslFoNamespace, and passes
	 * 0 to getEnum as the fallback; the setters below use the same namespace.
	 */
	public byte getRubyPosition()
	{
		return (byte)getEnum(positionValues, "ruby-position", getNamespaceURI(), (byte)0);
	}
	
	public void setRubyPosition(byte value)
	{
		setEnum(positionValues, "ruby-position", getNamespaceURI(), value);
	}
	
	public byte getRubyAlign()
	{
		return (byte)getEnum(alignValues, "ruby-align", getNamespaceURI(), (byte)0);
	}
	
	public void setRubyAlign(byte value)
	{
		setEnum(alignValues, "ruby-align", getNamespaceURI(), value);
	}
}
