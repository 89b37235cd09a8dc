package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.core.api.imaging.impl.geometry.PointConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public final class AngleCalculator {
    /// <summary>
    /// Builds a rotation about point A by the angle of vector AX. Vector AY only has to be of non-zero length.
    /// </summary>
    /// <param name="pointA">Point A.</param>
    /// <param name="pointX">Point X.</param>
    /// <param name="pointY">Point Y.</param>
    /// <returns>Rotation transform.</returns>
    public static BlackColor calculateAngle(PointF pointA, PointF pointX, PointF pointY) {
        final BlackColor result = new BlackColor();

        // When X lies straight to the right of A on the same row, the angle is zero and no
        // rotation is added.
        boolean angleMustBe90 = pointA.getX() < pointX.getX() && pointA.getY() == pointX.getY();
        if (!angleMustBe90) {
            final double lenOX = GeometryUtil.distance(pointA, pointX);
            double lenOY = GeometryUtil.distance(pointA, pointY);
            // If X or Y coincides with A, no rotation is added.
            if (lenOX > 0 && lenOY > 0) {
                // asin yields only -90 to 90 degrees. Example: A(0,0) and X(0,2) give asin(1), a
                // 90-degree rotation.
                double angle = MathHelper.asin((pointX.getY() - pointA.getY()) / lenOX);
                if (pointX.getX() < pointA.getX()) { // тогда угол второй или тертьей четверти
                    // Example: X(-1,0) from A(0,0) gives asin(0) = 0, which becomes 180 degrees.
                    angle = Math.PI - angle;
                }
                result.rotateAt((float) GeometryUtil.toDegrees(angle), PointConverter.convert(pointA));
            }
        }
        return result;
    }
}
