/*
 * Renders each child of a GraphicContainer through the renderer that GraphicTypeMap maps to it.
 * The children run inside a saved graphics state, and the path they built is then filled or
 * stroked.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphicmap.GraphicTypeMap;
import com.belvovio.parser.internal.opendocument.objects.graphic.Element2;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicContainer;

/**
 * Renders group of shapes.
 */
public class GroupHandler extends FramedShapeRenderer {
    @Override
    protected void renderContent(RenderContext context, OdfNode node) {
        GraphicContainer gc = TypeHelper.as(node, GraphicContainer.class);

        if (gc == null) {
            return;
        }

        // A null or empty child list returns before the state is saved, so nothing is filled or
        // stroked.
        if (gc.getChildren5() == null || gc.getChildren5().length == 0) {
            return;
        }

        context.getPageRenderer().saveState();
        // The flag is cleared before the children run, so the group is filled only if a child such
        // as BeginPathHandler sets it again; otherwise it is stroked.
        context.setEnabled(false);

        for (Element2 e : gc.getChildren5()) {
            GraphicTypeMap.getEquivalent(e).render(context, e);
        }

        context.getPageRenderer().restoreState();

        if (context.isEnabled()) {
            context.getPageRenderer().fillPath();
        } else {
            context.getPageRenderer().strokePath();
        }
    }
}
