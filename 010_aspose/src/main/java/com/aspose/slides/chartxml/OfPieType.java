/*
 * Holds the val attribute of an element as an Integer converted through IntegerValues, and skips
 * any child elements. When val is absent, both readElement and writeElement fill the field with
 * IntegerValues.parseInteger("pie"). writeElement then always emits val.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class OfPieType extends XmlElementBase
{
	@Override
	protected void readElement(XmlReader reader)
	{
		// The default is set before the attributes are parsed, so a present val overrides it and a
		// missing val keeps the "pie" value.
		if (value == null)
		{
			value = IntegerValues.parseInteger("pie");
		}
		java.lang.String element0Name = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// Read child elements up to the matching end element.
		boolean current = false;
		for (;;)
		{
			if (!((current && !reader.hasNext()) || reader.hasText()))
			{
				break;
			}
			if (reader.getEventType() == 15 && StringHelper.sameName(reader.getName(), element0Name))
			{
				break;
			}
			current = false;
			if (reader.getEventType() == 1)
			{
				switch (NAMES.indexOf(reader.getName()))
				{
					default:
						current = true;
						continue;
				}
			}
		}
	}

	/**
	 * Stays null until a read, a write or setValue assigns it.
	 */
	private Integer value;

	private void readAttributes(XmlReader reader)
	{
		while (reader.hasNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			switch (NAMES.indexOf(getAttributeLocalName(reader)))
			{
				case 0:
					value = IntegerValues.parseInteger(reader.getValue());
					continue;
			}
		}
		reader.endAttributes();
	}

	public OfPieType(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public OfPieType()
	{
		initChildren();
	}

	private void initChildren()
	{
	}

	@Override
	public void writeElement(java.lang.String ns, XmlWriter writer,
			java.lang.String name)
	{
		if (value == null)
		{
			value = IntegerValues.parseInteger("pie");
		}
		writer.writeStartElement(ns, name, null);
		// val is written on every call, because the null case was filled just above.
		writer.writeAttribute("val", IntegerValues.formatInteger(value));
		writer.writeEndElement();
	}

	private static final DrawingElementNames NAMES;
	/**
	 * Unboxes the field, so this needs an earlier read, write or setValue on the instance.
	 */
	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	static
	{
		// val is the only name, so readAttributes stores only index 0.
		NAMES = new DrawingElementNames("val");
	}
}
