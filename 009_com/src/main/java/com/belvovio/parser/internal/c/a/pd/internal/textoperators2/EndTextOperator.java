/*
 * Represents the "ET" content operator. Rendering ends the current text object on the context's
 * text state, and createView wraps this operator in an EndText view at the given index.
 */
package com.belvovio.parser.internal.c.a.pd.internal.textoperators2;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.EndText;

public class EndTextOperator extends DrawingContainer
{
    public EndTextOperator()
    {
        super("ET", false);
    }

    @Override
    protected void render(ProcessingContext context)
    {
        // Only updates the text state and draws nothing itself.
        context.getTextState().endText();
    }


    @Override
    public ContentOperator createView(int index)
    {
        // The index passed in is stored in the view together with this operator.
        return new EndText(index, this);
    }
}
