/*
 * Adds explicit start and end points and a ColorBlend to the angle-and-rectangle gradient of
 * LinearGradientBase. The implicit base constructor sets a 45 degree angle and a unit rectangle,
 * and this class then starts the points at PaintSource.origin and PaintSource.unit.
 */
package com.belvovio.parser.internal.c.a.pd.internal.gradients;

import com.belvovio.parser.internal.c.a.pd.internal.annotations.ClassMarker;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ColorBlend;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PaintSource;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.defaults.GradientDefaults;

@ClassMarker
public final class LinearBrush extends LinearGradientBase
{
    private final PaintSource startPoint;
    private final PaintSource endPoint;
    private ColorBlend interpolation;

    public LinearBrush()
    {
        this.startPoint = new PaintSource();
        this.endPoint = new PaintSource();
        PaintSource.origin().copyTo(this.startPoint);
        PaintSource.unit().copyTo(this.endPoint);
        this.interpolation = GradientDefaults.defaultColorBlend();
    }

    public PaintSource getStartPoint()
    {
        return this.startPoint;
    }

    /**
     * Replaces the start point's values with the argument's; copyEndPointTo follows the same
     * in-place rule for the end point.
     */
    public void copyStartPointTo(PaintSource point)
    {
        point.copyTo(this.startPoint);
    }

    public PaintSource getEndPoint()
    {
        return this.endPoint;
    }

    public void copyEndPointTo(PaintSource point)
    {
        point.copyTo(this.endPoint);
    }

    public ColorBlend getInterpolation()
    {
        return this.interpolation;
    }

    public void setInterpolation(ColorBlend value)
    {
        // Null is refused before the current blend is replaced.
        GradientDefaults.checkNotNull(value, "value");
        this.interpolation = value;
    }
}
