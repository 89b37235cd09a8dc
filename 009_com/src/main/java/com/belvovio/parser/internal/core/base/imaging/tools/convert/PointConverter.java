/*
 * Converts PointF to Point2 by rounding each coordinate, and Point2 back to PointF directly, for
 * single points, arrays and arrays of arrays. Every output array is new and keeps its input's
 * length and order.
 */
package com.belvovio.parser.internal.core.base.imaging.tools.convert;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.core.base.imaging.PointF;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public final class PointConverter
{
    public static Point2 roundToPoint2(PointF point)
    {
        // Each coordinate goes through MathHelper.roundHalfEven and then TypeHelper.ToFloatHelper
        // before the Point2 is built.
        return new Point2(TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(point.getX())), TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(point.getY())));
    }
    
    public static Point2[] roundToPoint2Array(PointF[] points)
    {
        final Point2[] result = new Point2[points.length];
        int index = 0;
        for (PointF pt : points)
            result[index++] = new Point2(TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(pt.getX())), TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(pt.getY())));
        return result;
    }
    
    public static PointF toPointF(Point2 point)
    {
        return new PointF(point.getX(), point.getY());
    }
    
    public static PointF[] toPointFArray(Point2[] points)
    {
        final PointF[] result = new PointF[points.length];
        int index = 0;
        for (Point2 pt : points)
            result[index++] = new PointF(pt.getX(), pt.getY());
        return result;
    }
    
    public static PointF[][] toPointFMatrix(Point2[][] points)
    {
        // The outer array is new and each row is converted on its own, so ragged rows keep their
        // own lengths.
        final PointF[][] result = new PointF[points.length][];
        int index = 0;
        for (Point2[] pts : points)
            result[index++] = toPointFArray(pts);
        return result;
    }
}
