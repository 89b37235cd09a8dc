/*
 * Models the Tr operator as a container with one integer operand, which render stores as the text
 * state's rendering mode. The value constructor appends the operand at index 0, and shouldRender
 * permits rendering only with exactly one operand, so render can read index 0 directly.
 */
package com.belvovio.parser.internal.c.a.pd.internal.textstate;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.vendor.engine.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.vendor.engine.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.pdf.operators.NoOpOperator;

// Tr
public class SetTextRenderingMode extends DrawingContainer
{
	public SetTextRenderingMode()
	{
		super("Tr", false);
	}

	public SetTextRenderingMode(int renderMode)
	{
		this();
		// Stored as an integer object, and render reads it back with toInt.
		this.addElement(new ValueElement("RenderingMode", PdfObjectFactory.createInteger(renderMode)));
	}

	@Override
	protected boolean shouldRender()//override
	{
		// Zero or several operands skip rendering instead of failing on the cast.
		return this.getCount() == 1;
	}


	@Override
	protected void render(ProcessingContext context)//override
	{
		NumberObject lineCap = (NumberObject)this.getItem(0).getValue();
		// The mode is passed through unchecked, so any integer the operand holds reaches the text
		// state.
		context.getGraphicsState().getTextState().setRenderingMode(lineCap.toInt());
	}

	@Override
	public ContentOperator createView(int num)//override
	{
		return new NoOpOperator(num, this);
	}
}
