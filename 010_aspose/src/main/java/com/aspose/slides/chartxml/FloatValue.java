/*
 * Reads and writes an element whose "val" attribute holds a real number, kept in a boxed Float in
 * which null means unset. readElement and writeElement both replace null with NaN before anything
 * else. As a result, a missing val attribute reads as NaN, and an unset value is written as
 * whatever ValueFactory.formatFloat produces for NaN. Child elements are skipped and not stored.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

/// Wrapper for real number property value.
public class FloatValue extends XmlElementBase
{

	/**
	 * The field is null until it is read or set; getValue turns a null into NaN on its first call
	 * and stores it.
	 */
	private Float value;
	public float getValue() { if(value==null) value = Float.NaN; return value; }
	public void setValue(float value) { this.value = value; }

	@Override
	protected void readElement(XmlReader reader)
	{
		if (value == null) { value = Float.NaN; }

		String elementName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean isUnknown = false;
		while ((isUnknown && (!reader.isEof())) || reader.read())
		{
			if ((reader.getNodeType() == 15) && (StringHelper.areEqual(reader.getLocalName(), elementName)))
			{
				break;
			}

			isUnknown = false;
			switch (reader.getNodeType())
			{
				case 1:
				{
					switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
					{
						default:
						{
							reader.skip();
							isUnknown = true;
							break;
						}
					}

					break;
				}
				default:
				{
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader)))
			{
				case 0:
				{
					// parseDoubleValue returns a double, which is narrowed to float here, so
					// digits beyond float precision are lost. For example, 0.1 is stored as the
					// nearest float, which widens back to 0.10000000149011612.
					value = (float)parseDoubleValue(reader.getValue());
					break;
				}
				default:
				{
					// Unrecognised attributes are passed over. continue and break behave the same
					// here, because nothing follows the switch inside the loop.
					continue;
				}
			}
		}
		reader.moveToElement();
	}

	public FloatValue(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public FloatValue()
	{
		initChildren();
	}

	private void initChildren()
	{
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		if (value == null) { value = Float.NaN; }

		writer.writeStartElement(prefix, name, null);

		writer.writeAttributeString("val", ValueFactory.formatFloat(value));

		writer.writeEndElement();
	}

	private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames("val");

}
