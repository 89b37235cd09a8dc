/*
 * Produces a fixed hatch brush in the given color on a white background.
 */
package com.belvovio.parser.internal.render.fill;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;

public class HatchFillRenderer implements FillRenderer {
    private final Color2 color;

    public HatchFillRenderer(Color2 color) {
        this.color = color;
    }

    @Override
    public final Brush render(RectangleF bounds) {
        // Bounds are ignored; the hatch style is the constant 4, the background is always white,
        // and a new brush is built on each call.
        return new HatchBrush(4, this.color, Color2.White);
    }
}
