/*
 * Represents the PDF y operator, a Bezier segment whose second control point coincides with its
 * end point, so the stored operands are x1, y1, x3, y3. render passes them in that order to
 * canvas.curveToY, and createView returns a PointPairOperator view.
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
import com.belvovio.parser.internal.pdf.operators.PointPairOperator;

public class CurveToYOperator extends DrawingContainer {
	public CurveToYOperator() {
		super("y", false);
	}

	public CurveToYOperator(double x1, double y1, double x3, double y3) {
		this();
		addElement(new ValueElement("x1", PdfObjectFactory.createNumber(x1)));
		addElement(new ValueElement("y1", PdfObjectFactory.createNumber(y1)));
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
		canvas.curveToY(floats[0], floats[1], floats[2], floats[3]);
	}

	@Override
	public ContentOperator createView(int i) {
		return new PointPairOperator(i, this);
	}
}
