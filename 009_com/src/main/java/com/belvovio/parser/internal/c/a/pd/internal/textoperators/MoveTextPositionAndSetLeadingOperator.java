/*
 * Models the TD text operator with x and y operands. When rendered, it sets the text leading to
 * the negated y and moves the text position by (x, y). The two-argument constructor adds x and
 * then y, the order in which render reads them back.
 */
package com.belvovio.parser.internal.c.a.pd.internal.textoperators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.factories.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.MoveTextLeading;

/**
 * A class that implements the "TD" operator - "Move to the start of the next
 * line, and set the leading".
 */
public class MoveTextPositionAndSetLeadingOperator extends DrawingContainer {

	public MoveTextPositionAndSetLeadingOperator() {
		super("TD", false);
	}
	
	public MoveTextPositionAndSetLeadingOperator(double x, double y){
		this();
		addElement(new ValueElement("x", PdfObjectFactory.createNumber(x)));
		addElement(new ValueElement("y", PdfObjectFactory.createNumber(y)));
	}

	@Override
	protected boolean shouldRender() {
		// render indexes the first two operands, so exactly two are required.
		return getCount() == 2;
	}

	@Override
	protected void render(ProcessingContext context) {
		float[] arguments = new float[getCount()];
		for (int i = 0; i < getCount(); i++) {
			// Each operand is cast to NumberObject; any other operand type fails with
			// ClassCastException.
			NumberObject number = (NumberObject) getItem(i).getValue();
			arguments[i] = number.floatValue();
		}
		float x = arguments[0], y = arguments[1];
		// For "0 -14 TD" the leading becomes 14, so a later T* moves down 14 again.
		context.getTextState().getTextParameters().setLeading(-y);
		context.getTextState().moveTextPosition(x, y);
	}

	@Override
	public ContentOperator createView(int index) {
		return new MoveTextLeading(index, this);
	}

}
