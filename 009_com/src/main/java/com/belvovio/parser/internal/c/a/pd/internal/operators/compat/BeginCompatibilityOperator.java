/*
 * Represents the PDF BX operator, which opens a compatibility section. It is built with no
 * operands, draws nothing when rendered, and exposes itself through a BeginCompatibility view.
 */
package com.belvovio.parser.internal.c.a.pd.internal.operators.compat;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.BeginCompatibility;

public class BeginCompatibilityOperator extends DrawingContainer {
	public BeginCompatibilityOperator() {
		super("BX", false);
	}

	@Override
	protected void render(ProcessingContext context) {
	}

	@Override
	public ContentOperator createView(int i) {
		return new BeginCompatibility(i, this);
	}
}
