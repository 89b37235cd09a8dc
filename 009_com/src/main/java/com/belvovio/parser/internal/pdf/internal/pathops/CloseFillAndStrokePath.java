/*
 * Implements the b content operator, which closes, fills and strokes the current path. The
 * renderer call and the painted flag are both skipped when the render state says not to render.
 * resetPath still runs in both cases, so the path is reset whether or not anything was drawn.
 */
package com.belvovio.parser.internal.pdf.internal.pathops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.operators.CloseFillStroke;

/**
 * The class for b (close fill and stroke path) operator
 */
public class CloseFillAndStrokePath extends DrawingContainer {

    public CloseFillAndStrokePath() {
        super("b", false);
    }

    @Override
    protected void render(ProcessingContext processingContext) {
        if (processingContext.getRenderState().shouldRender()) {
            processingContext.getRenderer().closeFillAndStroke();
            processingContext.getPathState().setPainted(true);
        }

        processingContext.getRenderer().resetPath();
    }

    @Override
    public ContentOperator createView(int index) {
        return new CloseFillStroke(index, this);
    }
}
