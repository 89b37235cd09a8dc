/*
 * Models the EMC operator; rendering closes the context's current marked content and then notifies
 * the render state's dispatcher with the context, and createView wraps the container in an
 * EndMarkedContentOperator.
 */
package com.belvovio.parser.internal.core.lib.pd.internal.markedcontent;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.core.lib.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.EndMarkedContentOperator;

/**
 * EMC
 */
public class EndMarkedContent extends DrawingContainer {
    public EndMarkedContent() {
        super("EMC", false);
    }

    @Override
    protected void render(ProcessingContext ctx) {
        // Closing comes first, so anything reached through the dispatch already sees the marked
        // content closed.
        ctx.closeMarkedContent();
        ctx.getRenderState().getDispatcher().dispatch(ctx);
    }

    @Override
    public ContentOperator createView(int containerId) {
        return new EndMarkedContentOperator(containerId, this);
    }
}
