/*
 * Base for node renderers: render draws a node in a fixed order, first its own content, then each
 * child through the renderer the type map returns for it, then an overlay hook that does nothing
 * by default.
 */
package com.belvovio.parser.internal.core.engine.graphics.render.odf;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.graphicmap.GraphicTypeMap;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Iterator;

public abstract class ElementRenderer {
    public void render(
        RenderContext context,
        OdfNode node) {
        renderSelf(context, node);
        renderChildren(context, node);
        renderOverlay(context, node);
    }

    protected abstract void renderSelf(
        RenderContext context,
        OdfNode node);

    protected void renderOverlay(
        RenderContext context,
        OdfNode node) {
    }

    protected void renderChildren(
        RenderContext context,
        OdfNode node) {
        Iterator iterator = node.getChildren().getEnumerator();
        try {
            while (iterator.hasNext()) {
                OdfNode child = (OdfNode) iterator.next();
                ElementRenderer renderer = GraphicTypeMap.getEquivalent(child);
                // Children with no mapped renderer are skipped, and the rest recurse through
                // render, so the whole subtree is drawn depth first.
                if (renderer != null)
                    renderer.render(context, child);
            }
        } finally {
            // Disposal sits in finally so the iterator is released even when a child's rendering
            // throws.
            if (TypeHelper.Is(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }
}
