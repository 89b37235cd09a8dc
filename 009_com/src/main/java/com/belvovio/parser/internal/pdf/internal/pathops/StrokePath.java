/*
 * Implements the S content operator, which strokes the current path without closing it. Stroking
 * and the painted flag depend on the render state, while resetPath always runs last, so a path
 * suppressed by the render state is reset the same way as a painted one.
 */
package com.belvovio.parser.internal.pdf.internal.pathops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;

/**
 * The class for S (stroke path) operator
 */
public class StrokePath extends DrawingContainer {

    public StrokePath() {
        super("S", false);
    }

    @Override
    protected void render(ProcessingContext processingContext) {
        if (processingContext.getRenderState().shouldRender()) {
            processingContext.getRenderer().stroke();
            processingContext.getPathState().setPainted(true);
        }

        processingContext.getRenderer().resetPath();
    }

    @Override
    public ContentOperator createView(int index) {
        return new com.belvovio.parser.internal.core.api.pdf.operators.StrokePath(index, this);
    }
}
