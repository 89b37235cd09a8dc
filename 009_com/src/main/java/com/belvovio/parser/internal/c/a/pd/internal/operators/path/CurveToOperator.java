/*
 * Represents the PDF c operator, a cubic Bezier segment given by two control points and an end
 * point, stored as six numeric operands. The coordinate constructor adds them in x1, y1, x2, y2,
 * x3, y3 order, and render reads them back by position into canvas.curveTo.
 */
package com.belvovio.parser.internal.c.a.pd.internal.operators.path;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.c.a.pd.internal.rendering.Canvas;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.c.a.pd.internal.factories.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.InvalidStateException;
import com.belvovio.parser.internal.pdf.operators.CurveTo;

public class CurveToOperator extends DrawingContainer {

	public CurveToOperator() {
		super("c", false);
	}

	public CurveToOperator(double x1, double y1, double x2, double y2, double x3, double y3) {
		this();
		addElement(new ValueElement("x1", PdfObjectFactory.createNumber(x1)));
		addElement(new ValueElement("y1", PdfObjectFactory.createNumber(y1)));
		addElement(new ValueElement("x2", PdfObjectFactory.createNumber(x2)));
		addElement(new ValueElement("y2", PdfObjectFactory.createNumber(y2)));
		addElement(new ValueElement("x3", PdfObjectFactory.createNumber(x3)));
		addElement(new ValueElement("y3", PdfObjectFactory.createNumber(y3)));
	}

	@Override
	protected boolean shouldRender() {
		// Only a complete set of six operands is treated as renderable.
		return getCount() == 6;
	}

	@Override
	protected void render(ProcessingContext context) {
		// A curve needs an existing path on the device; without one an InvalidStateException is
		// thrown.
		Canvas canvas = context.getDevice().getPath();
		if (canvas == null) {
			throw new InvalidStateException();
		}
		float[] floats = new float[getCount()];
		for (int i = 0; i < getCount(); i++) {
			// Each operand is cast to NumberObject, so a non-numeric operand raises
			// ClassCastException; values are narrowed to float before drawing.
			floats[i] = ((NumberObject) getItem(i).getValue()).floatValue();
		}
		canvas.curveTo(floats[0], floats[1], floats[2], floats[3], floats[4], floats[5]);
	}

	@Override
	public ContentOperator createView(int i) {
		return new CurveTo(i, this);
	}
}
