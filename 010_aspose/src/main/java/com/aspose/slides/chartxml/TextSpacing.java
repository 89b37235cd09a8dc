/*
 * Holds at most one spacing child, spcPct or spcPts, as a name/element pair backed by
 * SpacingPercent or SpacingPoints. Reading keeps the last recognized child, and writing emits it
 * under the "a" prefix inside this element. createSpacing creates an empty choice on demand, and
 * both constructors attach spacingContext to this object.
 */
package com.aspose.slides.chartxml;

public class TextSpacing extends XmlElementBase
{
	public ChildHandler spacingContext;
	private ChildElement spacingChoice;
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames spacingTags = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("spcPct", "spcPts");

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
				// Matches on the local name, so the child's namespace prefix does not affect which
				// case is taken; writing uses the stored plain name.
				switch (spacingTags.indexOf(reader.getLocalName()))
				{
					case 0:
						spacingChoice = new ChildElement("spcPct", new SpacingPercent(reader));
						break;
					case 1:
						spacingChoice = new ChildElement("spcPts", new SpacingPoints(reader));
						break;
					default:
						// Unrecognized children are skipped, and the flag stops the loop from
						// reading past the node that skip() leaves the reader on.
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

	public TextSpacing(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public TextSpacing()
	{
		initChildren();
	}

	private void initChildren()
	{
		spacingContext = new TextSpacingContext(this);
	}

	@Override
	public void writeElement(String namespacePrefix, com.aspose.slides.internal.convert.dtd.XmlWriter writer, String elementName)
	{
		writer.writeStartElement(namespacePrefix, elementName, null);
		if (spacingChoice != null)
		{
			// A stored name other than spcPct or spcPts matches no case, so only the bare wrapper
			// is written.
			switch (spacingTags.indexOf(spacingChoice.getName()))
			{
				case 0:
					((SpacingPercent)spacingChoice.getElement()).writeElement("a", writer, spacingChoice.getName());
					break;
				case 1:
					((SpacingPoints)spacingChoice.getElement()).writeElement("a", writer, spacingChoice.getName());
					break;
			}
		}
		writer.writeEndElement();
	}

	/**
	 * Throws if a spacing choice is already stored, and throws "Wrong element: " for any name
	 * other than the two listed.
	 */
	final ChildElement createSpacing(String name)
	{
		if (spacingChoice != null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("TextSpacing already is initialized.");
		}
		switch (spacingTags.indexOf(name))
		{
			case 0:
				spacingChoice = new ChildElement("spcPct", new SpacingPercent());
				break;
			case 1:
				spacingChoice = new ChildElement("spcPts", new SpacingPoints());
				break;
			default:
				throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Wrong element: ", name));
		}
		return spacingChoice;
	}

	public ChildElement getSpacing()
	{
		return spacingChoice;
	}

	public void setSpacing(ChildElement value)
	{
		spacingChoice = value;
	}
}
