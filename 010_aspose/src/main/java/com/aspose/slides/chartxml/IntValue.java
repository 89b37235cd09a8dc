/*
 * Stores one int taken from an element's "val" attribute via IntConverter and writes it back the
 * same way. Reading only changes the value when "val" is present; child elements are skipped.
 * Because the field is a primitive, an instance that never received "val" or setValue holds 0.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/** 
 Element holding an integer "val" attribute.
*/
public class IntValue extends XmlElementBase
{
	/**
	 * Primitive, so it starts at 0, and reading an element without "val" leaves the current number
	 * in place.
	 */
	private int value;

	private static final DrawingElementNames valueKey = new DrawingElementNames("val");

	@Override
	protected void readElement(XmlReader reader)
	{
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
					// No child names are matched, so every child element is skipped.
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
			// Namespace declarations are ignored.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			switch (valueKey.indexOf(getAttributeLocalName(reader)))
			{
				case 0:
					value = IntConverter.parse(reader.getValue());
					break;
			}
		}

		// Moves the reader back to the element after the attribute scan, which the empty-element
		// test and the read loop rely on.
		reader.moveToElement();
	}

	public IntValue(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public IntValue()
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
			IntConverter.format( value));

		writer.writeEndElement();
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

}
