/*
 * Moves the path state's current point to the location of the context offset. Later relative
 * shapes, such as those in ArcHandler and ShapeOffsetHandler, are then placed from there.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;

/**
 * Changes the current point position to a new location.
 */
public class CurrentPointHandler extends ElementRenderer {
    @Override
    protected void renderSelf(RenderContext context, OdfNode node) {
        context.getPageRenderer().getPathState().setCurrentPoint(context.getOffset().getLocation());
    }
}
