/*
 * Models the Tm operator with six numeric operands, a to f, stored as elements in that order. When
 * rendered, they are handed unchanged to the text state's setTextMatrix. No arithmetic happens
 * here; the operator only checks the operand count and converts each operand to a float.
 */
package com.belvovio.parser.internal.c.a.pd.internal.textoperators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.factories.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.SetTextMatrix;

/**
 * A class that implements the "Tm" operator - "Set the text matrix Tm and the text line matrix Tlm.".
 */
public class SetTextMatrixOperator extends DrawingContainer {

	public SetTextMatrixOperator() {
		super("Tm", false);
	}
	
	public SetTextMatrixOperator(double a, double b, double c, double d, double e, double f){
		this();
		addElement(new ValueElement("a", PdfObjectFactory.createNumber(a)));
		addElement(new ValueElement("b", PdfObjectFactory.createNumber(b)));
		addElement(new ValueElement("c", PdfObjectFactory.createNumber(c)));
		addElement(new ValueElement("d", PdfObjectFactory.createNumber(d)));
		addElement(new ValueElement("e", PdfObjectFactory.createNumber(e)));
		addElement(new ValueElement("f", PdfObjectFactory.createNumber(f)));
	}

	@Override
	protected boolean shouldRender() {
		// Anything other than six operands is not rendered, since render passes indexes 0 to 5.
		return getCount() == 6;
	}

	@Override
	protected void render(ProcessingContext context) {
		float[] arguments = new float[getCount()];
		for (int i = 0; i < getCount(); i++) {
			// Each operand must be a NumberObject, or the cast throws ClassCastException.
			NumberObject number = (NumberObject) getItem(i).getValue();
			arguments[i] = number.floatValue();
		}
		// For "1 0 0 1 72 720 Tm" this passes a=1, b=0, c=0, d=1, e=72, f=720.
		context.getTextState().setTextMatrix(arguments[0], arguments[1], arguments[2], arguments[3],
				arguments[4], arguments[5]);
	}

	@Override
	public ContentOperator createView(int index) {
		return new SetTextMatrix(index, this);
	}

}
