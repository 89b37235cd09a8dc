/*
 * Declares the state a renderer reads and changes while drawing text and lines: line width, font
 * size and font, character and word spacing, render mode, horizontal scale, rise, and the text and
 * line matrices, on top of what BaseState declares.
 */
package com.belvovio.parser.internal.pdf.internal.render;

import com.belvovio.parser.internal.c.a.pd.internal.graphics.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;

/**
 * Interface for working with graphics state.
 */
public interface GraphicsState extends BaseState {

	double getLineWidth();

	void setLineWidth(double value);

	double getFontSize();

	void setFontSize(double value);

	double getCharSpacing();

	void setCharSpacing(double value);

	/**
	 * The font is set as a FontObject, but no matching getter is declared; the untyped font
	 * resource has its own getter and setter.
	 */
	void setFont(FontObject value);

	double getWordSpacing();

	void setWordSpacing(double value);

	int getRenderMode();

	void setRenderMode(int value);

	double getHorizontalScale();

	void setHorizontalScale(double value);

	double getRise();

	void setRise(double value);

	Matrix getTextMatrix();

	Matrix getLineMatrix();

	Object getFontResource();
	
	void setFontResource(Object value);
	
}
