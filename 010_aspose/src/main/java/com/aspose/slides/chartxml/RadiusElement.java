/*
 * Holds a radius in points read from the rad attribute, where the attribute counts 12700 units per
 * point. readElement sets 0 as the starting value, parses rad as a long and divides it, then skips
 * any children. writeElement multiplies back and rounds, and omits rad when the radius is 0 or
 * unset.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/**
 * Reads and writes an element with the {@code rad} attribute.
 */
public class RadiusElement extends XmlElementBase {
	/**
	 * A Double, so the stored radius is not narrowed to float precision.
	 */
	private Double radius;

		/**
		 * 	0 pt
		 */
		public static final double DEFAULT_RADIUS = 0;

	private static final DrawingElementNames radKey = new DrawingElementNames("rad");

	@Override
	protected void readElement(XmlNodeReader reader) {

		if (radius == null)
			radius = DEFAULT_RADIUS;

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
				switch (radKey.indexOf(reader.getName()))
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
			switch (radKey.indexOf(qualifyName(reader)))
			{
			case 0:
				// The division by 12700.0 is done in double arithmetic: rad="25400" gives 2.0, and
				// "6350" gives 0.5.
				radius = ValueFactory.toLong(reader.getValue()) / 12700.0;
				break;
			}
		}

		reader.moveToElement();

	}

	public RadiusElement(XmlNodeReader reader) {
		super(reader);
		initChildren();
	}

	public RadiusElement() {
		initChildren();
	}

	private void initChildren() {
	}

	@Override
	public void writeElement(String id, XmlNodeWriter writer, String prefix) {
		writer.writeStartElement(id, prefix, null);

		// Rounds to the nearest unit, so 1.5 writes rad="19050"; a radius of 0 matches
		// DEFAULT_RADIUS and is dropped.
		if (radius != null && radius != DEFAULT_RADIUS)
			writer.writeAttributeString("rad", ValueFactory.formatLong((long) MathHelper.round(radius * 12700)));

		writer.writeEndElement();
	}

	/**
	 * Radius value in points
	 */
	public double getRadius() {
		// Unboxes the field, so readElement or setRadius must have run first.
		return radius;
	}

		/**
		 * Sets radius value in points
		 */
		public void setRadius(double value) {
			radius = value;
		}
}
