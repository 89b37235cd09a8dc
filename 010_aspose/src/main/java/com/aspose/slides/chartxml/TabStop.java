/*
 * Holds a tab stop's position and alignment, read from the pos and algn attributes. pos is divided
 * by 12700 into position, and algn goes through AlignmentConverter. Missing attributes leave
 * position as NaN and alignment as DEFAULT_ALIGNMENT. Writing reverses the scaling and leaves out
 * any attribute still at its unset value, and child elements are skipped.
 */
package com.aspose.slides.chartxml;

public class TabStop extends XmlElementBase
{
	private Double position;
	private Integer alignment;
	public static final double UNSET_POSITION = Double.NaN;
	public static final int DEFAULT_ALIGNMENT = 0;

	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames attributeTags = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("pos", "algn");

	@Override
	protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		// Fills unset fields before attributes are read, so attributes absent from the input keep
		// these values.
		if (position == null)
		{
			position = Double.NaN;
		}
		if (alignment == null)
		{
			alignment = DEFAULT_ALIGNMENT;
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
			if ("xmlns".equals(prefix))
			{
				continue;
			}
			switch (attributeTags.indexOf(getAttributeName(reader)))
			{
				case 0:
					// Parsed as a long and divided as a double: pos="914400" gives 72.0, and
					// pos="6350" gives 0.5.
					position = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseLong(reader.getValue()) / (double)12700;
					break;
				case 1:
					alignment = AlignmentConverter.parse(reader.getValue());
					break;
			}
		}
		reader.moveToElement();
	}

	public TabStop(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public TabStop()
	{
		initChildren();
	}

	private void initChildren()
	{
	}

	@Override
	public void writeElement(String namespacePrefix, com.aspose.slides.internal.convert.dtd.XmlWriter writer, String elementName)
	{
		// Uses the same defaults as reading, so a TabStop built with the no-argument constructor
		// and never set writes an element with no attributes.
		if (position == null)
		{
			position = Double.NaN;
		}
		if (alignment == null)
		{
			alignment = DEFAULT_ALIGNMENT;
		}
		writer.writeStartElement(namespacePrefix, elementName, null);
		// NaN marks an unset position. Any other value is scaled back, so 72.0 writes
		// pos="914400".
		if (!com.aspose.slides.internal.convert.DoubleHelper.isNaN(position))
		{
			writer.writeAttributeString("pos", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatLong((long) com.aspose.slides.p6a2feef8.convert.MathHelper.round(position * (double)12700)));
		}
		// An alignment equal to DEFAULT_ALIGNMENT is not written, so a stop read without algn is
		// written back without one.
		if (alignment != DEFAULT_ALIGNMENT)
		{
			writer.writeAttributeString("algn", AlignmentConverter.format(alignment));
		}
		writer.writeEndElement();
	}

	public double getPosition()
	{
		return position;
	}

	public void setPosition(double value)
	{
		position = value;
	}

	public int getAlignment()
	{
		return alignment;
	}

	public void setAlignment(int value)
	{
		alignment = value;
	}
}
