/*
 * Holds one angle read from the val attribute, stored as the attribute divided by 60000.
 * readElement sets NaN as the starting value, parses val, then skips any children. writeElement
 * always emits val, scaled back up and rounded.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/**
 * Reads and writes an element with the {@code val} attribute.
 */
public class AngleElement extends XmlElementBase {
	/**
	 * Holds NaN after readElement when the element has no val attribute.
	 */
	private Float angle;

	private static final DrawingElementNames angleKey = new DrawingElementNames("val");

	@Override
	protected void readElement(XmlNodeReader reader) {
		if (angle == null)
			angle = Float.NaN;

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
				switch (angleKey.indexOf(reader.getName()))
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
			switch (angleKey.indexOf(qualifyName(reader)))
			{
			case 0:
				// The integer is divided as a float: val="5400000" gives 90.0, and "30000" gives
				// 0.5.
				angle = ValueFactory.toInt(reader.getValue()) / 60000f;
				
				break;
			}
		}

		reader.moveToElement();

	}

	public AngleElement(XmlNodeReader reader) {
		super(reader);
		initChildren();
	}

	public AngleElement() {
		initChildren();
	}

	private void initChildren() {
	}

	@Override
	public void writeElement(String id, XmlNodeWriter writer, String prefix) {
		writer.writeStartElement(id, prefix, null);

		// There is no default to omit here. 90.0 is written as val="5400000", and fractions
		// smaller than 1/60000 are lost to rounding.
		writer.writeAttributeString("val", ValueFactory.formatInt((int) MathHelper.round(angle * 60000)));


		writer.writeEndElement();
	}

	/**
	 * Angle value; the attribute holds it multiplied by 60000.
	 */
	public float getAngle() {
		return angle;
	}

	/**
	 * Sets the angle value.
	 */
	public void setAngle(float value) {
		angle = value;
	}
}
