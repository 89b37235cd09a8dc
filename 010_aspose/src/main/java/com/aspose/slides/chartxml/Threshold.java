/*
 * Stores a threshold read from a thresh attribute as a float and writes it back as an integer
 * count of thousandths. Reading fills the value from attributes and then walks the body up to the
 * matching end tag, storing nothing from it. The value becomes NaN when unset, and the getter and
 * writeElement apply the same NaN default before use.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class Threshold extends XmlElementBase
{
	private Float threshold;

	private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
		new String[] { "thresh"});

	@Override
	protected void readElement(XmlReader reader)
	{
		if (threshold == null)
			threshold = Float.NaN;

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
				switch (ATTRIBUTE_NAMES.indexOf(reader.getName()))
				{
					default:
						// nothing consumed the unknown child, so let hasNext() move past it
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.hasNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader)))
			{
				// The value must be non-empty because its last character is read; for example
				// thresh="750" has no '%' and gives 750 / 1000 = 0.75, while "50%" parses the text
				// before the '%' and gives 50.0.
				case 0:
					// a trailing '%' gives a percentage, otherwise the value is in thousandths
					threshold = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%' ? (float)ValueFactory.parseFloat(
						StringHelper.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)) : ValueFactory
						.parseInt(reader.getAttributeValue()) / 1000.0F;
					break;
				default:
					break;
			}
		}
		reader.endAttributes();
	}

	public Threshold(XmlReader reader)
	{
		super(reader);
		initDefaults();
	}

	public Threshold()
	{
		initDefaults();
	}

	private void initDefaults()
	{
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName)
	{
		if (threshold == null)
			threshold = Float.NaN;

		writer.writeStartElement(prefix, localName, null);

		// The stored value is scaled by 1000 and rounded, so 0.75 is written as thresh="750".
		writer.writeAttribute("thresh", ValueFactory.formatInt((int)MathHelper.round(threshold * 1000.0F)));

		writer.writeEndElement();
	}

	public float getThreshold()
	{
		if (threshold == null)
			threshold = Float.NaN;
		return threshold;
	}

	public void setThreshold(float value)
	{
		threshold = value;
	}
}
