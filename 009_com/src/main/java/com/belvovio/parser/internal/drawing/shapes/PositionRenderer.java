/*
 * Framed-shape renderer for Shape2 nodes. After the inset layout and text block set up by
 * FramedShapeRenderer, it passes the shape's full, un-inset bounds to the page renderer's
 * setBounds.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.opendocument.objects.graphic.Shape2;

public class PositionRenderer extends FramedShapeRenderer {

    @Override
    protected void renderContent(RenderContext renderContext, OdfNode node) {
        Shape2 shape = TypeHelper.castTo(node, Shape2.class);
        if (shape == null) return;

        renderContext.getPageRenderer().setBounds(shape.getBounds());
    }
}
