/*
 * Renders a GraphicGroup by opening a page-renderer group, rendering each child through the
 * renderer GraphicTypeMap picks for it, and then closing the group. The enabled flag is cleared
 * before the children run. If a child sets it again, the group is committed, with the fill brush
 * applied first when one exists; otherwise the group is discarded. A null or empty child array
 * skips all of this, so no group is begun.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.graphicmap.GraphicTypeMap;
import com.belvovio.parser.internal.opendocument.objects.graphic.Element2;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicGroup;

public class GroupRenderer extends ElementRenderer {

    @Override
    protected void renderSelf(RenderContext renderContext, OdfNode node) {
        GraphicGroup group = TypeHelper.castTo(node, GraphicGroup.class);
        if (group == null) return;
        Element2[] children = group.getChildren4();
        if (children == null || children.length == 0) return;

        renderContext.getPageRenderer().beginGroup();
        renderContext.setEnabled(false);

        for (Element2 child : children) {
            GraphicTypeMap.getEquivalent(child).render(renderContext, child);
        }

        renderContext.getPageRenderer().endGroup();
        if (renderContext.isEnabled()) {
            if (renderContext.getObjects() != null && renderContext.getObjects().getFill() != null) {
                renderContext.getPageRenderer().setBrush(renderContext.getObjects().getFill().getBrush());
            }

            renderContext.getPageRenderer().commitGroup();
        } else {
            renderContext.getPageRenderer().discardGroup();
        }

    }
}
