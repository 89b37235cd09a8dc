/*
 * Reads and writes an element that carries a formatCode and a sourceLinked attribute and has no
 * children of its own. readElement fills the two fields from the attributes and steps past any
 * child elements, and writeElement writes them back as attributes. sourceLinked is a nullable Byte
 * with three states: null, UNSET, or 1/0 from a parsed boolean. Both readElement and writeElement
 * turn null into UNSET first, and writeElement leaves the attribute out while it is UNSET.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class NumberFormat2 extends XmlElementBase
{
	@Override
	protected void readElement(XmlReader reader)
	{
		// Setting the default before the attributes are parsed means an element without
		// sourceLinked is read as unset rather than left null.
		if (sourceLinked == null)
		{
			sourceLinked = UNSET;
		}
		java.lang.String element0Name = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// Read child elements up to the matching end element.
		boolean current = false;
		// Each pass checks the reader, and a pass that ends on a child start element sets current
		// so that the next pass calls reader.hasNext().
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
					// No child names are handled, so every child start element falls through to
					// here and is passed over.
					default:
						current = true;
						continue;
				}
			}
		}
	}

	private java.lang.String formatCode;
	private Byte sourceLinked;
	// Marks sourceLinked as not set; it is then not written.
	public static byte UNSET = (byte)(byte)0xFF;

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
					formatCode = reader.getValue();
					continue;
				case 1:
					// After a read the field holds only 1, 0 or the UNSET default.
					sourceLinked = ValueFactory.parseBoolean(reader.getValue()) ? (byte)1 : (byte)0;
					continue;
			}
		}
		reader.endAttributes();
	}

	public NumberFormat2(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public NumberFormat2()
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
		if (sourceLinked == null)
		{
			sourceLinked = UNSET;
		}
		writer.writeStartElement(ns, name, null);
		writer.writeAttribute("formatCode", formatCode);
		// Only the value 1 writes "1", and any other set value writes "0". For example,
		// setSourceLinked((byte)5) is written as sourceLinked="0".
		if (sourceLinked != UNSET)
		{
			writer.writeAttribute("sourceLinked", sourceLinked == 1 ? "1" : "0");
		}
		writer.writeEndElement();
	}

	private static final DrawingElementNames NAMES;
	public java.lang.String getFormatCode()
	{
		return formatCode;
	}

	public void setFormatCode(java.lang.String value)
	{
		formatCode = value;
	}

	public byte getSourceLinked()
	{
		// Returns UNSET while the field is still null, as on a new instance before any read or
		// write.
		return sourceLinked == null ? UNSET : sourceLinked;
	}

	public void setSourceLinked(byte value)
	{
		sourceLinked = value;
	}

	static
	{
		// The position of each name gives the index that readAttributes switches on: formatCode is
		// 0 and sourceLinked is 1.
		NAMES = new DrawingElementNames("formatCode", "sourceLinked");
	}
}
