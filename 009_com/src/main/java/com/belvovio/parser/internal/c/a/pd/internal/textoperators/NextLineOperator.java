/*
 * Models the T* operator, which takes no operands and moves the text position down by the current
 * leading.
 */
package com.belvovio.parser.internal.c.a.pd.internal.textoperators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.NextLine;

/**
 * A class that implements the "T*" operator - "Move to the start of the next line".
 */
public class NextLineOperator extends DrawingContainer {

	public NextLineOperator() {
		super("T*", false);
	}

	@Override
	protected void render(ProcessingContext context) {
		float leading = (float)context.getTextState().getTextParameters().getLeading();
		// With leading 12 the move is (0, -12). After "0 -14 TD" has set the leading to 14, the
		// move is (0, -14).
		context.getTextState().moveTextPosition(0, -leading);
	}

	@Override
	public ContentOperator createView(int index) {
		return new NextLine(index, this);
	}

}
