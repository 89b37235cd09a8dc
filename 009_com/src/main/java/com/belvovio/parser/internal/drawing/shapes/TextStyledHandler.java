/*
 * Base for the text handlers. renderSelf swaps in a node's own format, applies its brush, pen,
 * font and color, and then calls layoutContent. renderOverlay calls prepare and then puts back the
 * format that was active before. The earlier format is held in one instance field, so a second
 * renderSelf on the same instance before the matching renderOverlay overwrites it.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.PageRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.opendocument.objects.GraphicFormat;
import com.belvovio.parser.internal.opendocument.objects.graphic.Shape2;

abstract class TextStyledHandler extends ElementRenderer {
    /**
     * Set only when a node carries its own format; otherwise it keeps the value from an earlier
     * call.
     */
    private GraphicFormat savedStyle;

    @Override
    protected void renderSelf(RenderContext context, OdfNode node) {
        Shape2 s = TypeHelper.as(node, Shape2.class);

        if (s == null) {
            return;
        }

        GraphicFormat style = s.getFormat();

        if (style != null) {
            this.savedStyle = context.getObjects();
            context.setObjects(style);
            applyStyle(context.getPageRenderer(), style);
        }

        layoutContent(context, node);
    }

    @Override
    protected void renderOverlay(RenderContext context, OdfNode node) {
        prepare(context, node);

        // Without a saved format the restore is skipped, but prepare has already run.
        if (this.savedStyle == null) {
            return;
        }

        applyStyle(context.getPageRenderer(), this.savedStyle);
        context.setObjects(savedStyle);
    }

    protected abstract void layoutContent(RenderContext context, OdfNode node);

    protected void prepare(RenderContext context, OdfNode node) {
        // Nothing.
    }

    /**
     * A null format is ignored, so the renderer keeps its current brush, pen, font and color.
     */
    private void applyStyle(PageRenderer pageRenderer, GraphicFormat style) {
        if (style == null) {
            return;
        }

        pageRenderer.setBrush(style.getBrush());
        pageRenderer.setPen(style.getPen());
        pageRenderer.setFont(style.getFont());
        pageRenderer.setColor(style.getColor());
    }
}
