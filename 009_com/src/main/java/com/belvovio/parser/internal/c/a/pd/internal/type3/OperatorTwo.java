/*
 * Models the PDF Type 3 operator d0, which sets only a glyph width from two operands. shouldRender
 * accepts only a count of two, and createView wraps the operator in a SetGlyphWidth view at the
 * given order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.type3;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.operators.SetGlyphWidth;

public class OperatorTwo extends DrawingContainer {
	public OperatorTwo() {
		super("d0", false);
	}

	@Override
	protected boolean shouldRender() {
		return getCount() == 2;
	}

	@Override
	protected void render(ProcessingContext cxt) {
	}

	@Override
	public ContentOperator createView(int order) {
		return new SetGlyphWidth(order, this);
	}
}
