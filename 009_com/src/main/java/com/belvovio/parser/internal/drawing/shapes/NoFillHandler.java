/*
 * Sets the context's enabled flag to false. If this runs inside a group, GroupHandler then strokes
 * the path instead of filling it.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;

/**
 * Shape is not filled.
 */
public class NoFillHandler extends ElementRenderer {
    @Override
    protected void renderSelf(RenderContext context, OdfNode node) {
        context.setEnabled(false);
    }
}
