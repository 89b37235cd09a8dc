/*
 * Holds the bar direction as an integer code, read from and written to the "val" attribute through
 * BarDirectionConverter. Reading first assigns the code parsed from "col" when no value exists
 * yet, then parseAttributes overrides it if the element carries "val". Every child element is
 * skipped, and the constructor without a reader leaves value unset until setValue is called.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 Bar direction.
*/
public class BarDirection extends XmlElementBase
{
	private Integer value;

	private static final DrawingElementNames valueKey = new DrawingElementNames("val");

	@Override
	protected void readElement(XmlReader reader)
	{
		// The default applies only when value is unset, so a value that already exists survives
		// reading an element without "val".
		if (value == null)
		{
			value = BarDirectionConverter.parse("col");
		}

		String dummyName;
		boolean isEmpty = false;
		dummyName = reader.getLocalName();

		parseAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		while ((isEmpty && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), dummyName)))
		{
			isEmpty = false;
			switch (reader.getNodeType())
			{
				case 1:
					// valueKey has no child cases, so every child element goes to the default
					// branch and is skipped.
					switch (valueKey.indexOf(reader.getLocalName()))
					{
						default:
							reader.skip();
							isEmpty = true;
							break;
					}
					break;
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are not data attributes and are ignored.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			switch (valueKey.indexOf(getAttributeLocalName(reader)))
			{
				case 0:
					value = BarDirectionConverter.parse(reader.getValue());
					break;
			}
		}

		// Returns the reader from the attributes to the element, so isEmptyElement and read() in
		// readElement act on the element itself.
		reader.moveToElement();
	}

	public BarDirection(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public BarDirection()
	{
		initChildren();
	}

	private void initChildren()
	{
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);

		writer.writeAttributeString( "val",
			BarDirectionConverter.format( value));

		writer.writeEndElement();
	}

	public int getValue()
	{
		// Unboxes the Integer, so it needs a value from reading or setValue.
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

}
