/*
 * Moves both the path state's current point and the page renderer's own current point to a
 * GraphicFill node's origin. For a relative fill, the origin is first offset by the existing
 * current point.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicFill;

/**
 * Updates current point based on Node's position.
 */
public class ShapeOffsetHandler extends ElementRenderer {
    @Override
    protected void renderSelf(RenderContext context, OdfNode node) {
        GraphicFill gf = TypeHelper.as(node, GraphicFill.class);

        if (gf == null) {
            return;
        }

        // The offset is written into the PointF that getOrigin returns, and that same object
        // becomes the current point.
        PointF p = gf.getOrigin();

        // Relative positions are offset by the current point.
        if (!gf.isAbsolute()) {
            // An origin of (3, 4) with a current point of (10, 20) gives (13, 24).
            p.setX(p.getX() + context.getPageRenderer().getPathState().getCurrentPoint().getX());
            p.setY(p.getY() + context.getPageRenderer().getPathState().getCurrentPoint().getY());
        }

        context.getPageRenderer().getPathState().setCurrentPoint(p);
        context.getPageRenderer().setCurrentPoint(p);
    }
}
