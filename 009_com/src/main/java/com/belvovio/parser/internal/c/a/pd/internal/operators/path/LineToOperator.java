/*
 * Represents the PDF l operator, a straight segment from the current point to (x, y), held as two
 * numeric operands. render appends it to the device path, and getX and getY read the same operands
 * for other callers.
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
import com.belvovio.parser.internal.pdf.operators.LineTo;

public class LineToOperator extends DrawingContainer {
	public LineToOperator() {
		super("l", false);
	}

	public LineToOperator(double x, double y) {
		this();
		addElement(new ValueElement("x", PdfObjectFactory.createNumber(x)));
		addElement(new ValueElement("y", PdfObjectFactory.createNumber(y)));
	}

	public double getX() {
		// Returns 0 unless exactly two operands are present. The value passes through floatValue,
		// so 0.1 comes back as 0.10000000149011612.
		double x = 0;
		if (getCount() == 2) {
			x = ((NumberObject) getItem(0).getValue()).floatValue();
		}
		return x;
	}

	public double getY() {
		double y = 0;
		if (getCount() == 2) {
			y = ((NumberObject) getItem(1).getValue()).floatValue();
		}
		return y;
	}

	@Override
	protected boolean shouldRender() {
		// Exactly two operands are required, the same condition that getX and getY check.
		return getCount() == 2;
	}

	@Override
	protected void render(ProcessingContext context) {
		Canvas canvas = context.getDevice().getPath();
		// Throws InvalidStateException when the device has no path to extend.
		if (canvas == null) {
			throw new InvalidStateException();
		}
		float[] floats = new float[getCount()];
		for (int i = 0; i < getCount(); i++) {
			floats[i] = ((NumberObject) getItem(i).getValue()).floatValue();
		}
		canvas.lineTo(floats[0], floats[1]);
	}

	@Override
	public ContentOperator createView(int i) {
		return new LineTo(i, this);
	}
}
