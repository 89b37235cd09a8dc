/*
 * Selects Java2D stroke normalization: paint() in ShapeRendererBase registers this renderer and
 * then sets KEY_STROKE_CONTROL to VALUE_STROKE_NORMALIZE, while shapes are transformed by the
 * matrix alone.
 */
package com.belvovio.parser.internal.c.a.s.internal.stroke;

import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.c.a.s.internal.matrices.Matrix;
import com.belvovio.parser.internal.c.a.s.internal.geometry.ShapeTransformer;

import java.awt.RenderingHints;
import java.awt.Shape;

public class NormalizeStrokeRenderer extends ShapeRendererBase {
    public NormalizeStrokeRenderer(RenderContext context) {
        super(context);
    }

    @Override
    public void applyStrokeHints() {
        this.context.getGraphics().setRenderingHint(
                RenderingHints.KEY_STROKE_CONTROL,
                RenderingHints.VALUE_STROKE_NORMALIZE);
    }

    @Override
    public Shape transformShape(Matrix matrix, Shape shape) {
        // No half-pixel shift or grid snapping happens here, unlike in PureStrokeRenderer.
        return ShapeTransformer.transform(matrix, shape);
    }
}
