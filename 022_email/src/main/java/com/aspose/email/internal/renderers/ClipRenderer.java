/*
 * Draws a CustomPaint over a BezierPath through ShapeRenderer.renderItem, which calls renderShape
 * with the combined transform. renderShape builds an outline with a StrokeShader and hands off to
 * clipAndRender. FillRenderer also calls clipAndRender directly with its own shapes and shader.
 * clipAndRender swaps in an adjusted clip, resets the shader, paints through PainterFactory, and
 * restores the previous clip in a finally block.
 */
package com.aspose.email.internal.renderers;

import com.aspose.email.internal.drawing.CustomPaint;
import com.aspose.email.internal.geom.CorePath;
import com.aspose.email.internal.paint.PaintContext2;
import com.aspose.email.internal.paint.PainterFactory;
import com.aspose.email.internal.path.BezierPath;
import com.aspose.email.internal.path.Matrix;
import com.aspose.email.internal.rendering.RenderContext;
import com.aspose.email.internal.shading.Shader;
import com.aspose.email.internal.shading.StrokeShader;
import com.aspose.email.internal.shapes.PathConverter;

import java.awt.Shape;
import java.awt.geom.Path2D;

public class ClipRenderer extends ShapeRenderer {
    /**
     * The single StrokeShader, used by renderShape and by toClipShape; clip conversion uses this
     * field even when clipAndRender is given another shader.
     */
    private final Shader renderHelper;

    public ClipRenderer(final RenderContext context) {
        super(context);
        renderHelper = new StrokeShader(context);
    }

    public void drawPath(final CustomPaint itemDrawable, final BezierPath geometry) {
        final DrawItem item = new DrawItem(itemDrawable, geometry);
        renderItem(item);
    }

    @Override
    protected void renderShape(final DrawItem itm, final Matrix m1, final Matrix paintState) {
        final CustomPaint itemDrawable = itm.target;
        final CorePath outline = itm.geometry.getCore();
        // The path core serves both as the shape handed to the paint context and as the source of
        // the outline built under m1.
        clipAndRender(itemDrawable, m1, paintState, outline, renderHelper.createOutline(m1, outline), renderHelper);
    }

    protected void clipAndRender(final CustomPaint itemDrawable, final Matrix m1, final Matrix paintState,
                                 final Shape swingShape, final Shape outline, final Shader renderHelper) {
        // Saved first so the finally block can put it back even if painting throws.
        final Shape oldClip = context.getGraphics().getClip();
        try {
            context.getGraphics().setClip(toClipShape(oldClip));
            // Reset on every call before the shader is handed to the new PaintContext2.
            renderHelper.reset();
            final PaintContext2 paintContext2 = new PaintContext2(context, m1, itemDrawable, paintState, swingShape,
                outline, renderHelper);
            PainterFactory.create(paintContext2).paint(paintContext2);
        } finally {
            context.getGraphics().setClip(oldClip);
        }
    }

    /**
     * Converts the current clip through the render helper; a missing clip stays
     * missing.
     *
     * @param s
     *            The current clip, may be null.
     * @return The converted clip or null.
     */
    private Shape toClipShape(final Shape s) {
        // A null clip means unclipped drawing; it is kept null so setClip leaves the graphics
        // unclipped.
        if (s == null) {
            return null;
        }
        return PathConverter.toShape(renderHelper.adjustPath(new Path2D.Double(s)));
    }
}
