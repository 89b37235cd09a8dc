/*
 * Clips the page renderer to a closed polygon built from a Polygon node's points. A node that is
 * not a Polygon leaves the clip unchanged.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.opendocument.objects.graphic.Polygon;

/**
 * Renders shapes's clipping path.
 */
public class ClipMaskHandler extends FramedShapeRenderer {
    @Override
    protected void renderContent(RenderContext context, OdfNode node) {
        Polygon p = TypeHelper.as(node, Polygon.class);

        if (p == null) {
            return;
        }

        context.getPageRenderer().clipPolygon(p.getPoints());
    }
}
