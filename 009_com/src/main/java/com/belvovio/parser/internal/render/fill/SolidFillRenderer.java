/*
 * Returns a solid brush of the fixed color, ignoring the bounds and creating a new brush on each
 * call.
 */
package com.belvovio.parser.internal.render.fill;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;

public class SolidFillRenderer implements FillRenderer {

    private final Color2 color;

    public SolidFillRenderer(Color2 color) {
        this.color = color;
    }

    @Override
    public final Brush render(RectangleF bounds) {
        return new SolidBrush(this.color);
    }
}
