/*
 * Holds a linear gradient set by an angle, a rectangle or two points, together with a fill brush.
 * LinearGradientBase does all the geometry and transform setup, and each constructor then sets the
 * brush from GradientDefaults.defaultBrush.
 */
package com.belvovio.parser.internal.c.a.pd.internal.gradients;

import com.belvovio.parser.internal.c.a.pd.internal.annotations.ClassMarker;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.FillBrush;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.defaults.GradientDefaults;

@ClassMarker
public final class AngledGradient extends LinearGradientBase
{
    private FillBrush brush;

    /**
     * Uses the implicit no-argument base constructor, which gives a 45 degree angle and a 0,0,1,1
     * rectangle.
     */
    public AngledGradient()
    {
        this.brush = GradientDefaults.defaultBrush();
    }

    public AngledGradient(PathPoint point1, PathPoint point2)
    {
        super(point1.copy(), point2.copy());
        this.brush = GradientDefaults.defaultBrush();
    }

    public AngledGradient(RectangleF rect, float angle, boolean gamma)
    {
        super(rect, angle, gamma);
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
