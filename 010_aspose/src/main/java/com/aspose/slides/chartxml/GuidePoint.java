/*
 * Holds a guide point as two string attributes, x and y, read from an element's attributes and
 * written back out unchanged. Reading takes the attributes first, then walks the element body up
 * to its matching end tag without storing anything from it. Writing emits the start tag, both
 * attributes and the end tag, using the prefix and local name the caller gives.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class GuidePoint extends XmlElementBase
{
	/**
	 * Raw attribute text with no numeric parsing, so whatever string was read is what gets
	 * written.
	 */
	private String xValue;
	private String yValue;

	private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
		new String[] { "x", "y"});

	@Override
	protected void readElement(XmlReader reader)
	{
		String startTag = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean abort = false;

		while ((abort && !reader.isClosed()) || reader.hasNext())
		{
			// stop at the end tag that matches the start tag
			if (reader.getEventType() == 15 && StringHelper.isSameName(reader.getName(), startTag))
			{
				break;
			}

			abort = false;

			if (reader.getEventType() == 1)
			{
				// The name table lists only attributes, so no child element matches and every
				// start tag is stepped over by the loop.
				switch (ATTRIBUTE_NAMES.indexOf(reader.getName()))
				{
					default:
						abort = false;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		// Attributes named xmlns are passed over; every other name is qualified and looked up,
		// with index 0 filling xValue and index 1 filling yValue, and unmatched names are ignored.
		while (reader.hasNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader)))
			{
				case 0:
					xValue = reader.getAttributeValue();
					break;
				case 1:
					yValue = reader.getAttributeValue();
					break;
				default:
					break;
			}
		}
		reader.endAttributes();
	}

	public GuidePoint(XmlReader reader)
	{
		super(reader);
		initDefaults();
	}

	public GuidePoint()
	{
		initDefaults();
	}

	private void initDefaults()
	{
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);

		writer.writeAttribute("x", xValue);

		writer.writeAttribute("y", yValue);

		writer.writeEndElement();
	}

	public String getXValue()
	{
		return xValue;
	}

	public void setXValue(String value)
	{
		xValue = value;
	}

	public String getYValue()
	{
		return yValue;
	}

	public void setYValue(String value)
	{
		yValue = value;
	}
}
