/*
 * Models the Tz operator as a container with one numeric operand, which render copies into the
 * text state's horizontal scale. The value constructor appends the operand at index 0, and
 * shouldRender allows rendering only when exactly one operand is held, so the cast in render has
 * an element to read.
 */
package com.belvovio.parser.internal.c.a.pd.internal.textstate;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.vendor.engine.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.vendor.engine.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.pdf.operators.SetMiterLimit;

// Tz
public class SetHorizontalScale extends DrawingContainer
{
	public SetHorizontalScale()
	{
		super("Tz", false);
	}

	public SetHorizontalScale(double scale)
	{
		this();
		// Added after this() so the operator name is set before the operand.
		this.addElement(new ValueElement("Scale", PdfObjectFactory.createNumber(scale)));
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
		// The value is passed through as a double with no range check.
		context.getGraphicsState().getTextState().setHorizontalScale(lineWidth.toDouble());
	}

	@Override
	public ContentOperator createView(int num)//override
	{
		return new SetMiterLimit(num, this);
	}
}
