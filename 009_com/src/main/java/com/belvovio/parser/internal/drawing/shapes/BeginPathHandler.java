/*
 * Sets the context's enabled flag, which GroupHandler reads to choose fill over stroke, and begins
 * a new path on the page renderer.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;

/**
 * Starts recording new graphics path.
 */
public class BeginPathHandler extends ElementRenderer {
    @Override
    protected void renderSelf(RenderContext context, OdfNode node) {
        context.setEnabled(true);
        context.getPageRenderer().beginPath();
    }
}
