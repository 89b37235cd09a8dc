/*
 * Reads and writes a single numeric point. It holds an idx attribute parsed into a long, an
 * optional formatCode attribute, and the text value of its v child. writeElement always writes
 * idx, writes formatCode only when it is non-null, and then writes c:v. Any child other than v is
 * stepped over by the read loop.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class NumericValue2 extends XmlElementBase
{
	@Override
	protected void readElement(XmlReader reader)
	{
		java.lang.String element0Name = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// The reader state is sampled before every pass; hasNext only after an unrecognised child,
		// and hasText unless that hasNext call returned false.
		boolean current = false;
		boolean noNext = current && !reader.hasNext();
		boolean hasText = !noNext && reader.hasText();
		boolean endElement = reader.getEventType() == 15;
		boolean sameName = StringHelper.sameName(reader.getName(), element0Name);
		// The loop stops when the reader has nothing more under the check above, or when the event
		// type is 15 and the name matches this element's own name.
		while ((current && noNext || hasText) && (!endElement || !sameName))
		{
			current = false;
			if (reader.getEventType() == 1)
			{
				switch (NAMES.indexOf(reader.getName()))
				{
					case 0:
						// hasText is called before getValue and its result is discarded, and value
						// takes whatever getValue then returns.
						reader.hasText();
						value = reader.getValue();
						// Leaving the switch with current still false means the resampling below
						// skips hasNext and goes straight to hasText.
						break;
					default:
						current = true;
						break;
				}
			}
			noNext = current && !reader.hasNext();
			hasText = !noNext && reader.hasText();
			endElement = reader.getEventType() == 15;
			sameName = StringHelper.sameName(reader.getName(), element0Name);
		}
	}

	private long index;
	private String formatCode;
	private String value;

	private void readAttributes(XmlReader reader)
	{
		while (reader.hasNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			// Index 0 (v) is a child element name, so an attribute named v is ignored. Only idx
			// (1) and formatCode (2) are stored.
			switch (NAMES.indexOf(getAttributeLocalName(reader)))
			{
				case 1:
					// When idx is missing, index keeps its default of 0.
					index = ValueFactory.parseLong(reader.getValue());
					continue;
				case 2:
					formatCode = reader.getValue();
					continue;
			}
		}
		reader.endAttributes();
	}

	public NumericValue2(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public NumericValue2()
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
		writer.writeStartElement(ns, name, null);
		// idx is written on every call, as "0" on an instance whose index was never set.
		writer.writeAttribute("idx", ValueFactory.formatLong(index));
		if (formatCode != null)
		{
			writer.writeAttribute("formatCode", formatCode);
		}
		writer.writeStringElement(StringHelper.concat("c:", "v"), value);
		writer.writeEndElement();
	}

	private static final DrawingElementNames NAMES;
	public long getIndex()
	{
		return index;
	}

	public void setIndex(long value)
	{
		index = value;
	}

	public String getFormatCode()
	{
		return formatCode;
	}

	public void setFormatCode(String value)
	{
		formatCode = value;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	static
	{
		// This order fixes the indexes: v is 0, idx is 1 and formatCode is 2.
		NAMES = new DrawingElementNames("v", "idx", "formatCode");
	}
}
