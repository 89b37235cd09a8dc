/*
 * Builds a bitmap Pen from a source pen description: the brush goes through BrushFactory, and
 * width, caps, join, alignment and dash settings are copied across.
 */
package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.bitmap.Pen;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.paint.Bounds;

public final class PenFactory {
    public static Pen createPen(Bounds pen, BlackColor matrix) {
        Pen nativePen = new Pen(BrushFactory.createBrush(pen.getBrush()));
        nativePen.setWidth(pen.getWidth());
        nativePen.setStartCap(pen.getStartCap());
        nativePen.setEndCap(pen.getEndCap());
        nativePen.setLineJoin(pen.getLineJoin());
        // Miter limits above 10000 are clamped, so 25000 becomes 10000 while 4 stays 4.
        nativePen.setMiterLimit(pen.getMiterLimit() > 10_000.0f ? 10_000f : pen.getMiterLimit());
        nativePen.setAlignment(pen.getAlignment());
        nativePen.setDashCap(pen.getDashCap());
        nativePen.setDashOffset(pen.getDashOffset());
        nativePen.setDashStyle(pen.getDashStyle());

        // A dash pattern is copied only for dash style 5; dash style 0 and every other style skip
        // it.
        if (pen.getDashStyle() != 0) {
            float[] dashPattern = pen.getDashPattern();
            if (pen.getDashStyle() == 5)
                nativePen.setDashPattern(dashPattern);
        }

        // The dash array is copied only when it is non-empty and the Pen's alignment, set above,
        // is not 1.
        if (pen.getDashArray().length > 0 && nativePen.getAlignment() != 1)
            nativePen.setDashArray(pen.getDashArray());

        return nativePen;
    }
}
