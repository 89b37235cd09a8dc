/*
 * Represents the PDF h operator, which takes no operands. Rendering asks the current device to
 * close its path, and createView wraps this instance in a ClosePath2 view at the given index.
 */
package com.belvovio.parser.internal.c.a.pd.internal.operators.path;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.ClosePath2;

public class ClosePathOperator extends DrawingContainer {

	public ClosePathOperator() {
		super("h", false);
	}

	@Override
	protected void render(ProcessingContext context) {
		context.getDevice().closePath();
	}

	@Override
	public ContentOperator createView(int i) {
		return new ClosePath2(i, this);
	}
}
