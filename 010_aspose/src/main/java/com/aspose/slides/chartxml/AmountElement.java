/*
 * Holds one percentage from the amt attribute and writes it back in thousandths. readElement first
 * sets the default of 100, then readAttributes parses amt, then any child elements are passed
 * over. writeElement leaves amt out when the value equals the default.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/**
 * Reads and writes an element with the {@code amt} attribute.
 */
public class AmountElement extends XmlElementBase {
	/**
	 * Null until read or set; readElement puts DEFAULT_AMOUNT here before parsing attributes, so a
	 * missing amt reads as 100.
	 */
	private Float amount;

		/**
		 * Default amount; it is not written.
		 */
		public static final float DEFAULT_AMOUNT = 100;

	private static final DrawingElementNames amountKey = new DrawingElementNames("amt");

	@Override
	protected void readElement(XmlNodeReader reader) {
		if (amount == null)
			amount = DEFAULT_AMOUNT;

		String elem = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// After a child was skipped, the reader already sits on the next node, so the condition
		// tests that node without calling read(); otherwise read() advances. A node of type 15
		// carrying this element's own name ends the loop.
		for (boolean skipping = false; skipping && !reader.isEof() || reader.read();)
		{
			if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getName(), elem))
				break;

			skipping = false;
			switch (reader.getNodeType())
			{
			case 1:
				switch (amountKey.indexOf(reader.getName()))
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
			switch (amountKey.indexOf(qualifyName(reader)))
			{
			case 0:
				float val = 0;
				// A trailing percent sign means a literal percentage, so "50.5%" parses to 50.5.
				// Any other text is in thousandths, so "50000" becomes 50000 / 1000f = 50.0.
				if (reader.getValue().charAt(reader.getValue().length() - 1) == '%')
				{
					float percent = (float) ValueFactory.toDouble(StringHelper.substring(reader.getValue(), 0, reader.getValue().length() - 1));
					val = percent;
				}
				else
				{
					val = ValueFactory.toInt(reader.getValue()) / 1000f;
				}
				amount = val;
				break;
				
			}
		}

		// Returns the reader from the last attribute to the element, so isEmptyElement and the
		// child loop see the element itself.
		reader.moveToElement();

	}

	public AmountElement(XmlNodeReader reader) {
		super(reader);
		initChildren();
	}

	public AmountElement() {
		initChildren();
	}

	private void initChildren() {
	}

	@Override
	public void writeElement(String id, XmlNodeWriter writer, String prefix) {
		writer.writeStartElement(id, prefix, null);

		// Scales back to thousandths, so 50.5 writes amt="50500"; a value of 100 is left out.
		if (amount != null && amount != DEFAULT_AMOUNT)
			writer.writeAttributeString("amt", ValueFactory.formatInt((int) MathHelper.round(amount * 1000)));

		writer.writeEndElement();
	}

	/**
	 * Amount in percent, for example 50.5f stands for 50.5%.
	 */
	public float getAmount() {
		return amount;
	}

		/**
		 * Sets the amount in percent, for example 50.5f stands for 50.5%.
		 */
		public void setAmount(float value) {
			amount = value;
		}
}
