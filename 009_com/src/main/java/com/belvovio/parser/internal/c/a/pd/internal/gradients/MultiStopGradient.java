/*
 * Holds a path gradient with a list of PaintSource stops, a separate end point and a ColorBlend.
 * PathGradientBase validates the points or shape, and each constructor then sets the default blend
 * and seeds the list with one PaintSource.unit stop.
 */
package com.belvovio.parser.internal.c.a.pd.internal.gradients;

import com.belvovio.parser.internal.c.a.pd.internal.annotations.ClassMarker;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ColorBlend;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PaintSource;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ShapeSource;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.arrays.ArrayUtils;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.defaults.GradientDefaults;
import com.belvovio.parser.internal.c.a.pd.internal.lists.GenericList;

@ClassMarker
public final class MultiStopGradient extends PathGradientBase
{
    private final GenericList<PaintSource> stops = new GenericList<PaintSource>();
    /**
     * Field initializers run after the super call returns, so the stop list and the end point do
     * not exist yet while PathGradientBase validates its input.
     */
    private final PaintSource endPoint = PaintSource.unit();
    private ColorBlend interpolation;

    public MultiStopGradient(PathPoint[] points)
    {
        super(points);
        this.interpolation = GradientDefaults.defaultColorBlend();
        this.stops.addItem(PaintSource.unit());
    }

    public MultiStopGradient(ShapeSource path)
    {
        super(path);
        this.interpolation = GradientDefaults.defaultColorBlend();
        this.stops.addItem(PaintSource.unit());
    }

    /**
     * Returns the live end point object, so changes made to it change the gradient.
     */
    public PaintSource getEndPoint2()
    {
        return this.endPoint;
    }

    public void copyEndPointTo(PaintSource point)
    {
        point.copyTo(this.endPoint);
    }

    public PaintSource[] getStops()
    {
        return this.stops.toArray(new PaintSource[0]);
    }

    public void setStops(PaintSource[] value)
    {
        if (value == null)
            throw new ArgumentNullException("value");
        // A null array throws before the list is cleared. An empty array is accepted and leaves no
        // stops, not even the seeded one.
        this.stops.clear();
        this.stops.addItems(ArrayUtils.copyOf(value));
    }

    public ColorBlend getInterpolation()
    {
        return this.interpolation;
    }

    public void setInterpolation(ColorBlend value)
    {
        GradientDefaults.checkNotNull(value, "value");
        this.interpolation = value;
    }
}
