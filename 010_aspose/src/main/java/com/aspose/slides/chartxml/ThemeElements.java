package com.aspose.slides.chartxml;

/**
 * Four style lists read as child elements, plus an optional name attribute.
 */
public class ThemeElements extends XmlElementBase
{
	public static final String EMPTY_NAME = "";
	private String name;
	private FillStyleList fillStyles;
	/** 
	 Describes a list of stroked and outlined line styles.
	 
	*/
	private LineStyleList lineStyles;
	/** 
	 Effect Style List.
	 
	 Defines a list of presets for line, fill and shadow which make up this effect.
	 
	*/
	private EffectStyleList effectStyles;
	/** 
	 Background Fill Style List.
	 
	 This element defines the list of background fills that shall be looked up and applied to items by applying the associated idx values.
	 
	*/
	private FillGroup bgFillStyles;
	/**
	 * Positions 0–3 are child tags and 4 is the name attribute. readElement and readAttributes
	 * each handle only their own part, so a child element called name is skipped.
	 */
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames attributeNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("fillStyleLst", "lnStyleLst", "effectStyleLst", "bgFillStyleLst", "name");
	
	/** 
	 Deserializes XML content or part of it.
	 
	 @param reader The reader which provides content of XML element.
	 @protected
	*/
	@Override
	protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		// A missing name attribute reads as EMPTY_NAME, which writeElement leaves out, so an
		// absent name stays absent when written back.
		if (name == null)
		{
			name = EMPTY_NAME;
		}
		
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
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					case 0:
						fillStyles = new FillStyleList(reader);
						break;
					case 1:
						lineStyles = new LineStyleList(reader);
						break;
					case 2:
						effectStyles = new EffectStyleList(reader);
						break;
					case 3:
						bgFillStyles = new FillGroup(reader);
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
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			
			switch (attributeNames.indexOf(qualifyName(reader)))
			{
				case 4:
					name = reader.getValue();
					break;
			}
		}
		reader.moveToElement();
	}
	
	/** 
	 Initializes new instance of the class and loads from XML content readed from reader.
	 
	 @param reader The reader which provides content of XML element.
	*/
	public ThemeElements(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		super(reader);
		initDefaults();
	}
	
	/** 
	 Initializes new instance of the class.
	*/
	public ThemeElements()
	{
		initDefaults();
		// Only this constructor creates the four lists. writeElement calls all four without null
		// checks, so an instance read from XML needs every list child present.
		this.fillStyles = new FillStyleList();
		this.lineStyles = new LineStyleList();
		this.effectStyles = new EffectStyleList();
		this.bgFillStyles = new FillGroup();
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
		
		// Only the empty name is left out; any other value, including one from setName, is
		// written.
		if (!EMPTY_NAME.equals(name))
		{
			writer.writeAttributeString("name", name);
		}
		
		fillStyles.writeElement("a", writer, "fillStyleLst");
		lineStyles.writeElement("a", writer, "lnStyleLst");
		effectStyles.writeElement("a", writer, "effectStyleLst");
		bgFillStyles.writeElement("a", writer, "bgFillStyleLst");
		
		writer.writeEndElement();
	}
	
	/** 
	 Specifies the name of the element; an empty name is not written.
	 
	*/
	public String getName()
	{
		return name;
	}
	public void setName(String value)
	{
		name = value;
	}
	
	/** 
	 Defines the list of fill styles that shall be looked up and applied to elements within the document by applying the appropriate index values.
	 
	*/
	public FillStyleList getFillStyles()
	{
		return fillStyles;
	}
	
	/** 
	 Describes a list of stroked and outlined line styles.
	 
	*/
	public LineStyleList getLineStyles()
	{
		return lineStyles;
	}
	
	/** 
	 Effect Style List.Defines a list of presets for line, fill and shadow which make up this effect.
	 
	*/
	public EffectStyleList getEffectStyles()
	{
		return effectStyles;
	}
	
	/** 
	 Background Fill Style List.This element defines the list of background fills that shall be looked up and applied to items by applying the associated idx values.
	 
	*/
	public FillGroup getBgFillStyles()
	{
		return bgFillStyles;
	}
	
}
