/*
 * Wraps a single PaintSource as a Brush; the field is final, so its value changes only through the
 * object getPoint returns.
 */
package com.belvovio.parser.internal.c.a.pd.internal.gradients;

import com.belvovio.parser.internal.c.a.pd.internal.annotations.ClassMarker;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Brush;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PaintSource;

@ClassMarker
public final class ColorPoint extends Brush
{
    private final PaintSource point;

    public ColorPoint()
    {
        this.point = new PaintSource();
    }

    public ColorPoint(PaintSource point)
    {
        this.point = new PaintSource();
        // The argument is not stored; its values go into the brush's own instance through copyTo.
        point.copyTo(this.point);
    }

    public PaintSource getPoint()
    {
        return this.point;
    }
}
