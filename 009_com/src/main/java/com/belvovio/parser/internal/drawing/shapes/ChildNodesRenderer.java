/*
 * Renders the child elements of a Container2 node inside one page-renderer group, sending each
 * child to the renderer that GraphicTypeMap returns for it. Before the children run, the shared
 * RenderContext is set to disabled and clipped and a group is begun. The group is closed with
 * endGroup here but is neither committed nor discarded. Non-Container2 nodes, containers with a
 * null or empty child array, and types listed in archUpCurveNames produce nothing.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.fontwork.FontworkShapeNames;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.graphicmap.GraphicTypeMap;
import com.belvovio.parser.internal.opendocument.objects.graphic.Container2;
import com.belvovio.parser.internal.opendocument.objects.graphic.Element2;

public class ChildNodesRenderer extends ElementRenderer {
    @Override
    protected void renderSelf(RenderContext renderContext, OdfNode node) {
        Container2 container = TypeHelper.castTo(node, Container2.class);
        if (container == null) return;
        if (container.getChildren3() == null || container.getChildren3().length == 0) return;

        if (!isExcludedType(container.getType())) {
            // Children may switch these flags back while they render, and code that later ends a
            // group reads them to choose between commit and discard.
            renderContext.setEnabled(false);
            renderContext.setClipped(true);
            renderContext.getPageRenderer().beginGroup();

            for (Element2 node2 : container.getChildren3()) {
                GraphicTypeMap.getEquivalent(node2).render(renderContext, node2);
            }

            renderContext.getPageRenderer().endGroup();
        }

    }

    /**
     * Scans the name list with StringHelper.equalsSafe and returns true on the first match; a type
     * that matches no entry gives false.
     */
    private static boolean isExcludedType(String type) {
        for (String item : FontworkShapeNames.archUpCurveNames) {
            if (StringHelper.equalsSafe(item, type)) {
                return true;
            }
        }

        return false;
    }
}
