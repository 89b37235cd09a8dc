/*
 * Sets the context's clipped flag to false and changes no other state, so the path and the page
 * renderer stay as they are.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;

/**
 * Shape is not stroked.
 */
public class NoStrokeHandler extends ElementRenderer {
    @Override
    protected void renderSelf(RenderContext context, OdfNode node) {
        context.setClipped(false);
    }
}
