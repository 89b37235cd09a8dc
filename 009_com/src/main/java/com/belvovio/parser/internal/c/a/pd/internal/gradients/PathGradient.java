/*
 * Pairs a path gradient from PathGradientBase with a fill brush. Both constructors let the base
 * validate the points or shape first, then set the brush from GradientDefaults.defaultBrush.
 */
package com.belvovio.parser.internal.c.a.pd.internal.gradients;

import com.belvovio.parser.internal.c.a.pd.internal.annotations.ClassMarker;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.FillBrush;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ShapeSource;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.defaults.GradientDefaults;

@ClassMarker
public final class PathGradient extends PathGradientBase
{
    private FillBrush brush;

    public PathGradient(PathPoint[] points)
    {
        super(points);
        this.brush = GradientDefaults.defaultBrush();
    }

    public PathGradient(ShapeSource path)
    {
        super(path);
        this.brush = GradientDefaults.defaultBrush();
    }

    public FillBrush getBrush()
    {
        return this.brush;
    }

    public void setBrush(FillBrush value)
    {
        // Null is refused before the current brush is replaced.
        GradientDefaults.checkNotNull(value, "value");
        this.brush = value;
    }
}
