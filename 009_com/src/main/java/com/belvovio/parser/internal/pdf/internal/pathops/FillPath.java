/*
 * Implements the f content operator, and through the protected constructor also fill operators
 * with another name, such as F in FillPathAlt. render passes the context's recursive flag to the
 * renderer's fill and sets the painted flag only when the render state allows rendering. It then
 * resets the path in every case.
 */
package com.belvovio.parser.internal.pdf.internal.pathops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;

/**
 * Fill path using nonzero winding rule
 */
public class FillPath extends DrawingContainer {

    public FillPath() {
        super("f", false);
    }

    protected FillPath(String op) {
        super(op, false);
    }

    @Override
    protected void render(ProcessingContext processingContext) {
        if (processingContext.getRenderState().shouldRender()) {
            boolean recursive = processingContext.isRecursive();
            processingContext.getRenderer().fill(recursive);
            processingContext.getPathState().setPainted(true);
        }

        processingContext.getRenderer().resetPath();
    }

    @Override
    public ContentOperator createView(int index) {
        return new com.belvovio.parser.internal.core.api.pdf.operators.FillPath(index, this);
    }
}
