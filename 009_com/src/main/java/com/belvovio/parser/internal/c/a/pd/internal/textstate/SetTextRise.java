/*
 * Models the Ts operator as a container with one numeric operand, which render applies as the text
 * rise of the current text state. The value constructor appends the operand at index 0, and
 * shouldRender allows rendering only when exactly one operand is held, so render's read of index 0
 * stays in bounds.
 */
package com.belvovio.parser.internal.c.a.pd.internal.textstate;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.vendor.engine.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.vendor.engine.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth3;

// Ts
public class SetTextRise extends DrawingContainer
{
	public SetTextRise()
	{
		super("Ts", false);
	}

	public SetTextRise(double rise)
	{
		this();
		// Appended after this() so the operand is the only element.
		this.addElement(new ValueElement("Rise", PdfObjectFactory.createNumber(rise)));
	}

	@Override
	protected boolean shouldRender()//override
	{
		return this.getCount() == 1;
	}


	@Override
	protected void render(ProcessingContext context)//override
	{
		NumberObject lineWidth = (NumberObject)this.getItem(0).getValue();
		// The value goes through as a double without a range check.
		context.getGraphicsState().getTextState().setRise(lineWidth.toDouble());
	}

	@Override
	public ContentOperator createView(int num)//override
	{
		return new SetLineWidth3(num, this);
	}
}
