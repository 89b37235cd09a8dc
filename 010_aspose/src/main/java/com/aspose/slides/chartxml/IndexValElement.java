/*
 * Reads and writes an element whose only content is one integer val attribute, parsed and
 * formatted by IntValueConverter. readAttributes scans the attributes first, then readElement
 * walks any child nodes without keeping them, and writeElement always emits val. DataLabel holds
 * its dLblPos in this type.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlInputReader;
import com.aspose.slides.internal.convert.dtd.XmlOutputWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Element with a single val attribute read as an int value.
 */
public class IndexValElement extends XmlElementBase
{
	/**
	 * Stays 0 unless a val attribute is read or setVal is called, and that 0 is still written out.
	 */
	private int val;

	private static final DrawingElementNames names =
			new DrawingElementNames("val");

	@Override
	protected void readElement(XmlInputReader reader)
	{
		String startName = reader.getName();

		readAttributes(reader);

		if (reader.isEmpty())
			return;

		boolean unknown = false;
		// Since unknown is never set true here, this loop advances only through hasNext and stops
		// at this element's end tag.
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
					val = IntValueConverter.parse(reader.getAttributeValue());
					break;
			}
		}
		// Runs once all attributes are consumed, before readElement checks isEmpty.
		reader.skipToElementEnd();
	}

	public IndexValElement(XmlInputReader reader)
	{
		super(reader);
		initChildren();
	}

	public IndexValElement()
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
		writer.writeAttribute("val",IntValueConverter.format(val));

		writer.writeEndElement();
	}

		public int getVal(){
		return val;
	}
	public void setVal(int val){
		this.val=val;
	}
}
