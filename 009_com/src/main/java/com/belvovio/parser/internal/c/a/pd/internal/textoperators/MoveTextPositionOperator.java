/*
 * Models the Td text operator. Two numeric operands, x then y, are stored as elements and, when
 * rendered, passed to the text state to move the text position by that offset. Unlike TD, it
 * leaves the leading unchanged.
 */
package com.belvovio.parser.internal.c.a.pd.internal.textoperators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.factories.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.MoveTextPosition;

/**
 * A class that implements the "Td" operator - "Move to the start of the next line".
 */
public class MoveTextPositionOperator extends DrawingContainer {

	public MoveTextPositionOperator() {
		super("Td", false);
	}
	
	public MoveTextPositionOperator(double x, double y){
		this();
		addElement(new ValueElement("x", PdfObjectFactory.createNumber(x)));
		addElement(new ValueElement("y", PdfObjectFactory.createNumber(y)));
	}

	@Override
	protected boolean shouldRender() {
		// Exactly two operands are needed because render reads indexes 0 and 1.
		return getCount() == 2;
	}

	@Override
	protected void render(ProcessingContext context) {
		float[] arguments = new float[getCount()];
		for (int i = 0; i < getCount(); i++) {
			// Operands must be NumberObject instances; each is reduced to a float before the move.
			NumberObject number = (NumberObject) getItem(i).getValue();
			arguments[i] = number.floatValue();
		}
		context.getTextState().moveTextPosition(arguments[0], arguments[1]);
	}

	@Override
	public ContentOperator createView(int index) {
		return new MoveTextPosition(index, this);
	}

}
