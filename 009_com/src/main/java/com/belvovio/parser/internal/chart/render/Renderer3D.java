/*
 * Bundles four drawers that all share one RenderLayer, built from the context, the annotation
 * scale and the repaint flag. Each drawing method converts its RectangleF to a rectangle and hands
 * it to one drawer. setEnabled switches all four drawers together, and release frees the shared
 * layer.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.chart.render.core.internal.drawing2d.GraphicsPath;

class Renderer3D {
    private RenderLayer layer;
    private LineDrawer lineDrawer;
    private LineEndRenderer shapeDrawer;
    private ImageDrawer imageDrawer;
    private PathDrawer pathDrawer;

    public Renderer3D(RenderContext context, float annotationScale, boolean fullRepaint) {
        this.layer = new RenderLayer(context, annotationScale, fullRepaint);
        this.lineDrawer = new LineDrawer(this.layer);
        this.shapeDrawer = new LineEndRenderer(this.layer);
        this.imageDrawer = new ImageDrawer(this.layer);
        this.pathDrawer = new PathDrawer(this.layer);
    }

    public final boolean hitTest(RectangleF bounds, LeaderLinesShapeImpl shape, float weight) {
        return this.lineDrawer.hitTest(bounds.toRectangle(), shape, weight);
    }

    /**
     * This goes to the LineEndRenderer's drawLineEnds, not to the image drawer.
     */
    public final void drawText(RectangleF rect, FillFormat fill, StrokeFormat stroke, GraphicsPath shape, float weight, float ls) {
        this.shapeDrawer.drawLineEnds(rect.toRectangle(), fill, stroke, shape, weight, ls);
    }

    /**
     * This is the only method that passes a texture scale, and the image drawer handles it.
     */
    public final void drawClippedText(RectangleF rect, FillFormat fill, StrokeFormat stroke, GraphicsPath shape, float weight, float ls, TextureScale textureRatio) {
        this.imageDrawer.draw(rect.toRectangle(), fill, stroke, shape, weight, ls, textureRatio);
    }


    public final void drawPath(ShapePath path, RectangleF bounds, FillFormat fill) {
        this.pathDrawer.drawPath(path, bounds.toRectangle(), fill);
    }


    /**
     * Call this once drawing is finished, since all four drawers share the layer.
     */
    public final void release() {
        this.layer.release();
    }

    public final void setEnabled(boolean value) {
        this.lineDrawer.setEnabled(value);
        this.shapeDrawer.setEnabled(value);
        this.imageDrawer.setEnabled(value);
        this.pathDrawer.setEnabled(value);
    }
}
