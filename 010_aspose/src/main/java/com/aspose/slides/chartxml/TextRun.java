/*
 * Holds one text run: an optional rPr character-properties child and the required t text.
 * readElement walks the children until this element's end tag, building TextCharacterProperties
 * for rPr and taking the text node after <t>. writeElement emits rPr if set and then always an a:t
 * element.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlStreamReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class TextRun extends XmlElementBase
{
	public RunPropertiesHandler runProperties;
	RunPropertiesRefHandler runPropertiesRef;

	private TextCharacterProperties runPropertiesValue; // Optional 
	private String text; // Required 

	private static final DrawingElementNames RUN_NAMES = new DrawingElementNames("rPr", "t"); 

	@Override
	protected void readElement(XmlStreamReader reader)
	{
		String name = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement()) {
			return;
		}

		// set when the reader already stands on the next node
		int skipRead = 0;
		// node type 15 is an end element, 1 a start element
		while ((skipRead != 0 && !reader.isClosed() || reader.hasNext())
				&& (reader.getEventType() != 15 || !StringHelper.isSameName(reader.getLocalName(), name))) {
			skipRead = 0;

			if (reader.getEventType() == 1) {
				switch (RUN_NAMES.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						runPropertiesValue = new TextCharacterProperties(reader);
						break;
					}
					case 1:
					{
						// Steps onto the node after the <t> start tag, where the text normally
						// sits.
						reader.hasNext();

						text = reader.getValue();

						// node type 3 is a text node
						if (reader.getEventType() != 3)
						{
							// If that node is not text, such as the end tag of an empty <t></t>,
							// skipRead makes the loop condition short-circuit past hasNext(), so
							// the loop examines the current node instead of stepping over it.
							skipRead = 1;
						}

						break;
					}
					default:
					{
						skipRead = 0;
						break;
					}
				}
			}
		}
	}

	private void readAttributes(XmlStreamReader reader)
	{
	}

	/**
	 * Only the no-arg constructor creates the rPr handlers, so a run built from a reader keeps
	 * them null.
	 */
	TextRun(XmlStreamReader reader)
	{
		super(reader);
	}

	TextRun()
	{
		this.runProperties = new RunPropertiesValueHandler(this);
		this.runPropertiesRef = new RunPropertiesRefValueHandler(this);
	}

	@Override
	public void writeElement(String namespacePrefix, XmlWriter writer, String elementName)
	{
		writer.writeStartElement(namespacePrefix, elementName, null);

		if ((runPropertiesValue != null)) {
			runPropertiesValue.writeElement("a", writer, "rPr");
		}

		// The qualified name a:t is built by concatenation and ignores namespacePrefix.
		writer.writeTextElement(StringHelper.concat("a:", "t"), text);

		writer.writeEndElement();
	}

	final TextCharacterProperties createRunProperties()
	{
		if ((runPropertiesValue != null)) {
			throw new ParseException("Only one <rPr> element can be added.");
		}

		runPropertiesValue = new TextCharacterProperties();
		return runPropertiesValue;
	}

	final void setRunProperties(TextCharacterProperties value)
	{
		runPropertiesValue = value;
	}

	public TextCharacterProperties getRunProperties()
	{
		return  runPropertiesValue;
	}

	public String getText()
	{
		return  text;
	}

	public void setText(String value)
	{
		text = value;
	}
}
