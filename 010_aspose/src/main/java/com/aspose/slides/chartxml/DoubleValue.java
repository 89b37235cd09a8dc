/*
 * Stores one double taken from an element's "val" attribute and writes it back through
 * ValueFactory.formatDouble. Reading starts from NaN when no value exists, then replaces it with
 * parseDoubleValue's result if "val" is present; all child elements are skipped. Built without a
 * reader, the instance stays unset until setValue is called.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/** 
 Element holding a double "val" attribute.
*/
public class DoubleValue extends XmlElementBase
{
	private Double value;

	private static final DrawingElementNames valueKey = new DrawingElementNames("val");

	@Override
	protected void readElement(XmlReader reader)
	{
		if (value == null)
		{
			// NaN marks an element read without a "val" attribute; an earlier value is kept
			// instead if one was already set.
			value = Double.NaN;
		}

		String dummyName;
		boolean isEmpty = false;
		dummyName = reader.getLocalName();

		parseAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		while ((isEmpty && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), dummyName)))
		{
			isEmpty = false;
			switch (reader.getNodeType())
			{
				case 1:
					// valueKey matches no child names here, so each child element is skipped.
					switch (valueKey.indexOf(reader.getLocalName()))
					{
						default:
							reader.skip();
							isEmpty = true;
							break;
					}
					break;
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are ignored.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			switch (valueKey.indexOf(getAttributeLocalName(reader)))
			{
				case 0:
					value = parseDoubleValue(reader.getValue());
					break;
			}
		}

		// Returns the reader to the element after the attribute scan, so the empty-element test
		// and the read loop see the element node.
		reader.moveToElement();
	}

	public DoubleValue(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public DoubleValue()
	{
		initChildren();
	}

	private void initChildren()
	{
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);

		writer.writeAttributeString( "val",
			ValueFactory.formatDouble( value));

		writer.writeEndElement();
	}

	public double getValue()
	{
		// Unboxes the Double, so it needs a value from reading or setValue.
		return value;
	}

	public void setValue(double value)
	{
		this.value = value;
	}

}
