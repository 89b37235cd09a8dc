/*
 * Fills ctx.shape directly with ctx.paint on the context's graphics, with no buffering or masking.
 */
package com.belvovio.parser.internal.c.a.s.internal.paint;

class SolidPainter implements Painter {
    @Override
    public void paint(PaintContext2 ctx) {
        ctx.graphics.setPaint(ctx.paint);
        ctx.graphics.fill(ctx.shape);
    }
}
