/*
 * Reads and writes an element whose only content is a "val" attribute holding a long, parsed and
 * formatted through ValueFactory. Any child elements are skipped. The field is a primitive, so a
 * tag without "val" leaves it at 0, and writeElement always writes the attribute.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class LongValue extends XmlElementBase
{

	private long value;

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
				switch(valTable.indexOf(reader.getLocalName()))
				{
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
		do
		{
			if(!reader.moveToNextAttribute()) break;
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			// Only a "val" attribute, after qualifyName, is parsed; other attributes and xmlns
			// declarations are ignored.
			switch(valTable.indexOf(qualifyName(reader)))
			{
				case 0: value = ValueFactory.parseLong(reader.getValue());break;
			}
		} while(true);
		// Returns the reader from the attribute it last visited to the element, so readElement can
		// test for an empty element and read children.
		reader.moveToElement();
	}

	private static final DrawingElementNames valTable = new DrawingElementNames(
		"val");

	public LongValue(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public LongValue()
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
		// The attribute is written even when the value is still the default 0.
		writer.writeAttributeString("val", ValueFactory.formatLong(value));
		writer.writeEndElement();
	}
	
	public long getValue()
	{
		return value;
	}
	
	public void setValue(long value)
	{
		this.value = value;
	}
	
}
