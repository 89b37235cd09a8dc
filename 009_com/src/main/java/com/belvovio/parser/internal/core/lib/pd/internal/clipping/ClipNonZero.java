/*
 * Models the W content operator; rendering makes the processing context's canvas clip with the
 * nonzero winding rule, and createView wraps this container in a ClipPath view tied to the
 * container id.
 */
package com.belvovio.parser.internal.core.lib.pd.internal.clipping;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.core.lib.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.ClipPath;

/**
 * W
 */
public class ClipNonZero extends DrawingContainer {
    public ClipNonZero() {
        super("W", false);
    }

    @Override
    public ContentOperator createView(int containerId) {
        return new ClipPath(containerId, this);
    }

    @Override
    protected void render(ProcessingContext ctx){
        // No operands are read, so the canvas call is the whole effect.
        ctx.getCanvas().clipNonZero();
    }

}
