/*
 * Holds series text that is either a string reference ("strRef") or rich text ("rich"). It stores
 * this as a single ChildElement pairing the child's name with its object. readElement keeps
 * whichever of the two appears last. writeElement uses the stored name to choose the cast and
 * writes the value under "c" with that name. createText builds an empty child for a given name,
 * and the textRef handler is wired to this instance in both constructors.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class SeriesText2 extends XmlElementBase
{

	public ChildHandler textRef;

	private ChildElement text;
	
	@Override
	protected void readElement(XmlReader reader)
	{
		String localName1 = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;
		
		// Node type 1 is a start element, 15 an end element.
		boolean finished = false;
		while ((finished && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), localName1)))
		{
			finished = false;
			if(reader.getNodeType() == 1)
			{
				switch(childNames.indexOf(reader.getLocalName()))
				{
					case 0:
						StringReference t = new StringReference(reader);
						// The name is stored alongside the object so that writeElement can later
						// pick the matching cast without testing types.
						text = new ChildElement("strRef", t);
						break;
					case 1:
						TextBody t1= new TextBody(reader);
						text = new ChildElement("rich", t1);
						break;
					default:
						reader.skip();
						finished = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	private static final DrawingElementNames childNames = new DrawingElementNames(
		"strRef", "rich");

	public SeriesText2(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public SeriesText2()
	{
		initChildren();
	}

	private void initChildren()
	{
		textRef = new SeriesText2TextRefHandler(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);

		if (text != null)
		{
			// The stored name must be "strRef" or "rich" and its value must be of the matching
			// type for anything to be written between the start and end tags. For example, a text
			// set with the name "rich" has to carry a TextBody, or the cast fails.
			switch(childNames.indexOf(text.getName()))
			{
				case 0: ((StringReference)text.getValue()).writeElement("c", writer, text.getName()); break;
				case 1: ((TextBody)text.getValue()).writeElement("c", writer, text.getName()); break;
			}
		}
		writer.writeEndElement();
	}
	
	final ChildElement createText(String name)
	{
			// The text can be created only once: a second call throws, and a name outside the two
			// children throws with that name in the message. For example, createText("rich") on a
			// new instance returns a ChildElement named "rich" holding a new TextBody.
			if (text != null)
				throw new ParseException("Text already is initialized.");
			switch (childNames.indexOf(name))
			{
				case 0:
					text = new ChildElement("strRef", new StringReference());
					break;
				case 1:
					text = new ChildElement("rich", new TextBody());
					break;
				default:
					throw new ParseException(StringHelper.concat("Wrong element: ", name));
			}

			return text; 
	}
	
	public ChildElement getText()
	{
		return text;
	}
	
	public void setText(ChildElement text)
	{
		this.text = text;
	}
	
}
