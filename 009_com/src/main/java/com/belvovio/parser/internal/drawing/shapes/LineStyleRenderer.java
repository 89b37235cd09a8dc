/*
 * Adds a Bezier segment built from an Anchor node's position to the page renderer. Locked anchors
 * use drawBezierReversed and all other anchors use drawBezierFromCurrent, while nodes that are not
 * Anchor are ignored.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.opendocument.objects.graphic.Anchor;

public class LineStyleRenderer extends ElementRenderer {

    @Override
    protected void renderSelf(RenderContext renderContext, OdfNode node) {
        Anchor anchor = TypeHelper.castTo(node, Anchor.class);
        if (anchor == null) return;

        // Unlike the path renderers in this package, this method does not update the draw state
        // position.
        if (anchor.isLocked())
            renderContext.getPageRenderer().drawBezierReversed(anchor.getPosition());
        else
            renderContext.getPageRenderer().drawBezierFromCurrent(anchor.getPosition());
    }

}
