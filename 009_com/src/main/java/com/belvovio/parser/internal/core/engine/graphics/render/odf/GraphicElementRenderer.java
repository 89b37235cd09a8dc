/*
 * Acts only on nodes that cast to a graphic named object, and for those it only resets the page
 * renderer's current state transform to a new Matrix.
 */
package com.belvovio.parser.internal.core.engine.graphics.render.odf;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicNamedObject;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class GraphicElementRenderer extends ElementRenderer {
    @Override
    protected void renderSelf(
        RenderContext context,
        OdfNode node) {
        GraphicNamedObject element = TypeHelper.CastTo(node, GraphicNamedObject.class);

        if (element == null)
            return;

        context.getPageRenderer().state().setTransform(new Matrix());
    }
}
