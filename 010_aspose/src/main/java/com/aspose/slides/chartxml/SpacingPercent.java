/*
 * Holds one spacing value from the integer val attribute. The value is stored as val divided by
 * 1000 and written back as the value times 1000, rounded. Child elements are skipped on read and
 * never written.
 */
package com.aspose.slides.chartxml;

public class SpacingPercent extends XmlElementBase
{
	private Float percent;
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames attributeTags = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("val");

	@Override
	protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		// Starting at NaN means a missing val attribute leaves percent as NaN rather than null. A
		// value that is already set is kept.
		if (percent == null)
		{
			percent = Float.NaN;
		}
		String elementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		int unknownTagCount = 0;
		while ((unknownTagCount != 0 && !reader.isEof()) || reader.read())
		{
			// stop at this element's end tag
			if (reader.getNodeType() == 0xF && com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getName(), elementName))
			{
				break;
			}
			unknownTagCount = 0;
			switch (reader.getNodeType())
			{
			    case 0x1:
				// With only a default case, every child element is skipped whatever its name.
				switch (attributeTags.indexOf(reader.getName()))
				{
					default:
						reader.skip();
						unknownTagCount = 1;
						break;
				}
				break;
			}
		}
	}

	private void readAttributes(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			String prefix = reader.getPrefix();
			// Namespace declarations are passed over and never matched against attributeTags.
			if ("xmlns".equals(prefix))
			{
				continue;
			}
			switch (attributeTags.indexOf(getAttributeName(reader)))
			{
				case 0:
					// Example: val="150000" gives 150000 / 1000 = 150.0. The float divisor keeps
					// the fraction, so val="12345" gives 12.345.
					percent = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInt(reader.getValue()) / (float)1000;
					break;
			}
		}
		// Returns the reader from the attribute list to the element, so the caller's
		// isEmptyElement check sees the element itself.
		reader.moveToElement();
	}

	public SpacingPercent(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public SpacingPercent()
	{
		initChildren();
	}

	private void initChildren()
	{
	}

	@Override
	public void writeElement(String namespacePrefix, com.aspose.slides.internal.convert.dtd.XmlWriter writer, String elementName)
	{
		writer.writeStartElement(namespacePrefix, elementName, null);
		// The val attribute is always written. 150.0 becomes 150000 again, and rounding absorbs
		// float error such as in 12.345 * 1000.
		writer.writeAttributeString("val", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatInt((int) com.aspose.slides.p6a2feef8.convert.MathHelper.round((percent * (float)1000))));
		writer.writeEndElement();
	}

	public float getPercent()
	{
		return percent;
	}

	public void setPercent(float value)
	{
		percent = value;
	}
}
