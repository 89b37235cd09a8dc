/*
 * Stores a series index, a category index and a build step taken from attributes of one element.
 * readElement starts them at -1, -1 and byte 5, then readAttributes overwrites whichever
 * attributes are present, parsing bldStep through BldStepCodec. Child elements are stepped over by
 * a depth-counting skipChild. writeElement drops an index when it is -1 but always writes bldStep
 * through BldStepCodec.format.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/**
 * Reads and writes an element with the {@code seriesIdx}, {@code categoryIdx}
 * and {@code bldStep} attributes.
 */
public class ChartBuildElement extends XmlElementBase {
	private Integer seriesIdx;
	private Integer categoryIdx;
	/**
	 * Held as a byte code; its text form is produced and parsed only by BldStepCodec.
	 */
	private Byte bldStep;

		/**
		 * Default series index; it is not written.
		 */
		public static final int DEFAULT_SERIES_IDX = -1;

		/**
		 * Default category index; it is not written.
		 */
		public static final int DEFAULT_CATEGORY_IDX = -1;

	private static final DrawingElementNames buildKeys = new DrawingElementNames("seriesIdx", "categoryIdx", "bldStep");

	@Override
	protected void readElement(XmlNodeReader reader) {
		if(seriesIdx == null)
			seriesIdx = DEFAULT_SERIES_IDX;

		if(categoryIdx == null)
			categoryIdx = DEFAULT_CATEGORY_IDX;

		// Byte 5 is the starting code when the element carries no bldStep.
		if(bldStep == null)
			bldStep = (byte) 5;

		String elem = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// skipChild leaves the reader on the node after the child, so with skipping set the
		// condition tests that node instead of reading past it.
		for (boolean skipping = false; skipping && !reader.isEof() || reader.read();)
		{
			if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getName(), elem))
				break;

			skipping = false;
			switch (reader.getNodeType())
			{
			case 1:
				switch (buildKeys.indexOf(reader.getName()))
				{

				default:
					skipChild(reader); skipping = true; break;
				}
				break;
			}
		}
	}

	/**
	 * Walks a child subtree: each non-empty node of type 1 raises depth, and each node of type 15
	 * lowers it. The loop stops on the node that brings depth back to 0, and the final read()
	 * moves beyond it. For an empty child, depth stays 0 and only the final read() runs.
	 */
	private static void skipChild(XmlNodeReader reader) {
		int depth = 0;
		do {
			if (reader.getNodeType() == 1 && !reader.isEmptyElement())
				depth++;
			else if (reader.getNodeType() == 15)
				depth--;
		} while (depth > 0 && reader.read());
		reader.read();
	}

	private void readAttributes(XmlNodeReader reader) {
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			switch (buildKeys.indexOf(qualifyName(reader)))
			{
			case 0:
				seriesIdx = ValueFactory.toInt(reader.getValue());
				break;

			case 1:
				categoryIdx = ValueFactory.toInt(reader.getValue());
				break;

			case 2:
				bldStep = BldStepCodec.parse(reader.getValue());
				break;
			}
		}

		reader.moveToElement();

	}

	public ChartBuildElement(XmlNodeReader reader) {
		super(reader);
		initChildren();
	}

	public ChartBuildElement() {
		initChildren();
	}

	private void initChildren() {

	}

	@Override
	public void writeElement(String id, XmlNodeWriter writer, String prefix) {
		writer.writeStartElement(id, prefix, null);

		// seriesIdx is unboxed here, so seriesIdx="2" is written and -1 is dropped.
		if (seriesIdx != DEFAULT_SERIES_IDX)
			writer.writeAttributeString("seriesIdx", ValueFactory.formatInt(seriesIdx));

		if(categoryIdx != DEFAULT_CATEGORY_IDX)
			writer.writeAttributeString("categoryIdx", ValueFactory.formatInt(categoryIdx));

		// Written even when it still holds the starting code 5.
		writer.writeAttributeString("bldStep", BldStepCodec.format(bldStep));

		writer.writeEndElement();
	}

	/**
	 * Index of the series.
	 */
	public int getSeriesIdx() {
		return seriesIdx;
	}

		/**
		 * Sets index of the series.
		 */
		public void setSeriesIdx(int value) {
				seriesIdx = value;
		}

	/**
	 * Index of the category.
	 */
	public int getCategoryIdx() {
		return categoryIdx;
	}

	/**
	 * Sets index of the category.
	 */
	public void setCategoryIdx(int value) {
		categoryIdx = value;
	}

	/**
	 * Value of the {@code bldStep} attribute.
	 */
	public byte getBldStep() {
		return bldStep;
	}

	/**
	 * Sets the value of the {@code bldStep} attribute.
	 */
	public void setBldStep(byte value) {
		bldStep = value;
	}

}
