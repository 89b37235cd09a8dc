/*
 * Framed-shape renderer for Annotation2 nodes. After the inset layout from FramedShapeRenderer, it
 * only moves the drawing position to the location of the annotation bounds and draws nothing
 * itself.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.opendocument.objects.graphic.Annotation2;

public class ImageRenderer extends FramedShapeRenderer {

    @Override
    protected void renderContent(RenderContext renderContext, OdfNode node) {
        Annotation2 annotation = TypeHelper.castTo(node, Annotation2.class);
        if (annotation == null) return;

        renderContext.getPageRenderer().getState().setPosition(annotation.getBounds().getLocation());
    }
}
