/*
 * Implements the b* content operator, which closes the path, fills it with the even-odd rule and
 * then strokes it. When the render state allows rendering, the renderer paints and the path state
 * is flagged as painted. resetPath runs unconditionally afterwards, whether or not anything was
 * drawn.
 */
package com.belvovio.parser.internal.pdf.internal.pathops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.operators.CloseFillStrokeEvenOdd;

/**
 * The class for b* (Even-Odd close, fill and stroke path) operator
 */
public class CloseEvenOddFillAndStrokePath extends DrawingContainer {

    public CloseEvenOddFillAndStrokePath() {
        super("b*", false);
    }

    @Override
    protected void render(ProcessingContext processingContext) {
        if (processingContext.getRenderState().shouldRender()) {
            processingContext.getRenderer().closeFillAndStrokeEvenOdd();
            processingContext.getPathState().setPainted(true);
        }

        processingContext.getRenderer().resetPath();
    }

    @Override
    public ContentOperator createView(int index) {
        return new CloseFillStrokeEvenOdd(index, this);
    }
}
