/*
 * Reads and writes an element with two free-text attributes, name and val, kept as strings without
 * parsing. A missing attribute leaves its field null, and writeElement omits null fields, so
 * absent attributes stay absent when the element is written back. Child elements are skipped.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class TransitionParam extends XmlElementBase
{

	private String name;

	public String getName() { return name; }

	public void setName(String value) { name = value; }

	private String val;

	public String getVal() { return val; }

	public void setVal(String value) { val = value; }

	@Override
	protected void readElement(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean isUnknown = false;
		while ((isUnknown && (!reader.isEof())) || reader.read())
		{
			if ((reader.getNodeType() == 15) && (StringHelper.areEqual(reader.getLocalName(), elementName)))
			{
				break;
			}

			isUnknown = false;
			switch (reader.getNodeType())
			{
				case 1:
				{
					switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
					{
						default:
						{
							reader.skip();
							isUnknown = true;
							break;
						}
					}

					break;
				}
				default:
				{
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			// Index 0 is "name" and index 1 is "val" in ATTRIBUTE_NAMES; other attributes are
			// ignored.
			switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader)))
			{
				case 0:
				{
					name = reader.getValue();
					break;
				}
				case 1:
				{
					val = reader.getValue();
					break;
				}
				default:
				{
					continue;
				}
			}
		}
		// Returns the reader to the element node so readElement's empty-element check and child
		// loop work from there.
		reader.moveToElement();
	}

	public TransitionParam(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public TransitionParam()
	{
		initChildren();
	}

	private void initChildren()
	{
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		writer.writeStartElement(prefix, name, null);

		// The method's name parameter is the element's tag, so this.name is needed to reach the
		// field that holds the name attribute.
		if (this.name != null)
		{
			writer.writeAttributeString("name", this.name);
		}

		if (val != null)
		{
			writer.writeAttributeString("val", val);
		}

		writer.writeEndElement();
	}

	private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
		"name",
		"val");

}
