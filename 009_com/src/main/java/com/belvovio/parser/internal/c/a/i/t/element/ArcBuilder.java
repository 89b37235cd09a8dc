/*
 * Builds an EllipticalArc from a bounding rectangle and two points. Each point becomes an angle
 * around the rectangle's center via atan2. The start angle is passed on in degrees, and the
 * difference to the end angle becomes the sweep in degrees, shaped by a direction code. create
 * always uses code 2.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.core.engine.ported.graphics.geometry.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.io.AngleUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public final class ArcBuilder {
    public EllipticalArc create(Rectangle3 rectangle, FloatPoint startPoint, FloatPoint endPoint) {
        int direction = 2;
        return createArc(rectangle, startPoint, endPoint, direction);
    }

    public static EllipticalArc createArc(Rectangle3 rectangle, FloatPoint startPoint, FloatPoint endPoint, int direction) {
        Bounds size = new Bounds(rectangle.getWidth() / 2.0f, rectangle.getHeight() / 2.0f);
        FloatPoint center = new FloatPoint(rectangle.getX() + size.getWidth(), rectangle.getY() + size.getHeight());
        double startAngle = MathHelper.atan2(startPoint.getY() - center.getY(), startPoint.getX() - center.getX());
        double sweep = computeSweep(startAngle, MathHelper.atan2(endPoint.getY() - center.getY(), endPoint.getX() - center.getX()), direction);
        double startDegrees = AngleUtils.toDegrees(startAngle);
        return new EllipticalArc(rectangle, startDegrees, sweep);
    }

    private static double computeSweep(double startAngle, double endAngle, int direction) {
        double sweep = adjustAngle(startAngle, endAngle, direction);
        // Equal start and end angles make a full 360-degree ellipse; this value is already in
        // degrees, so it skips the conversion below.
        if (sweep == 0.0) {
            return 360.0;
        }
        if (direction == 2) {
            sweep = normalizeAngle(sweep);
        }
        return AngleUtils.toDegrees(sweep);
    }

    // Brings the angle into the range [-pi, pi].
    private static double normalizeAngle(double angle) {
        if (angle > 3.141592653589793) {
            angle -= 6.283185307179586;
        }
        else if (angle < -3.141592653589793) {
            angle += 6.283185307179586;
        }
        return angle;
    }

    private static double adjustAngle(double startAngle, double endAngle, int direction) {
        // Code 0 adds a full turn to an end below the start, giving a sweep in [0, 2pi); code 1
        // adds a full turn to the start when the end is higher, giving (-2pi, 0]; other codes keep
        // the raw difference. Start pi/2 with end 0 gives 3pi/2 for code 0 and -pi/2 otherwise.
        switch (direction) {
            case 0: {
                if (endAngle < startAngle) {
                    endAngle += 6.283185307179586;
                    break;
                }
                break;
            }
            case 1: {
                if (endAngle > startAngle) {
                    startAngle += 6.283185307179586;
                    break;
                }
                break;
            }
        }
        return endAngle - startAngle;
    }
}
