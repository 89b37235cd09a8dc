/*
 * Represents the PDF v operator, a Bezier segment whose first control point is the current point.
 * Only the second control point and the end point are stored, as four operands in x2, y2, x3, y3
 * order. render copies them by position into canvas.curveToV.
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
import com.belvovio.parser.internal.pdf.operators.CurveToV;

public class CurveToVOperator extends DrawingContainer {
	public CurveToVOperator() {
		super("v", false);
	}

	public CurveToVOperator(double x2, double y2, double x3, double y3) {
		this();
		addElement(new ValueElement("x2", PdfObjectFactory.createNumber(x2)));
		addElement(new ValueElement("y2", PdfObjectFactory.createNumber(y2)));
		addElement(new ValueElement("x3", PdfObjectFactory.createNumber(x3)));
		addElement(new ValueElement("y3", PdfObjectFactory.createNumber(y3)));
	}

	@Override
	protected boolean shouldRender() {
		// Renderable only with exactly four operands.
		return getCount() == 4;
	}

	@Override
	protected void render(ProcessingContext context) {
		// Throws InvalidStateException when the device has no current path to extend.
		Canvas canvas = context.getDevice().getPath();
		if (canvas == null) {
			throw new InvalidStateException();
		}
		float[] floats = new float[getCount()];
		for (int i = 0; i < getCount(); i++) {
			// Operands must be NumberObject instances; each is narrowed to float before reaching
			// the canvas.
			floats[i] = ((NumberObject) getItem(i).getValue()).floatValue();
		}
		canvas.curveToV(floats[0], floats[1], floats[2], floats[3]);
	}

	@Override
	public ContentOperator createView(int i) {
		return new CurveToV(i, this);
	}
}
