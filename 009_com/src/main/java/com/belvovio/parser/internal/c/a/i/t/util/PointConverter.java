/*
 * Converts PointF values to FloatPoint by copying X and Y, either one point or a whole array whose
 * order and length are kept.
 */
package com.belvovio.parser.internal.c.a.i.t.util;

import com.belvovio.parser.internal.lib.vendor.imaging.PointF;
import com.belvovio.parser.internal.bitmap.FloatPoint;

public final class PointConverter {
    public static FloatPoint[] toFloatPoints(PointF[] points) {
        FloatPoint[] result = null;
        // A null array gives null and an empty array gives an empty one; a null element inside the
        // array is not skipped and throws in toFloatPoint.
        if (points != null) {
            result = new FloatPoint[points.length];
            for (int i = 0; i < points.length; i++) {
                result[i] = toFloatPoint(points[i]);
            }
        }

        return result;
    }

    public static FloatPoint toFloatPoint(PointF point) {
        return new FloatPoint(
                point.getX(),
                point.getY());
    }
}
