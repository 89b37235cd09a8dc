/*
 * Chooses a Painter for a context by testing the paint type and the canvas in a fixed order,
 * returning a new instance on each call.
 */
package com.belvovio.parser.internal.c.a.s.internal.paint;

import com.belvovio.parser.internal.drawing.pen.FillMarker;
import com.belvovio.parser.internal.ported.common.core.internal.drawing.Group;
import com.belvovio.parser.internal.ported.common.core.internal.drawing.TilingPaint;
import com.belvovio.parser.internal.ported.common.core.internal.drawing2d.ShadingFill;
import com.belvovio.parser.internal.ported.common.core.internal.drawing2d.ShapeFill;
import com.belvovio.parser.internal.ported.common.core.internal.rendering.RenderSettings;

import java.awt.Rectangle;

public class PainterFactory {
    /**
     * Order matters. FillMarker and ShadingFill paints get their own painters even on a flat
     * canvas, while a flat canvas sends every other paint to SolidPainter before the tiling or
     * size checks. Only ShapeFill is size-checked: for example, 1100 x 1000 = 1,100,000 pixels
     * exceeds the limit, so it is filled solid.
     */
    public static Painter selectPainter(PaintContext2 ctx) {
        RenderSettings canvas = ctx.canvas;
        Group paint = ctx.paint;
        if (paint instanceof FillMarker) {
            return new GradientPainter();
        } else if (paint instanceof ShadingFill) {
            return new ShadowPainter();
        } else if (canvas.isFlat()) {
            return new SolidPainter();
        } else if (paint instanceof TilingPaint && ((TilingPaint) paint).getKind() == 4) {
            return new TilingPainter();
        } else {
            if (paint instanceof ShapeFill) {
                Rectangle bounds = ctx.shape.getBounds();
                // shapes larger than 1024 x 1024 pixels are painted without a mask
                if (bounds.getWidth() * bounds.getHeight() > 1048576.0D) {
                    return new SolidPainter();
                }
            }

            return new MaskPainter();
        }
    }
}
