package com.aspose.slides.chartxml;

/**
 * Holds an optional fillRect child; the solidFill and gradientFill handlers are created by both
 * constructors.
 */
public class BackgroundProperties extends XmlElementBase
{
	public LumEffects solidFill;
	public GradientFill2 gradientFill;
	/** 
	 Specifies how to stretch a fill relative to the shape.
	 
	*/
	private Insets fillRect;
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames attributeNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("fillRect");
	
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
				// fillRect is read as a child element. A later fillRect child replaces an earlier
				// one.
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					case 0:
						fillRect = new Insets(reader);
						break;
					default:
						unexpected = true;
						break;
				}
			}
		}
	}
	
	private void readAttributes(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
	}
	
	/** 
	 Initializes new instance of the class and loads from XML content readed from reader.
	 
	 @param reader The reader which provides content of XML element.
	*/
	public BackgroundProperties(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		super(reader);
		initChildren();
	}
	
	/** 
	 Initializes new instance of the class.
	*/
	public BackgroundProperties()
	{
		initChildren();
	}
	
	private void initChildren()
	{
		this.solidFill = new SolidFillHandler(this);
		this.gradientFill = new GradientFillHandler(this);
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
		
		// fillRect is written only when present, so an instance that never had one writes an empty
		// element.
		if (fillRect != null)
		{
			fillRect.writeElement("a", writer, "fillRect");
		}
		
		writer.writeEndElement();
	}
	
	/**
	 * Allows only one fillRect and throws if one already exists; setFillRect replaces it without
	 * this check.
	 */
	final Insets createFillRect()
	{
		if (fillRect != null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <fillRect> element can be added.");
		}
		
		fillRect = new Insets();
		return fillRect;
	}
	
	final void setFillRect(Insets value)
	{
		fillRect = value;
	}
	
	public Insets getFillRect()
	{
		return fillRect;
	}
	
}
