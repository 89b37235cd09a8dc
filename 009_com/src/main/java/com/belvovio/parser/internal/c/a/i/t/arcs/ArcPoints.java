/*
 * Computes the start and end points of an elliptical arc inside a bounding rectangle from a start
 * angle and a sweep in degrees, returning them through single-element arrays.
 */
package com.belvovio.parser.internal.c.a.i.t.arcs;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.common.graphics.imaging.tools.conversion.NumberConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public final class ArcPoints {
    public static void computeEndpoints(Rectangle2 ellipseBounds, float startAngle, float sweepAngle, Point2[] startPoint, Point2[] endPoint) {
        // Zero and negative multiples of 360 also take this branch; it writes into the existing
        // points, so both array slots must be non-null, whereas the branch below replaces them.
        if (((double) sweepAngle % 360.0) == 0) {
            // A whole-turn sweep leaves both points at the bounds' location
            Point2 pp = ellipseBounds.getLocation();
            pp.copyTo(startPoint[0]);
            pp.copyTo(endPoint[0]);
            return;
        }

        double width = (double) ellipseBounds.getWidth() / 2;
        double height = (double) ellipseBounds.getHeight() / 2;
        double startAngleInt = startAngle * Math.PI / 180;
        double endAngleInt = (startAngle + sweepAngle) * Math.PI / 180;

        // Example: bounds (0,0,100,50), start 0 and sweep 90 give center (50,25), start (100,25)
        // and end (50,50) before toCoordinate.
        double shiftX = ellipseBounds.getX() + width;
        double shiftY = ellipseBounds.getY() + height;

        startPoint[0] = new Point2(
                NumberConverter.toCoordinate(shiftX + width * MathHelper.cos(startAngleInt)),
                NumberConverter.toCoordinate(shiftY + height * MathHelper.sin(startAngleInt)));

        endPoint[0] = new Point2(
                NumberConverter.toCoordinate(shiftX + width * MathHelper.cos(endAngleInt)),
                NumberConverter.toCoordinate(shiftY + height * MathHelper.sin(endAngleInt)));
    }
}
