/*
 * Keeps an optional integer from a val attribute, stored as an Integer and converted through
 * NullableIntConverter in both directions. readElement first gives an unset value the default -1,
 * and readAttributes may then overwrite it. Children are walked without being stored.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlInputReader;
import com.aspose.slides.internal.convert.dtd.XmlOutputWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Element with a single nullable int val attribute; reading starts from -1 when no value is set.
 */
public class OptionalIntValElement extends XmlElementBase
{
	/**
	 * Null on an instance made with the no-argument constructor until setVal is called.
	 */
	private Integer val;

	private static final DrawingElementNames names =
			new DrawingElementNames("val");

	@Override
	protected void readElement(XmlInputReader reader)
	{
		// Example: a self-closing element with no val attribute leaves val at -1, while a val
		// attribute replaces it with whatever NullableIntConverter.parse returns.
		if (val == null) val = -1;

		String startName = reader.getName();

		readAttributes(reader);

		if (reader.isEmpty())
			return;

		boolean unknown = false;
		while ((unknown && !reader.isEndElement()) || reader.hasNext())
		{
			// event 15 closes this element, event 1 opens a child
			if (reader.getEventType() == 15
					&& StringHelper.isSameName(reader.getName(), startName))
				break;

			unknown = false;
			if (reader.getEventType() == 1)
			{
				switch (names.indexOf(reader.getName()))
				{
					default:
						// An unrecognised child is passed over node by node through hasNext.
						unknown = false;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlInputReader reader)
	{
		while (reader.hasNextAttribute())
		{
			// Namespace declarations are passed over before name matching.
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			switch (names.indexOf(qualifyName(reader)))
			{
				case 0:
					val = NullableIntConverter.parse(reader.getAttributeValue());
					break;
			}
		}
		reader.skipToElementEnd();
	}

	public OptionalIntValElement(XmlInputReader reader)
	{
		super(reader);
		initChildren();
	}

	public OptionalIntValElement()
	{
		initChildren();
	}

	private void initChildren()
	{
	}

	@Override
	public void writeElement(String prefix, XmlOutputWriter writer, String elementName)
	{
		writer.writeStartElement(prefix, elementName, null);	
      	writer.writeAttribute("val",NullableIntConverter.format(val));
		writer.writeEndElement();
	}

		/**
		 * getVal and setVal work with plain int, unboxing and boxing the stored Integer.
		 */
		public int getVal(){
		return val;
	}
	public void setVal(int val){
		this.val=val;
	}
}
