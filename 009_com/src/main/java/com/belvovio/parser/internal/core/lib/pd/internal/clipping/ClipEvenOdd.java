/*
 * Models the W* content operator; rendering makes the processing context's canvas clip with the
 * even-odd rule, and createView wraps this container in a FillOperator view tied to the container
 * id.
 */
package com.belvovio.parser.internal.core.lib.pd.internal.clipping;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.core.lib.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.FillOperator;

/**
 * W*
 */
public class ClipEvenOdd extends DrawingContainer {
    public ClipEvenOdd() {
        super("W*", false);
    }

    @Override
    public ContentOperator createView(int containerId) {
        return new FillOperator(containerId, this);
    }

    @Override
    protected void render(ProcessingContext ctx) {
        // No operands are read, so the canvas call is the whole effect.
        ctx.getCanvas().clipEvenOdd();
    }

}
