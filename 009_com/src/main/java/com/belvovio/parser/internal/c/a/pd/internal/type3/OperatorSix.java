/*
 * Models the PDF Type 3 operator d1, which takes a glyph width and a bounding box, six operands in
 * all. shouldRender accepts only a count of six, and createView wraps the operator in a
 * SetGlyphWidthBBox view at the given order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.type3;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.operators.SetGlyphWidthBBox;

public class OperatorSix extends DrawingContainer {
	public OperatorSix() {
		super("d1", false);
	}

	@Override
	protected boolean shouldRender() {
		return getCount() == 6;
	}

	@Override
	protected void render(ProcessingContext cxt) {
	}

	@Override
	public ContentOperator createView(int order) {
		return new SetGlyphWidthBBox(order, this);
	}
}
