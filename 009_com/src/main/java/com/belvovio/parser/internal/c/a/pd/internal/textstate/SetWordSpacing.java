/*
 * Models the Tw operator as a container with one numeric operand, which render applies as the word
 * spacing of the current text state. The value constructor appends the operand at index 0, and
 * shouldRender allows rendering only with exactly one operand, so the cast and index in render
 * always find it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.textstate;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.vendor.engine.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.vendor.engine.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.pdf.operators.SetMiterLimit2;

// Tw
public class SetWordSpacing extends DrawingContainer
{
	public SetWordSpacing()
	{
		super("Tw", false);
	}

	public SetWordSpacing(double wordSpace)
	{
		this();
		// Appended after this() so the operand lands at index 0.
		this.addElement(new ValueElement("space", PdfObjectFactory.createNumber(wordSpace)));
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
		// The number is passed on as a double with no range check.
		context.getGraphicsState().getTextState().setWordSpacing(lineWidth.toDouble());
	}

	@Override
	public ContentOperator createView(int num)//override
	{
		return new SetMiterLimit2(num, this);
	}
}
