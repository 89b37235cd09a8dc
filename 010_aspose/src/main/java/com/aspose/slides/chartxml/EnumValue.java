/*
 * Reads and writes an element whose only content is a "val" attribute, converted between text and
 * an int through EnumValueConverter. Any child elements are skipped. The value stays null until it
 * is read or set. readElement and writeElement both fill a null value with DEFAULT_VALUE, the
 * parsed form of "linear", so an element with no "val" attribute reads back as that default.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class EnumValue extends XmlElementBase
{

	private Integer value;

	public static final int DEFAULT_VALUE = EnumValueConverter.parse("linear");

	@Override
	protected void readElement(XmlReader reader)
	{
		// The default is assigned before the attributes are read, so it survives only when the tag
		// has no "val" attribute.
		if (value == null )
			value = DEFAULT_VALUE;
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
			// The loop ends when no attributes remain. Namespace declarations are passed over, and
			// every attribute other than "val" is ignored.
			if(!reader.moveToNextAttribute()) break;
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			switch(valTable.indexOf(qualifyName(reader)))
			{
				case 0: value = EnumValueConverter.parse(reader.getValue());break;
			}
		} while(true);
		// Moves the reader back from the last attribute to the element itself, so the
		// isEmptyElement check and the child loop test the element.
		reader.moveToElement();
	}

	private static final DrawingElementNames valTable = new DrawingElementNames(
		"val");

	public EnumValue(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public EnumValue()
	{
		initChildren();
	}

	private void initChildren()
	{
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName)
	{
		if (value == null )
			value = DEFAULT_VALUE;
		writer.writeStartElement(prefix, localName, null);
		writer.writeAttributeString("val", EnumValueConverter.format(value));
		writer.writeEndElement();
	}
	
	/**
	 * The field is unboxed here, so a value must first have been read, written or set; otherwise
	 * the call throws NullPointerException.
	 */
	public int getValue()
	{
		return value;
	}
	
	public void setValue(int value)
	{
		this.value = value;
	}
	
}
