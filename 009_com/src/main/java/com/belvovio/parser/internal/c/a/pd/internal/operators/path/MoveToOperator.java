/*
 * Represents the PDF m operator, which starts a new subpath at (X, Y) given as two numeric
 * operands. Unlike the other path operators here, render calls moveTo on the device itself instead
 * of fetching its path first, so it does not check for an existing path.
 */
package com.belvovio.parser.internal.c.a.pd.internal.operators.path;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.c.a.pd.internal.factories.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.pdf.operators.MoveTo;

public class MoveToOperator extends DrawingContainer {
	public MoveToOperator() {
		super("m", false);
	}

	public MoveToOperator(double x, double y) {
		this();
		addElement(new ValueElement("X", PdfObjectFactory.createNumber(x)));
		addElement(new ValueElement("Y", PdfObjectFactory.createNumber(y)));
	}

	@Override
	protected boolean shouldRender() {
		// Renderable only with exactly two operands, the X and Y values.
		return getCount() == 2;
	}

	@Override
	protected void render(ProcessingContext context) {
		float[] floats = new float[getCount()];
		for (int i = 0; i < getCount(); i++) {
			floats[i] = ((NumberObject) getItem(i).getValue()).floatValue();
		}
		context.getDevice().moveTo(floats[0], floats[1]);
	}

	@Override
	public ContentOperator createView(int i) {
		return new MoveTo(i, this);
	}
}
