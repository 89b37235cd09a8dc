/*
 * Holds at most one fill choice among six named child elements. readElement maps each recognized
 * child name through fillTags to a child object built from the reader, and stores it with its tag
 * name. writeElement uses the stored name to pick the cast and writes the child with the "a"
 * prefix inside this element. createFill builds an empty choice for callers that build output from
 * scratch, and both constructors wire fillContext to this object.
 */
package com.aspose.slides.chartxml;

public class FillProperties3 extends XmlElementBase
{
	public ChildHandler fillContext;
	private ChildElement fillChoice;
	/**
	 * Each name's index in this list is the case number used by readElement, writeElement and
	 * createFill, so the order must stay in step with those three switches.
	 */
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames fillTags = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill");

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
				// Each recognized child replaces any earlier one, so only the last fill child in
				// the input is kept.
				switch (fillTags.indexOf(reader.getName()))
				{
					case 0:
						fillChoice = new ChildElement("noFill", new EmptyShapeElement(reader));
						break;
					case 1:
						fillChoice = new ChildElement("solidFill", new ColorChoice4(reader));
						break;
					case 2:
						fillChoice = new ChildElement("gradFill", new GradientFill(reader));
						break;
					case 3:
						fillChoice = new ChildElement("blipFill", new BlipFill2(reader));
						break;
					case 4:
						fillChoice = new ChildElement("pattFill", new PatternFill(reader));
						break;
					case 5:
						fillChoice = new ChildElement("grpFill", new TextBoxLocks(reader));
						break;
					default:
						// Unrecognized children are skipped, and the flag keeps the loop from
						// reading past the node that skip() lands on.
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

	public FillProperties3(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public FillProperties3()
	{
		initChildren();
	}

	private void initChildren()
	{
		fillContext = new FillPropertiesContext(this);
	}

	@Override
	public void writeElement(String namespacePrefix, com.aspose.slides.internal.convert.dtd.XmlWriter writer, String elementName)
	{
		writer.writeStartElement(namespacePrefix, elementName, null);
		if (fillChoice != null)
		{
			// A ChildElement set through setFill whose name is not one of the six matches no case,
			// so only the empty wrapper element is written.
			switch (fillTags.indexOf(fillChoice.getName()))
			{
				case 0:
					((EmptyShapeElement)fillChoice.getElement()).writeElement("a", writer, fillChoice.getName());
					break;
				case 1:
					((ColorChoice4)fillChoice.getElement()).writeElement("a", writer, fillChoice.getName());
					break;
				case 2:
					((GradientFill)fillChoice.getElement()).writeElement("a", writer, fillChoice.getName());
					break;
				case 3:
					((BlipFill2)fillChoice.getElement()).writeElement("a", writer, fillChoice.getName());
					break;
				case 4:
					((PatternFill)fillChoice.getElement()).writeElement("a", writer, fillChoice.getName());
					break;
				case 5:
					((TextBoxLocks)fillChoice.getElement()).writeElement("a", writer, fillChoice.getName());
					break;
			}
		}
		writer.writeEndElement();
	}

	/**
	 * Allowed only while no choice is stored; a second call throws. A name outside fillTags throws
	 * "Wrong element: " followed by the name. Returns the stored pair so the caller can fill in
	 * the new child.
	 */
	final ChildElement createFill(String name)
	{
		if (fillChoice != null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("FillProperties already is initialized.");
		}
		switch (fillTags.indexOf(name))
		{
			case 0:
				fillChoice = new ChildElement("noFill", new EmptyShapeElement());
				break;
			case 1:
				fillChoice = new ChildElement("solidFill", new ColorChoice4());
				break;
			case 2:
				fillChoice = new ChildElement("gradFill", new GradientFill());
				break;
			case 3:
				fillChoice = new ChildElement("blipFill", new BlipFill2());
				break;
			case 4:
				fillChoice = new ChildElement("pattFill", new PatternFill());
				break;
			case 5:
				fillChoice = new ChildElement("grpFill", new TextBoxLocks());
				break;
			default:
				throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Wrong element: ", name));
		}
		return fillChoice;
	}

	public ChildElement getFill()
	{
		return fillChoice;
	}

	public void setFill(ChildElement value)
	{
		fillChoice = value;
	}
}
