/*
 * Copies a pen's settings onto a 2D canvas context: line width, color, cap, join, stroke paint and
 * dash pattern. The canvas transform is read only to keep the width at least one device pixel.
 * Dash lengths and offset are given in line widths and multiplied by that width, so the width must
 * be computed before either pen or dashes are applied.
 */
package com.belvovio.parser.internal.c.a.i.t.dashing;

import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.brush.BrushPaintFactory;
import com.belvovio.parser.internal.c.a.i.t.context2.CanvasContext2D;
import com.belvovio.parser.internal.c.a.i.t.helper.CodeMapper;
import com.belvovio.parser.internal.c.a.i.t.helper.MatrixHelper;
import com.belvovio.parser.internal.c.a.i.t.paint.Bounds;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class StrokeRenderer {

    private final BrushPaintFactory brushStyles;
    private final CanvasContext2D canvasContext;

    public StrokeRenderer(BrushPaintFactory brushStyleProvider, CanvasContext2D canvasContext) {

        if (brushStyleProvider == null) {
            throw new ArgumentNullException2("brushStyleProvider");
        }
        if (canvasContext == null) {
            throw new ArgumentNullException2("canvasContext");
        }

        this.brushStyles = brushStyleProvider;
        this.canvasContext = canvasContext;
    }

    /**
     * The width is computed once and passed to both later steps, so the line width and the dash
     * scaling always agree.
     */
    public final void render(Bounds bounds) {
        if (bounds == null) {
            throw new ArgumentNullException2("pen");
        }
        float width = computeWidth(bounds);
        applyPen(bounds, width);
        applyDashes(bounds, width);
    }

    /**
     * Returns true only when a transform is present and MatrixHelper reports a non-zero scale, so
     * the width can be corrected safely in device space.
     */
    private static boolean hasDashPattern(Matrix transform) {
        return transform != null && MatrixHelper.hasNonZeroScale(transform);
    }

    private static float[] getScaledDashArray(Bounds bounds, float scale) {
        return scaleDashArray(DashPatterns.getDashArray(bounds), scale);
    }

    /**
     * Builds a new array, so the shared arrays in DashPatterns are never changed, and takes
     * absolute values so a negative width or length cannot give negative dashes.
     */
    private static float[] scaleDashArray(float[] dashes, float scale) {
        float[] scaled = new float[dashes.length];
        for (int i = 0; i < scaled.length; i++) {
            scaled[i] = MathHelper.abs(dashes[i] * scale);
        }

        return scaled;
    }

    // Keeps the stroke at least one device pixel wide under the current transform.
    private float computeWidth(Bounds bounds) {
        // With no transform, or a zero scale, the pen width is only clamped to at least 1.
        if (!hasDashPattern(this.canvasContext.getTransform())) {
            return MathHelper.max(bounds.getWidth(), 1f);
        }

        Matrix transform = MatrixHelper.getScaleOnly(this.canvasContext.getTransform());
        if (MatrixHelper.getScaledLength(transform, bounds.getWidth()) >= 1) {
            return bounds.getWidth();
        }

        // If the scale-only transform maps a width of 1 to 0.5, the scaled length is below 1, so
        // the width becomes the inverse-scaled length of one device pixel, which is 2 in that
        // case.
        return MatrixHelper.getScaledLength(transform.getInverse(), 1f);
    }

    private void applyPen(Bounds bounds, float width) {
        this.canvasContext.fill(bounds.getColor());
        this.canvasContext.setLineWidth(width);
        this.canvasContext.setLineCap(CodeMapper.swapOneTwo(bounds.getCapStyle()));
        this.canvasContext.setLineJoin(CodeMapper.toZeroBased(bounds.getJoinStyle()));
        this.canvasContext.setStrokeStyle(this.brushStyles.createPaint(bounds.getBrushStyle()));
    }

    private void applyDashes(Bounds bounds, float width) {
        // Style 0 resets the offset and sets an empty dash array, so a pattern left by a previous
        // pen does not carry over.
        if (bounds.getDashStyle() == 0) {
            clearDashes();
        } else {
            applyDashPattern(bounds, width);
        }
    }

    private void applyDashPattern(Bounds bounds, float width) {
        // For style 1 with width 4, the offset is the pen offset times 4 and the dashes {3, 2}
        // become {12, 8}.
        this.canvasContext.setLineDashOffset(bounds.getDashOffset() * width);
        if (bounds.getDashStyle() != 0) {
            this.canvasContext.setLineDash(getScaledDashArray(bounds, width));
        }
    }

    private void clearDashes() {
        this.canvasContext.setLineDashOffset(0f);
        this.canvasContext.setLineDash(new float[0]);
    }
}
