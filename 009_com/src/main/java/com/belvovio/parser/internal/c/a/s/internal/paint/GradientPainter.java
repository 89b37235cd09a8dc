/*
 * Fills ctx.shape directly with the Paint held by the FillMarker's fill, drawing on the context's
 * own graphics.
 */
package com.belvovio.parser.internal.c.a.s.internal.paint;

import com.belvovio.parser.internal.drawing.pen.FillMarker;

class GradientPainter implements Painter {
    @Override
    public void paint(PaintContext2 ctx) {
        ctx.graphics.setPaint(((FillMarker) ctx.paint).getFill().getPaint());
        ctx.graphics.fill(ctx.shape);
    }
}
