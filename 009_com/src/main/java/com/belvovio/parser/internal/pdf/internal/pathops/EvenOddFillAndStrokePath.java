/*
 * Implements the B* content operator, which fills the current path with the even-odd rule and then
 * strokes it; unlike b*, no close step is requested from the renderer. The paint and the painted
 * flag depend on the render state, and resetPath runs afterwards in either case. createView wraps
 * the operator in a ColorOperator2 view.
 */
package com.belvovio.parser.internal.pdf.internal.pathops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.operators.ColorOperator2;

/**
 * The class for B* (Even-Odd fill and stroke path) operator
 */
public class EvenOddFillAndStrokePath extends DrawingContainer {

    public EvenOddFillAndStrokePath() {
        super("B*", false);
    }

    @Override
    protected void render(ProcessingContext processingContext) {
        if (processingContext.getRenderState().shouldRender()) {
            processingContext.getRenderer().fillAndStrokeEvenOdd();
            processingContext.getPathState().setPainted(true);
        }

        processingContext.getRenderer().resetPath();
    }

    @Override
    public ContentOperator createView(int index) {
        return new ColorOperator2(index, this);
    }
}
