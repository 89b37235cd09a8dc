/*
 * Implements the B content operator, which fills the current path with the nonzero winding rule
 * and then strokes it. The renderer paints, and the painted flag is set, only when the render
 * state permits. resetPath follows in both cases, whether or not anything was painted.
 */
package com.belvovio.parser.internal.pdf.internal.pathops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.operators.FillStrokePath;

/**
 * The class for B (fill and stroke path) operator
 */
public class FillAndStrokePath extends DrawingContainer {

    public FillAndStrokePath() {
        super("B", false);
    }

    @Override
    protected void render(ProcessingContext processingContext) {
        if (processingContext.getRenderState().shouldRender()) {
            processingContext.getRenderer().fillAndStroke();
            processingContext.getPathState().setPainted(true);
        }

        processingContext.getRenderer().resetPath();
    }

    @Override
    public ContentOperator createView(int index) {
        return new FillStrokePath(index, this);
    }
}
