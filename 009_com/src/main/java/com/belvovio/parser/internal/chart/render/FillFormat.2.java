/*
 * Mutable fill settings: a byte fill type and a byte rotate-with-shape value, plus getters for
 * solid color, gradient, pattern and picture fill. getEffective returns a FillFormatData view.
 */
package com.belvovio.parser.internal.chart.render;

public interface FillFormat extends FormatElement {
	byte getFillType();

	void setFillType(byte value);

	PageTextAreas getSolidFillColor();

	GradientFormat getGradientFormat();

	PatternFormat getPatternFormat();

	PictureFillFormat getPictureFillFormat();

	/**
	 * Stored as a byte here, while FillFormatData exposes it as a boolean.
	 */
	byte getRotateWithShape();

	void setRotateWithShape(byte value);

	FillFormatData getEffective();
}
