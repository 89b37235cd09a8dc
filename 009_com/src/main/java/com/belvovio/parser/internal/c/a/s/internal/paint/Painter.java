/*
 * Strategy for drawing ctx.shape with ctx.paint; PainterFactory chooses the implementation.
 */
package com.belvovio.parser.internal.c.a.s.internal.paint;

public interface Painter {
    void paint(PaintContext2 ctx);
}
