/*
 * Implements the s content operator, which closes the current subpath and strokes it. Painting
 * happens only when the render state allows it, and only then is the path marked as painted.
 * resetPath runs either way, so a suppressed paint still resets the path.
 */
package com.belvovio.parser.internal.pdf.internal.pathops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.operators.ClosePathStroke;

/**
 * The class for s (close and stroke path) operator
 */
public class CloseAndStrokePath extends DrawingContainer {

    public CloseAndStrokePath() {
        super("s", false);
    }

    @Override
    protected void render(ProcessingContext processingContext) {
        if (processingContext.getRenderState().shouldRender()) {
            processingContext.getRenderer().closeAndStroke();
            processingContext.getPathState().setPainted(true);
        }

        processingContext.getRenderer().resetPath();
    }

    @Override
    public ContentOperator createView(int index) {
        return new ClosePathStroke(index, this);
    }
}
