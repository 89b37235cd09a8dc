/*
 * Adds a RoundedRectangle node's bounds to the page renderer's path. A radius of exactly zero
 * gives a plain rectangle; any other radius gives a rounded one.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.opendocument.objects.graphic.RoundedRectangle;

/**
 * Adds a rectangle or a rounded rectangle.
 */
public class StrokeWidthHandler extends FramedShapeRenderer {
    @Override
    protected void renderContent(RenderContext context, OdfNode node) {
        RoundedRectangle rr = TypeHelper.as(node, RoundedRectangle.class);

        if (rr == null) {
            return;
        }

        if (rr.getRadius() == 0) {
            context.getPageRenderer().addRect(rr.getBounds());
        } else {
            // The corner size is the radius doubled in both directions, so radius 5 gives a 10 by
            // 10 corner.
            context.getPageRenderer().addRoundedRect(rr.getBounds(), new SizeF(rr.getRadius() * 2, rr.getRadius() * 2));
        }
    }
}
