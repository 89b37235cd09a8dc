/*
 * Holds one percentage from the a attribute, accepting either a literal percent text or
 * thousandths, and always writes it back as thousandths. A missing value is represented as NaN:
 * readElement, writeElement and getValue each replace a null field with NaN before using it.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/**
 * Reads and writes an element with the {@code a} attribute.
 */
public class PercentElement extends XmlElementBase {
	/**
	 * Null until it is read, set, or first used by getValue or writeElement.
	 */
	private Float value;

	private static final DrawingElementNames valueKey = new DrawingElementNames("a");

	@Override
	protected void readElement(XmlNodeReader reader) {
		if (value == null)
			value = Float.NaN;

		String elem = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		for (boolean skipping = false; skipping && !reader.isEof() || reader.read();)
		{
			if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getName(), elem))
				break;

			skipping = false;
			switch (reader.getNodeType())
			{
			case 1:
				switch (valueKey.indexOf(reader.getName()))
				{

				default:
					reader.skip();
					skipping = true; break;
				}
				break;
			}
		}
	}

	private void readAttributes(XmlNodeReader reader) {
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			switch (valueKey.indexOf(qualifyName(reader)))
			{
			case 0:
				float val = 0;
				// Text ending in '%' is read as the percentage itself, so "25%" gives 25.0. Other
				// text is thousandths, so "25000" also gives 25.0.
				if (reader.getValue().charAt(reader.getValue().length() - 1) == '%')
				{
					float percent = (float) ValueFactory.toDouble(StringHelper.substring(reader.getValue(), 0, reader.getValue().length() - 1));
					val = percent;
				}
				else
				{
					val = ValueFactory.toInt(reader.getValue()) / 1000f;
				}
				value = val;
				break;
			}
		}
		reader.moveToElement();
	}

	public PercentElement(XmlNodeReader reader) {
		super(reader);
		initChildren();
	}

	public PercentElement() {
		initChildren();
	}

	private void initChildren() {
	}

	@Override
	public void writeElement(String id, XmlNodeWriter writer, String prefix) {
		if (value == null)
			value = Float.NaN;

		writer.writeStartElement(id, prefix, null);

		// No default is omitted here; 12.5 writes a="12500".
		writer.writeAttributeString("a", ValueFactory.formatInt((int) MathHelper.round(value * 1000)));
		writer.writeEndElement();
	}

	/**
	 * 50.5f stands for 50.5%.
	 */
	public float getValue() {
		// Filling in NaN lets the float return work on an element that was never read or set.
		if (value == null)
			value = Float.NaN;

		return value;
	}

		/**
		 * sets 50.5f stands for 50.5%.
		 */
		public void setValue(float value) {
			this.value = value;
		}
}
