/*
 * Holds the geometry of a path gradient, given either as a point array or as a ShapeSource. The
 * point constructor validates and clones the array, puts the average of the points into the start
 * point and leaves path null. The shape constructor keeps the path and leaves points null, with
 * both end points at their default PathPoint values.
 */
package com.belvovio.parser.internal.c.a.pd.internal.gradients;

import com.belvovio.parser.internal.c.a.pd.internal.annotations.ClassMarker;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ShapeSource;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.conversion.ArrayHelper;

@ClassMarker
public abstract class PathGradientBase extends TransformedBrush
{
    private PathPoint[] points;
    private final PathPoint startPoint;
    private final PathPoint endPoint;
    private ShapeSource path;

    protected PathGradientBase(PathPoint[] points)
    {
        this.startPoint = new PathPoint();
        this.endPoint = new PathPoint();
        // Validation comes before cloning, so a null array or one with fewer than 2 points throws
        // before the array is cloned.
        validatePoints(points);
        this.points = clonePoints(points);
        computeCentroid(this.points).copyTo(this.startPoint);
    }

    protected PathGradientBase(ShapeSource path)
    {
        this.startPoint = new PathPoint();
        this.endPoint = new PathPoint();
        if (path == null)
        {
            throw new ArgumentNullException("Gradient path can not be null");
        }
        this.path = path;
    }

    /**
     * Returns the stored array itself, or null when the gradient was built from a ShapeSource.
     */
    public PathPoint[] getPoints()
    {
        return this.points;
    }

    public ShapeSource getPath()
    {
        return this.path;
    }

    public PathPoint getStartPoint()
    {
        return this.startPoint;
    }

    public void copyStartPointTo(PathPoint point)
    {
        point.copyTo(this.startPoint);
    }

    public PathPoint getEndPoint()
    {
        return this.endPoint;
    }

    public void copyEndPointTo(PathPoint point)
    {
        point.copyTo(this.endPoint);
    }

    private static PathPoint[] clonePoints(PathPoint[] points)
    {
        return ArrayHelper.cloneAll(points);
    }

    private static void validatePoints(PathPoint[] points)
    {
        if (points == null)
            throw new ArgumentNullException("points");
        if (points.length < 2)
            throw new ArgumentException("The points array should contain at least 2 points.");
    }

    private static PathPoint computeCentroid(PathPoint[] points)
    {
        double dx = 0.0;
        double dy = 0.0;
        // Each point is weighted by 1/n and summed in double, then cast to float. For (0,0),
        // (4,0), (2,6) the weight is 1/3 and the result is (2,2); a repeated point counts once for
        // each time it appears.
        double coef = 1.0 / points.length;
        for (PathPoint point : points)
        {
            dx += coef * point.getX();
            dy += coef * point.getY();
        }
        return new PathPoint((float) dx, (float) dy);
    }
}
