/*
 * Carries the state that every element renderer shares during a pass: one PageRenderer that owns
 * the output canvas tree, the graphic format, and flags and geometry set by callers. applyElements
 * drives the pass by giving each cached page node to the renderer the type map returns for it.
 */
package com.belvovio.parser.internal.core.engine.graphics.render.odf;

import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.GraphicFormat;
import com.belvovio.parser.internal.graphicmap.GraphicTypeMap;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.CachedPagesProvider;

public class RenderContext {
    /**
     * One page renderer serves the whole pass, so styles and the current canvas carry over from
     * one element to the next.
     */
    private final PageRenderer pageRenderer = new PageRenderer();
    private GraphicFormat objects = new GraphicFormat();
    private PathHolder clipHolder = new PathHolder();
    private boolean shown = true;

    private boolean enabled;
    private PointF[] points;
    private RectangleF offset = new RectangleF();
    private boolean clipped;
    private SizeF margin = new SizeF();

    public PageRenderer getPageRenderer() {
        return pageRenderer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        points = value;
    }

    public RectangleF getOffset() {
        // Offset and margin are copied on get and on set, so callers cannot change the stored
        // values through a reference they hold.
        return offset.copy();
    }

    public void setOffset(RectangleF value) {
        offset = value.copy();
    }

    public boolean isClipped() {
        return clipped;
    }

    public void setClipped(boolean value) {
        clipped = value;
    }

    public SizeF getMargin() {
        return margin.copy();
    }

    public void setMargin(SizeF value) {
        margin = value.copy();
    }

    public GraphicFormat getObjects() {
        return objects;
    }

    public void setObjects(GraphicFormat objects) {
        this.objects = objects;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean value) {
        shown = value;
    }

    public void applyElements(CachedPagesProvider elements) {
        for (OdfNode node : elements.getCachedPages()) {
            // The renderer is used without the null check that renderChildren makes, so every page
            // node needs a mapped renderer.
            ElementRenderer renderer = GraphicTypeMap.getEquivalent(node);
            renderer.render(this, node);
        }
    }
}
