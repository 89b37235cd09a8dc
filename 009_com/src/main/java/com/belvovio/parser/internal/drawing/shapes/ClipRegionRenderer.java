/*
 * Draws the embedded data of an Embedding node as an image that fills the rectangle currently
 * stored as the RenderContext offset. Nodes that are not Embedding, or that carry null data, draw
 * nothing.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.opendocument.objects.graphic.Embedding;

public class ClipRegionRenderer extends ElementRenderer {
    @Override
    protected void renderSelf(RenderContext renderContext, OdfNode node) {
        Embedding embedding = TypeHelper.castTo(node, Embedding.class);
        if (embedding == null) return;

        if (embedding.getData() != null) {
            // The location and size of the offset go into a new RectangleF object, so drawImage is
            // not handed the context's own rectangle.
            RectangleF bounds1 = renderContext.getOffset();
            PointF location = bounds1.getLocation();
            renderContext.getPageRenderer().drawImage(new RectangleF(location, bounds1.getSize()), embedding.getData());
        }
    }
}
