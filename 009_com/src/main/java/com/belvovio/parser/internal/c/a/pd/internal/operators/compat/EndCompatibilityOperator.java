/*
 * Represents the PDF EX operator, which closes a compatibility section. It is built with no
 * operands, its render step is empty, and its view is a PaintOperator wrapping this instance at
 * the given index.
 */
package com.belvovio.parser.internal.c.a.pd.internal.operators.compat;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.PaintOperator;

public class EndCompatibilityOperator extends DrawingContainer {
	public EndCompatibilityOperator() {
		super("EX", false);
	}

	@Override
	protected void render(ProcessingContext context) {
	}

	@Override
	public ContentOperator createView(int i) {
		return new PaintOperator(i, this);
	}
}
