/*
 * Models the TL operator as a container with one numeric operand, which render writes into the
 * text state as the leading. The value constructor appends that operand at index 0, and
 * shouldRender permits rendering only when exactly one operand is present, which keeps the read in
 * render in bounds.
 */
package com.belvovio.parser.internal.c.a.pd.internal.textstate;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.vendor.engine.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.vendor.engine.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;

// TL
public class SetTextLeading extends DrawingContainer
{
public SetTextLeading()
{
	super("TL", false);
}

public SetTextLeading(double leading)
{
	this();
	// Appended after this() so the operand sits at index 0.
	this.addElement(new ValueElement("Leading", PdfObjectFactory.createNumber(leading)));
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
	context.getGraphicsState().getTextState().setLeading(lineWidth.toDouble());
}

@Override
public ContentOperator createView(int num)//override
{
	return new com.belvovio.parser.internal.vendor.engine.pd.operators.SetTextLeading(num, this);
}
}
