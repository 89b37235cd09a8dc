package com.aspose.slides.chartxml;

/**
 * Wrapper element for any structure which specifies an arbitrary color. This wrapper allows for the expression of an arbitrary color using a number of preset color models.
 * 
*/
public class ColorChoice4 extends XmlElementBase
{
	public ChildHandler colorOptions;
	private NamedElement color;
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames colorNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr");
	
	/** 
	 Deserializes XML content or part of it.
	 
	 @param reader The reader which provides content of XML element.
	 @protected
	*/
	@Override
	protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		final String oldTagName = reader.getLocalName();
		skipAttributes(reader);
		
		if (reader.isEmptyElement())
		{
			// An empty element has no end tag, so the loop below would never meet its stop
			// condition and would read on into the content that follows.
			return;
		}
		
		// reads child nodes until the end tag carrying this element's name
		boolean unexpected = false;
		// After an unrecognized child, skip() runs before the next read so that child's nested
		// elements are not matched against colorNames.
		while ((unexpected && !reader.skip() || reader.read())
				&& (reader.getNodeType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getLocalName(), oldTagName)))
		{
			unexpected = false;
			if (reader.getNodeType() == 1)
			{
				// The case numbers are positions in colorNames, so reordering the names changes
				// which class a tag is parsed into. Each recognized child replaces color, so with
				// several color children the last one is kept.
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
	
	private void skipAttributes(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
	}
	
	/** 
	 Initializes new instance of the class and loads from XML content readed from reader.
	 
	 @param reader The reader which provides content of XML element.
	*/
	public ColorChoice4(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		super(reader);
		initChoices();
	}
	
	/** 
	 Initializes new instance of the class.
	*/
	public ColorChoice4()
	{
		initChoices();
	}
	
	private void initChoices()
	{
		this.colorOptions = new ColorChoiceHandler2(this);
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
		
		if (color != null)
		{
			// Dispatch uses the stored name, so a NamedElement passed to setColor must pair its
			// name with the matching value class or the cast fails. An unknown name writes an
			// empty element.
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
	 * Creates an empty color of the given type for the caller to fill. Throws when a color is
	 * already present or the type is not one of the six names; setColor does not make this check.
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
	 The chosen color element, or null when none is set.
	 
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
