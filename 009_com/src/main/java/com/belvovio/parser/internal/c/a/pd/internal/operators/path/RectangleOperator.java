/*
 * Represents the PDF re operator, which adds a rectangle given as x, y, width and height to the
 * current path. render shifts the width and height by any text-state offset. Right after a
 * clipping operator, it drops a huge rectangle whose transformed bounds cover the whole device
 * area. Otherwise it hands the four values to the device's addRectangle.
 */
package com.belvovio.parser.internal.c.a.pd.internal.operators.path;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.c.a.pd.internal.processing.TextState;
import com.belvovio.parser.internal.core.lib.pd.internal.clipping.ClipEvenOdd;
import com.belvovio.parser.internal.core.lib.pd.internal.clipping.ClipNonZero;
import com.belvovio.parser.internal.c.a.pd.internal.rendering.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.graphicspaths.ClipPath;
import com.belvovio.parser.internal.c.a.pd.internal.graphicspaths.ClipRectangle;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2d.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.factories.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.pdf.operators.Rectangle2;

public class RectangleOperator extends DrawingContainer {

	public RectangleOperator() {
		super("re", false);
	}

	public RectangleOperator(double x, double y, double width, double height) {
		this();
		addElement(new ValueElement("x", PdfObjectFactory.createNumber(x)));
		addElement(new ValueElement("y", PdfObjectFactory.createNumber(y)));
		addElement(new ValueElement("width", PdfObjectFactory.createNumber(width)));
		addElement(new ValueElement("height", PdfObjectFactory.createNumber(height)));
	}

	@Override
	protected boolean shouldRender() {
		return getCount() == 4;
	}

	@Override
	protected void render(ProcessingContext context) {
		float[] floats = new float[getCount()];
		for (int i = 0; i < getCount(); i++) {
			floats[i] = ((NumberObject) getItem(i).getValue()).floatValue();
		}
		float x = floats[0];
		float y = floats[1];
		TextState state;
		float ox = 0;
		float oy = 0;
		// When the device state map has an entry under key 12, its TextState offsets are added to
		// the width and height only, never to x and y.
		if (context.getDevice().getStateMap().containsKey(12)) {
			state = (TextState) context.getDevice().getStateMap().get(12);
			ox = state.getOffsetX();
			oy = state.getOffsetY();
		}
		float xx2 = floats[2] + ox;
		float yy2 = floats[3] + oy;
		ElementCollection elements = context.getDevice().getPreviousOperator();
		// An oversized rectangle following a clipping operator is skipped when it matches the page area.
		if (elements != null && (ValueConverter.isInstanceOf(elements, ClipNonZero.class) ||
			ValueConverter.isInstanceOf(elements, ClipEvenOdd.class))) {
			// Only rectangles reaching beyond plus or minus 100000 on all four sides qualify. For
			// example, x = y = -200000 with width = height = 400000 and no offsets passes, while a
			// width of 50000 does not.
			if (x < -100000 && y < -100000 && xx2 > 100000 && yy2 > 100000) {
				ClipPath clip = new ClipPath();
				clip.addRectangle(new RectangleF(x, y, xx2, yy2));
				Matrix matrix = context.getDevice().getGraphicsState().getMatrix();
				// The rectangle is mapped through the current transformation matrix, and its
				// bounds are clipped to the device width and height before being compared with
				// that full area.
				clip.transform(new ClipRectangle(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), matrix.getE(), matrix.getF()));
				RectangleF frame = clip.getBounds().copy();
				RectangleF mediabox = new RectangleF(0, 0, context.getDevice().getWidth(), context.getDevice().getHeight());
				frame.intersect(mediabox.copy());
				// Only an exact match skips the rectangle; any other result falls through and the
				// rectangle is added.
				if (RectangleF.areEqual(frame, mediabox)) {
					return;
				}
			}
		}
		context.getDevice().addRectangle(x, y, xx2, yy2);
	}

	@Override
	public ContentOperator createView(int i) {
		return new Rectangle2(i, this);
	}
}
