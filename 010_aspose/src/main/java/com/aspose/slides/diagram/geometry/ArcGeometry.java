/*
 * Turns two points relative to an ellipse's bounding box into a Segment holding a copy of the box,
 * a start angle in degrees and a sweep in degrees. Both angles come from atan2 on the raw offsets
 * from the box centre, so they are not corrected for a box whose width and height differ. The mode
 * chooses how the angle difference is normalised: 0 forces a non-negative sweep, 1 a non-positive
 * one, and 2 (the mode computeArc uses) keeps it within half a turn either way.
 */
package com.aspose.slides.diagram.geometry;

import com.aspose.slides.diagram.AngleConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class ArcGeometry {
    public Segment computeArc(RectangleF rect, PointF point, PointF position) {
        return computeArcWithMode(rect.copy(), point.copy(), position.copy(), 2);
    }

    public Segment computeArcFromRect(Rectangle2D.Float rect, Point2D.Float point, Point2D.Float position) {
        return computeArc(RectangleF.fromRectangle2D(rect), PointF.fromPoint2D(point), PointF.fromPoint2D(position));
    }

    public Segment computeArcWithMode(RectangleF rect, PointF point, PointF position, int mode) {
        SizeF size = new SizeF(rect.getWidth() / 2.0f, rect.getHeight() / 2.0f);
        PointF center = new PointF(rect.getX() + size.getWidth(), rect.getY() + size.getHeight());
        double startAngle = MathHelper.atan2(point.getY() - center.getY(), point.getX() - center.getX());
        double endAngle = MathHelper.atan2(position.getY() - center.getY(), position.getX() - center.getX());
        // The angles are still radians here; normalizedSweep returns the sweep already converted
        // to degrees.
        double sweep = normalizedSweep(startAngle, endAngle, mode);
        double startDegrees = AngleConverter.toDegrees(startAngle);
        return new Segment(rect.copy(), startDegrees, sweep);
    }

    public Segment computeArcWithModeFromRect(Rectangle2D.Float rect, Point2D.Float point, Point2D.Float position,
                                              int mode) {
        return computeArcWithMode(RectangleF.fromRectangle2D(rect), PointF.fromPoint2D(point),
                PointF.fromPoint2D(position), mode);
    }

    private static double normalizedSweep(double theta_1, double theta_2, int mode) {
        double temp = rawSweep(theta_1, theta_2, mode);
        // Equal start and end angles mean a full ellipse, so 360 is returned in every mode,
        // including mode 1, whose other sweeps are never positive.
        if (temp == 0) {
            return 360.0;
        }

        // mode 2 keeps the sweep within half a turn in either direction
        if (mode == 2) {
            temp = wrapAngle(temp);
        }

        return AngleConverter.toDegrees(temp);
    }

    /**
     * One shift is enough because the difference of two atan2 results lies strictly between -2π
     * and 2π. Example: start 170° and end -170° give -340°, which becomes 20°.
     */
    private static double wrapAngle(double angle) {
        if (angle > Math.PI) {
            return angle - (Math.PI * 2);
        } else if (angle < -Math.PI) {
            return angle + (Math.PI * 2);
        } else {
            return angle;
        }
    }

    private static double rawSweep(double theta_1, double theta_2, int mode) {
        double theta1 = theta_1;
        double theta2 = theta_2;
        // Example for mode 0: start 90° and end 0° move the end to 360°, giving a sweep of 270°.
        // Any mode other than 0 or 1 keeps the plain difference.
        switch (mode) {
            case 1:
                if (theta2 > theta1) {
                    theta1 += Math.PI * 2;
                }

                break;
            case 0:
                if (theta1 > theta2) {
                    theta2 += Math.PI * 2;
                }

                break;
        }

        return theta2 - theta1;
    }
}
