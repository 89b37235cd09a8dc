/*
 * Converts PointF values into the drawing library's BitmapPoint and Point2D types, carrying over
 * only X and Y.
 */
package com.belvovio.parser.internal.c.a.i.t.transform;

import com.belvovio.parser.internal.lib.imaging.drawing.Point2D;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.lib.imaging.drawing.helpers.bitmap.BitmapPoint;

public final class PointUtils {
    public static BitmapPoint toPoint(PointF point) {
        return new BitmapPoint(point.getX(), point.getY());
    }

    // Returns a copy of firstPoint followed by the converted points.
    public static Point2D[] convertPoints(PointF[] points, Point2D firstPoint) {
        // One extra slot holds the start point, so 3 input points give a length of 4, and an empty
        // input yields only the start point.
        Point2D[] result = new Point2D[points.length + 1];
        result[0] = firstPoint.cloneValue();
        for (int i = 0; i < points.length; i++) {
            // Input index i goes to i + 1 because slot 0 already holds the start point.
            result[i + 1] = new Point2D(points[i].getX(), points[i].getY());
        }
        return result;
    }

}
