/*
 * Clips the page renderer to a path through a Polyline node's points. A node that is not a
 * Polyline leaves the clip unchanged, and nothing is drawn.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.opendocument.objects.graphic.Polyline;

/**
 * Renders shapes's clipping path.
 */
public class ClipPathHandler extends FramedShapeRenderer {
    @Override
    protected void renderContent(RenderContext context, OdfNode node) {
        Polyline p = TypeHelper.as(node, Polyline.class);

        if (p == null) {
            return;
        }

        context.getPageRenderer().clipPath(p.getPoints());
    }
}
