package com.aspose.email.internal.renderers;

import com.aspose.email.internal.drawing.CustomPaint;
import com.aspose.email.internal.drawing.TexturePaint;
import com.aspose.email.internal.path.GlyphPath;
import com.aspose.email.internal.path.Matrix;
import com.aspose.email.internal.rendering.RenderContext;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * Template for drawing one item: save the state, fold the transforms into one matrix, let the
 * subclass draw, then restore.
 */
abstract class ShapeRenderer {
	protected final RenderContext context;

    ShapeRenderer(final RenderContext context) {
        this.context = context;
    }

    /**
     * Renders an item, saving the graphics state before and restoring it
     * afterwards.
     *
     * @param itm
     *            The item to be rendered.
     */
    protected void renderItem(final DrawItem itm) {
        //
        // save graphics states
        //
        final Graphics2D newGraphics2D = context.getGraphics();
        final CustomPaint itemDrawable = itm.target;
        // Read before applyTransform replaces the paint's state, so renderShape receives the
        // earlier state.
        final Matrix paintState = itemDrawable.getState();
        // Captured before prepareGraphics resets the graphics transform, so restore brings back
        // the original. The finally block restores even when drawing throws.
        final GraphicsState gs = new GraphicsState(context, newGraphics2D, itemDrawable);

        try {
            final Matrix m1 = prepareGraphics(newGraphics2D);
            applyTransform(itemDrawable, m1);

            if (itemDrawable instanceof TexturePaint) {
                ((TexturePaint) itemDrawable).setPaintResources(context.getPaintResources());
            }
            // draw the item
            renderShape(itm, m1, paintState);
        } finally {
            gs.restore(context, newGraphics2D, itemDrawable);
        }
    }

    protected abstract void renderShape(DrawItem itm, Matrix m1, Matrix paintState);

    /**
     * Combines the context transform with the graphics transform and resets the
     * graphics transform to identity.
     *
     * @param graphics
     *            The graphics to prepare.
     * @return The combined transform.
     */
    private Matrix prepareGraphics(final Graphics2D graphics) {
        context.prepare();
        final Matrix m1 = Matrix.fromAffineTransform(context.getBaseTransform());
        final Matrix gfxMatrix = Matrix.fromAffineTransform(graphics.getTransform());
        // After this, m1 holds the full transform and the graphics draws in device space with the
        // identity transform.
        m1.multiply(gfxMatrix, 1);
        graphics.setTransform(Matrix.createAffineTransform(Matrix.IDENTITY));
        return m1;
    }

    /**
     * Applies the combined transform to the state of the paint, except for glyph
     * paths.
     *
     * @param swing2dS
     * @param m1
     */
    private void applyTransform(final CustomPaint swing2dS, final Matrix m1) {
        normalizeInfiniteScale(swing2dS);
        // Glyph paths keep their state unchanged.
        if (!(swing2dS instanceof GlyphPath)) {
            final Matrix itemMatrix = swing2dS.getState();
            itemMatrix.multiply(m1, 1);
            // Falls back to m1 alone when the combined matrix is singular. If m1 is singular as
            // well, the state is left unchanged.
            if (itemMatrix.isInvertible()) {
                swing2dS.setState(itemMatrix);
            } else if (m1.isInvertible()) {
                swing2dS.setState(m1);
            }
        }
    }

    /**
     * Checks if both scale parameters for the paint are infinite and if true
     * assigns them 1 or -1 while preserving the sign
     *
     * @param swing2dS
     */
    private void normalizeInfiniteScale(final CustomPaint swing2dS) {
        final Matrix itemMatrix = swing2dS.getState();
        // The double-to-float cast also turns scales beyond the float range into infinity, so
        // these count as infinite too.
        final float x = (float) itemMatrix.toAffineTransform().getScaleX();
        final float y = (float) itemMatrix.toAffineTransform().getScaleY();
        // Only when both scales are infinite are they replaced by ±1; shear and translation are
        // kept.
        if (Float.isInfinite(x) && Float.isInfinite(y)) {
            final float valueX = x < 0 ? -1f : 1.0f;
            final float valueY = y < 0 ? -1f : 1.0f;
            final AffineTransform currentTransform = itemMatrix.toAffineTransform();
            final AffineTransform newAT = new AffineTransform(valueX, currentTransform.getShearY(),
                    currentTransform.getShearX(), valueY, currentTransform.getTranslateX(), currentTransform.getTranslateY());
            swing2dS.setState(Matrix.fromAffineTransform(newAT));
        }
    }
}
