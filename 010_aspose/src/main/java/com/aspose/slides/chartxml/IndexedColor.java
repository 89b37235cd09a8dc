package com.aspose.slides.chartxml;

/**
 * Describes the different indexed colors by color model.
 * 
*/
public class IndexedColor extends XmlElementBase
{
	public ChildHandler colorOptions;
	private long index;
	private NamedElement color;
	/**
	 * Positions 0–5 are color child tags and 6 is the idx attribute. The case numbers in every
	 * switch depend on this order.
	 */
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames colorNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr", "idx");
	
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
				// A child called idx falls to the default branch and is skipped. Each recognized
				// color child replaces the previous one, so the last one is kept.
				switch (colorNames.indexOf(reader.getLocalName()))
				{
					case 0:
						color = new NamedElement("scrgbClr", new ScRgbColor(reader));
						break;
					case 1:
						color = new NamedElement("srgbClr", new SrgbColor(reader));
						break;
					case 2:
						color = new NamedElement("hslClr", new ColorTransform(reader));
						break;
					case 3:
						color = new NamedElement("sysClr", new ColorTransformList(reader));
						break;
					case 4:
						color = new NamedElement("schemeClr", new ColorTransforms(reader));
						break;
					case 5:
						color = new NamedElement("prstClr", new PresetColor(reader));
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
			
			switch (colorNames.indexOf(qualifyName(reader)))
			{
				case 6:
					// When idx is absent, index keeps its earlier value, which is 0 for a new
					// instance.
					index = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseLong(reader.getValue());
					break;
			}
		}
		reader.moveToElement();
	}
	
	/** 
	 Initializes new instance of the class and loads from XML content readed from reader.
	 
	 @param reader The reader which provides content of XML element.
	*/
	public IndexedColor(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		super(reader);
		initChoices();
	}
	
	/** 
	 Initializes new instance of the class.
	*/
	public IndexedColor()
	{
		initChoices();
	}
	
	private void initChoices()
	{
		this.colorOptions = new IndexedColorHandler(this);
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
		
		// idx is written on every call, so an instance never given an index writes idx="0".
		writer.writeAttributeString("idx", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.longToString(index));
		
		if (color != null)
		{
			// Dispatch uses the stored name, so a NamedElement from setColor must pair its name
			// with the matching value class or the cast fails. An unknown name writes no color.
			switch (colorNames.indexOf(color.getName()))
			{
				case 0:
					((ScRgbColor)color.getValue()).writeElement("a", writer, color.getName());
					break;
				case 1:
					((SrgbColor)color.getValue()).writeElement("a", writer, color.getName());
					break;
				case 2:
					((ColorTransform)color.getValue()).writeElement("a", writer, color.getName());
					break;
				case 3:
					((ColorTransformList)color.getValue()).writeElement("a", writer, color.getName());
					break;
				case 4:
					((ColorTransforms)color.getValue()).writeElement("a", writer, color.getName());
					break;
				case 5:
					((PresetColor)color.getValue()).writeElement("a", writer, color.getName());
					break;
				default:
					break;
			}
		}
		
		writer.writeEndElement();
	}
	
	/**
	 * Creates an empty color of the given type for the caller to fill. Throws when a color already
	 * exists; "idx" and any other non-color name throw "Wrong element".
	 */
	final NamedElement createColor(String colorType)
	{
		if (color != null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Color already is initialized.");
		}
		
		switch (colorNames.indexOf(colorType))
		{
			case 0:
				color = new NamedElement("scrgbClr", new ScRgbColor());
				break;
			case 1:
				color = new NamedElement("srgbClr", new SrgbColor());
				break;
			case 2:
				color = new NamedElement("hslClr", new ColorTransform());
				break;
			case 3:
				color = new NamedElement("sysClr", new ColorTransformList());
				break;
			case 4:
				color = new NamedElement("schemeClr", new ColorTransforms());
				break;
			case 5:
				color = new NamedElement("prstClr", new PresetColor());
				break;
			default:
				throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Wrong element: ", colorType));
		}
		
		return color;
	}
	
	/** 
	 The value written as the idx attribute.
	 
	*/
	public long getIndex()
	{
		return index;
	}
	
	public void setIndex(long value)
	{
		index = value;
	}
	
	/** 
	 The color element of this entry, or null when none is set.
	 
	*/
	public NamedElement getColor()
	{
		return color;
	}
	
	public void setColor(NamedElement value)
	{
		color = value;
	}
	
}
