package com.aspose.slides.chartxml;

/**
 * Element with a script and a typeface attribute.
 * 
*/
public class FontScheme2 extends XmlElementBase
{
	private String script;
	private String typeface;
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames attributeNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("script", "typeface");
	
	/** 
	 Deserializes XML content or part of it.
	 
	 @param reader The reader which provides content of XML element.
	 @protected
	*/
	@Override
	protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		final String oldTagName = reader.getLocalName();
		readAttributes(reader);
		
		if (reader.isEmptyElement())
		{
			return;
		}
		
		// reads child nodes until the end tag carrying this element's name
		boolean unexpected = false;
		while ((unexpected && !reader.skip() || reader.read())
				&& (reader.getNodeType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getLocalName(), oldTagName)))
		{
			unexpected = false;
			if (reader.getNodeType() == 1)
			{
				// No name is matched here, so every child element is skipped.
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					default:
						unexpected = true;
						break;
				}
			}
		}
	}
	
	private void readAttributes(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			
			// An attribute that does not appear keeps its earlier value, which is null for a new
			// instance.
			switch (attributeNames.indexOf(qualifyName(reader)))
			{
				case 0:
					script = reader.getValue();
					break;
				case 1:
					typeface = reader.getValue();
					break;
			}
		}
		reader.moveToElement();
	}
	
	/** 
	 Initializes new instance of the class and loads from XML content readed from reader.
	 
	 @param reader The reader which provides content of XML element.
	*/
	public FontScheme2(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		super(reader);
		initDefaults();
	}
	
	/** 
	 Initializes new instance of the class.
	*/
	public FontScheme2()
	{
		initDefaults();
	}
	
	private void initDefaults()
	{
	}
	
	/** 
	 Serializes current object to provided XMLWriter.
	 
	 @param namespaceUri The namespace URI which is binded to specified localName.
	 @param writer The writer which is used for specified namespace and localName.
	 @param localName The name of current object root element.
	*/
	@Override
	public void writeElement(final String namespaceUri, final com.aspose.slides.internal.convert.dtd.XmlWriter writer, String localName)
	{
		writer.writeStartElement(namespaceUri, localName, null);
		
		// Both attributes are written on every call, script first, whatever values they hold.
		writer.writeAttributeString("script", script);
		
		writer.writeAttributeString("typeface", typeface);
		
		writer.writeEndElement();
	}
	
	/** 
	 The value of the script attribute.
	 
	*/
	public String getScript()
	{
		return script;
	}
	public void setScript(String value)
	{
		script = value;
	}
	
	/** 
	 The value of the typeface attribute.
	 
	*/
	public String getTypeface()
	{
		return typeface;
	}
	public void setTypeface(String value)
	{
		typeface = value;
	}
	
}
