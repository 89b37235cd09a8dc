/*
 * Draws with Java2D pure stroke control, which leaves stroke geometry unadjusted, and places
 * shapes itself instead: each shape is transformed by the matrix, optionally shifted by half a
 * pixel, then snapped by ShapeRounding.
 */
package com.belvovio.parser.internal.c.a.s.internal.stroke;

import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.c.a.s.internal.rendering.RenderSettings;
import com.belvovio.parser.internal.c.a.s.internal.matrices.Matrix;
import com.belvovio.parser.internal.c.a.s.internal.geometry.ShapeTransformer;
import com.belvovio.parser.internal.chart.render.internal.rounding.ShapeRounding;

import java.awt.RenderingHints;
import java.awt.Shape;

public class PureStrokeRenderer extends ShapeRendererBase {
    public PureStrokeRenderer(RenderContext context) {
        super(context);
    }

    @Override
    public void applyStrokeHints() {
        this.context.getGraphics().setRenderingHint(
                RenderingHints.KEY_STROKE_CONTROL,
                RenderingHints.VALUE_STROKE_PURE);
    }

    @Override
    public Shape transformShape(Matrix matrix, Shape shape) {
        Shape transformed = normalizeShape(ShapeTransformer.transform(matrix, shape));
        // The context must also be a RenderSettings or the cast throws; its snap-to-grid flag
        // picks full-grid snapping, otherwise half-pixel snapping is used.
        return ((RenderSettings) context).isSnapToGrid()
                ? ShapeRounding.snapShapeToGrid(transformed)
                : ShapeRounding.snapShapeHalfPixel(transformed);
    }
}
