/*
 * Represents the "BT" content operator. Rendering starts a text object on the context's text
 * state, and createView wraps this operator in a BeginText view at the given index.
 */
package com.belvovio.parser.internal.c.a.pd.internal.textoperators2;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.BeginText;

public class BeginTextOperator extends DrawingContainer
{
    public BeginTextOperator()
    {
        super("BT", false);
    }

    @Override
    protected void render(ProcessingContext context)
    {
        // Only updates the text state and draws nothing itself.
        context.getTextState().beginText();
    }

    @Override
    public ContentOperator createView(int index)
    {
        // The index passed in is stored in the view together with this operator.
        return new BeginText(index, this);
    }
}
