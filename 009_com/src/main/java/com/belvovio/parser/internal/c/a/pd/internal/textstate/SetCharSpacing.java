/*
 * Models the Tc operator as a drawing container holding one numeric operand, and applies that
 * operand as the character spacing of the current text state when rendered. The value constructor
 * stores the number as the only element, shouldRender allows rendering only with exactly one
 * operand, and render reads it back from index 0.
 */
package com.belvovio.parser.internal.c.a.pd.internal.textstate;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.vendor.engine.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.vendor.engine.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth;

// Tc
public class SetCharSpacing extends DrawingContainer
{
	public SetCharSpacing()
	{
		super("Tc", false);
	}

	public SetCharSpacing(double charSpace)
	{
		this();
		// The element is appended after this() has set the operator name, so it lands at index 0,
		// where render reads it.
		this.addElement(new ValueElement("charSpace", PdfObjectFactory.createNumber(charSpace)));
	}

	@Override
	protected boolean shouldRender()//override
	{
		// Any other operand count, zero or two for example, skips rendering, which keeps the cast
		// and index in render from failing.
		return this.getCount() == 1;
	}

	@Override
	protected void render(ProcessingContext context)//override
	{
		NumberObject lineWidth = (NumberObject)this.getItem(0).getValue();
		context.getGraphicsState().getTextState().setCharSpacing(lineWidth.toDouble());
	}

	@Override
	public ContentOperator createView(int num)//override
	{
		// Passes the caller's number and this container to the view it returns.
		return new SetLineWidth(num, this);
	}
}
