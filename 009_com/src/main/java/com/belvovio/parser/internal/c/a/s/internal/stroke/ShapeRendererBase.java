/*
 * Base for stroke renderers: paint() first registers the renderer on the context's Graphics under
 * RenderKeys.RENDERER_KEY, then lets subclasses set stroke hints; transformShape and
 * normalizeShape map shapes before drawing, with normalization switched by the context's
 * RenderSettings.
 */
package com.belvovio.parser.internal.c.a.s.internal.stroke;

import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.c.a.s.internal.rendering.RenderKeys;
import com.belvovio.parser.internal.c.a.s.internal.rendering.RenderSettings;
import com.belvovio.parser.internal.c.a.s.internal.geometry.ShapeTransformer;
import com.belvovio.parser.internal.c.a.s.internal.matrices.Matrix;

import java.awt.Shape;

public class ShapeRendererBase {
    private static final Matrix halfPixelShift = new Matrix(1f, 0f, 0f, 1f, 0.5f, 0.5f);
    protected final RenderContext context;

    public ShapeRendererBase(RenderContext context) {
        this.context = context;
    }

    /**
     * Final, so registration always comes before the subclass stroke hint.
     */
    public final void paint() {
        applyRenderingHints();
        applyStrokeHints();
    }

    public Shape transformShape(Matrix matrix, Shape shape) {
        return ShapeTransformer.transform(matrix, shape);
    }

    protected void applyRenderingHints() {
        if (context != null) {
            context.getGraphics().setRenderingHint(RenderKeys.RENDERER_KEY, this);
        }
    }

    protected void applyStrokeHints() {
    }

    public Shape normalizeShape(Shape shape) {
        if (needsNormalization()) {
            return ShapeTransformer.transform(halfPixelShift, shape);
        }
        return shape;
    }

    protected boolean needsNormalization() {
        // Requires the context to be a RenderSettings; a null context throws NullPointerException
        // here, although applyRenderingHints tolerates null.
        return ((RenderSettings) context).isNormalizationEnabled();
    }
}
