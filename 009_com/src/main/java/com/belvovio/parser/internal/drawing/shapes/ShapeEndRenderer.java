/*
 * Closes the current page-renderer group for a Frame node and immediately opens a new one, with
 * the context reset to disabled and clipped. The closed group is committed as a group when enabled
 * and clipped, and committed as an overlay when enabled but not clipped. It is discarded when
 * disabled and clipped, and it is neither committed nor discarded when both flags are false.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.opendocument.objects.graphic.Frame;

public class ShapeEndRenderer extends ElementRenderer {
    @Override
    protected void renderSelf(RenderContext renderContext, OdfNode node) {
        Frame frame = TypeHelper.castTo(node, Frame.class);
        if (frame == null) return;

        renderContext.getPageRenderer().endGroup();
        if (renderContext.isEnabled()) {
            if (renderContext.isClipped())
                renderContext.getPageRenderer().commitGroup();
            else
                renderContext.getPageRenderer().commitOverlay();
        } else {
            if (renderContext.isClipped())
                renderContext.getPageRenderer().discardGroup();
        }

        renderContext.setEnabled(false);
        renderContext.setClipped(true);
        renderContext.getPageRenderer().beginGroup();
    }
}
