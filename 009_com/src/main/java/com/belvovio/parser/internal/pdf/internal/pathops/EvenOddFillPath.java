/*
 * Implements the f* content operator, which fills the current path with the even-odd rule. If the
 * render state allows rendering, fillEvenOdd paints and the path is flagged as painted, and the
 * path is then reset regardless. createView exposes the operator through a ColorSpaceOperator view
 * at the given index.
 */
package com.belvovio.parser.internal.pdf.internal.pathops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.core.api.pdf.operators.ColorSpaceOperator;

/**
 * The class for f* (Even-Odd fill path) operator
 */
public class EvenOddFillPath extends DrawingContainer {

    public EvenOddFillPath() {
        super("f*", false);
    }

    @Override
    protected void render(ProcessingContext processingContext) {
        if (processingContext.getRenderState().shouldRender()) {
            processingContext.getRenderer().fillEvenOdd();
            processingContext.getPathState().setPainted(true);
        }

        processingContext.getRenderer().resetPath();
    }

    @Override
    public ContentOperator createView(int index) {
        return new ColorSpaceOperator(index, this);
    }
}
