/*
 * Implements the n content operator, which ends the current path without painting it. render calls
 * the renderer's endPath with no render-state check and does not set the painted flag, unlike the
 * fill and stroke operators in this package.
 */
package com.belvovio.parser.internal.pdf.internal.pathops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.core.api.pdf.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;

/**
 * The class for n (end path) operator
 */
public class EndPath extends DrawingContainer {

    public EndPath() {
        super("n", false);
    }

    @Override
    protected void render(ProcessingContext processingContext) {
        processingContext.getRenderer().endPath();
    }

    @Override
    public ContentOperator createView(int index) {
        return new com.belvovio.parser.internal.core.api.pdf.operators.EndPath(index, this);
    }
}
