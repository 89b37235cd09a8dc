/*
 * Holds at most one of two line children, ln or lnRef, as a name/element pair. Reading keeps the
 * last recognized child and skips the others. Writing emits the stored child under the "a" prefix
 * inside this element. createLine creates an empty choice on demand, and both constructors attach
 * lineContext to this object.
 */
package com.aspose.slides.chartxml;

public class LineStyle extends XmlElementBase
{
	public ChildHandler lineContext;
	private ChildElement lineChoice;
	/**
	 * Position in this list is the case number: 0 is ln and 1 is lnRef.
	 */
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames lineTags = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("ln", "lnRef");

	@Override
	protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		String elementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		int unknownTagCount = 0;
		while ((unknownTagCount != 0 && !reader.isEof()) || reader.read())
		{
			// stop at this element's end tag
			if (reader.getNodeType() == 0xF && com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getName(), elementName))
			{
				break;
			}
			unknownTagCount = 0;
			switch (reader.getNodeType())
			{
			    case 0x1:
				// A later ln or lnRef child replaces an earlier one.
				switch (lineTags.indexOf(reader.getName()))
				{
					case 0:
						lineChoice = new ChildElement("ln", new LineProperties(reader));
						break;
					case 1:
						lineChoice = new ChildElement("lnRef", new IndexedColor(reader));
						break;
					default:
						reader.skip();
						unknownTagCount = 1;
						break;
				}
				break;
			}
		}
	}

	private void readAttributes(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
	}

	public LineStyle(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public LineStyle()
	{
		initChildren();
	}

	private void initChildren()
	{
		lineContext = new LineStyleContext(this);
	}

	@Override
	public void writeElement(String namespacePrefix, com.aspose.slides.internal.convert.dtd.XmlWriter writer, String elementName)
	{
		writer.writeStartElement(namespacePrefix, elementName, null);
		if (lineChoice != null)
		{
			// A stored name other than ln or lnRef matches no case, so only the bare wrapper is
			// written.
			switch (lineTags.indexOf(lineChoice.getName()))
			{
				case 0:
					((LineProperties)lineChoice.getElement()).writeElement("a", writer, lineChoice.getName());
					break;
				case 1:
					((IndexedColor)lineChoice.getElement()).writeElement("a", writer, lineChoice.getName());
					break;
			}
		}
		writer.writeEndElement();
	}

	/**
	 * Throws when a line choice already exists, including one set by reading or by setLine. Any
	 * other name throws "Wrong element: ".
	 */
	final ChildElement createLine(String name)
	{
		if (lineChoice != null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("ThemeableLineStyle already is initialized.");
		}
		switch (lineTags.indexOf(name))
		{
			case 0:
				lineChoice = new ChildElement("ln", new LineProperties());
				break;
			case 1:
				lineChoice = new ChildElement("lnRef", new IndexedColor());
				break;
			default:
				throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Wrong element: ", name));
		}
		return lineChoice;
	}

	public ChildElement getLine()
	{
		return lineChoice;
	}

	public void setLine(ChildElement value)
	{
		lineChoice = value;
	}
}
