/*
 * Models the DP operator: rendering does nothing, and the container only supplies a
 * MarkedContentOperator view through createView.
 */
package com.belvovio.parser.internal.core.lib.pd.internal.markedcontent;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.core.lib.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.MarkedContentOperator;

/**
 * DP
 */
public class DesignatedPoint extends DrawingContainer {
    public DesignatedPoint() {
        super("DP", false);
    }

    @Override
    protected void render(ProcessingContext ctx) {
    }

    @Override
    public ContentOperator createView(int containerId) {
        return new MarkedContentOperator(containerId, this);
    }

}
