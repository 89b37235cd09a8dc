package com.aspose.slides;

import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;

/**
 * <p>
 * Geometry helpers for rotated shapes and line intersections.
 */
class GeometryHelper {
    /**
     * DEG_TO_RAD is pi / 180 and RAD_TO_DEG is its inverse, 180 / pi. For example, 90 * DEG_TO_RAD
     * is about 1.5708.
     */
    public static final double DEG_TO_RAD = 0.017453292519943295;
    public static final double RAD_TO_DEG = 57.29577951308232;
    public static final double SCALE_FACTOR = 100000.00;
    /**
     * This is the absolute tolerance for parallel lines, line parameters and collinearity.
     * FLOAT_EPSILON is the looser tolerance, used only to match a point to a segment end.
     */
    private static final double EPSILON = 0.0000001;
    private static final double FLOAT_EPSILON = 0.00001f;

    /**
     * <p>
     * Computes the anchor size of a shape rotated by the given angle
     * and stores its rotated bounds in the first element of bounds.
     *
     * @param shptAnchors size of the shape
     * @param angle rotation angle in degrees
     * @param bounds receives the rotated bounds of the result
     */
    public static DoublePoint computeRotatedAnchor(DoublePoint shptAnchors, double angle, GeometryRect[] bounds) {
        // The helpers below expect width not less than height. A portrait size is swapped here and
        // swapped back before returning.
        boolean reversed = shptAnchors.getX() < shptAnchors.getY();

        // In case of aspect ratio lower than 1 cast to ratio greater than 1
        DoublePoint shapeAnchors = shptAnchors;
        if (reversed) {
            shapeAnchors = new DoublePoint(shapeAnchors.getY(), shapeAnchors.getX());
        }
        DoublePoint anchors1 = computeHalfExtents(shapeAnchors.copy(), angle).copy();
        DoublePoint anchors2 = computeTextOffset(shapeAnchors.copy(), angle).copy();
        GeometryRect rotatedAnchors1 = getRotatedBounds(anchors1.copy(), angle).copy();
        GeometryRect rotatedAnchors2 = getRotatedBounds(anchors2.copy(), angle).copy();

        /* use the second anchors when the rotated bounds of the first
        are wider than the shape, then restore the original orientation */

        DoublePoint anchorsBld = rotatedAnchors1.getWidth() > shapeAnchors.getX() ? anchors2 : anchors1.copy();
        (reversed ? new DoublePoint(anchorsBld.getY(), anchorsBld.getX()) : anchorsBld).copyTo(anchorsBld);
        // bounds[0] must already hold a GeometryRect, because the bounds are copied into it rather
        // than replacing it.
        getRotatedBounds(anchorsBld.copy(), angle).copyTo(bounds[0]);
        return anchorsBld;
    }

    public static double distance(PointD point1, PointD point2) {
        double dx = point2.getXCoord() - point1.getXCoord();
        double dy = point2.getYCoord() - point1.getYCoord();
        return MathHelper.sqrt(dx * dx + dy * dy);
    }

    /**
     * Returns 0 for parallel or collinear lines, 1 with the crossing, and -1 otherwise.
     * intersection[0] is always replaced, with a default PointD when there is no crossing.
     */
    public static int intersectSegments(PointD line1p1, PointD line1p2, PointD line2p1, PointD line2p2, PointD[] intersection) {
        double denom = (line1p1.getXCoord() - line1p2.getXCoord()) * (line2p2.getYCoord() - line2p1.getYCoord())
                - (line1p1.getYCoord() - line1p2.getYCoord()) * (line2p2.getXCoord() - line2p1.getXCoord());
        double num1 = (line1p1.getXCoord() - line2p1.getXCoord()) * (line2p2.getYCoord() - line2p1.getYCoord())
                - (line1p1.getYCoord() - line2p1.getYCoord()) * (line2p2.getXCoord() - line2p1.getXCoord());
        double num2 = (line1p1.getXCoord() - line1p2.getXCoord()) * (line1p1.getYCoord() - line2p1.getYCoord())
                - (line1p1.getYCoord() - line1p2.getYCoord()) * (line1p1.getXCoord() - line2p1.getXCoord());

        if (MathHelper.abs(denom) < EPSILON) {
            intersection[0] = new PointD();
            return 0;
        }

        // t runs from 0 at line1p1 to 1 at line1p2. num2 / denom is the position along the second
        // line from line2p1, bounded the same way.
        double t = num1 / denom;
        if (-EPSILON <= t && t <= 1.0000001 && -EPSILON <= num2 / denom && num2 / denom <= 1.0000001) {
            intersection[0] = new PointD(line1p1.getXCoord() + t * (line1p2.getXCoord() - line1p1.getXCoord()),
                    line1p1.getYCoord() + t * (line1p2.getYCoord() - line1p1.getYCoord()));
            return 1;
        }

        intersection[0] = new PointD();
        return -1;
    }

    /**
     * A hit returns 1, 2 or 3 for t above, equal to or below zero. The second line counts from
     * line2p1 onward, and the first line is unbounded both ways.
     */
    public static int intersectRay(PointD line1p1, PointD line1p2, PointD line2p1, PointD line2p2, PointD[] intersection) {
        double denom = (line1p1.getXCoord() - line1p2.getXCoord()) * (line2p2.getYCoord() - line2p1.getYCoord())
                - (line1p1.getYCoord() - line1p2.getYCoord()) * (line2p2.getXCoord() - line2p1.getXCoord());
        double num1 = (line1p1.getXCoord() - line2p1.getXCoord()) * (line2p2.getYCoord() - line2p1.getYCoord())
                - (line1p1.getYCoord() - line2p1.getYCoord()) * (line2p2.getXCoord() - line2p1.getXCoord());
        double num2 = (line1p1.getXCoord() - line1p2.getXCoord()) * (line1p1.getYCoord() - line2p1.getYCoord())
                - (line1p1.getYCoord() - line1p2.getYCoord()) * (line1p1.getXCoord() - line2p1.getXCoord());

        if (MathHelper.abs(denom) < EPSILON) {
            intersection[0] = new PointD();
            return 0;
        }

        double t = num1 / denom;
        if (0 <= num2 / denom) {
            intersection[0] = new PointD(line1p1.getXCoord() + t * (line1p2.getXCoord() - line1p1.getXCoord()),
                    line1p1.getYCoord() + t * (line1p2.getYCoord() - line1p1.getYCoord()));
            return t > 0 ? 1 : (t == 0 ? 2 : 3);
        }

        intersection[0] = new PointD();
        return -1;
    }

    public static boolean intersectCircleSegment(PointD circleCenter, double circleRadius, PointD segmentEnd1, PointD segmentEnd2, PointD[] intersection) {
        Vector2D axis = new Vector2D(segmentEnd2.getXCoord() - segmentEnd1.getXCoord(), segmentEnd2.getYCoord() - segmentEnd1.getYCoord());
        PointD closestPoint = new PointD();
        PointD[] intersection1 = new PointD[]{closestPoint};

        // The foot of the perpendicular from the center is found by crossing the segment's line
        // with a perpendicular through the center. A zero-length segment makes these two lines
        // parallel and gives false.
        boolean intersects = intersectLines(circleCenter.copy(),
                new PointD(circleCenter.getXCoord() + axis.perpendicular().getX(), circleCenter.getYCoord() + axis.perpendicular().getY()),
                segmentEnd1.copy(), segmentEnd2.copy(), intersection1) > 0;
        intersection1[0].copyTo(closestPoint);
        if (intersects) {
            double distance = distance(closestPoint.copy(), circleCenter.copy());
            // h is half the chord length. Only the crossing on the segmentEnd1 side of the foot is
            // tested, so a segment holding only the other crossing gives false.
            double h = MathHelper.sqrt(circleRadius * circleRadius - distance * distance);
            Vector2D normalizedAxis = axis.normalize().copy();
            intersection[0] = new PointD(closestPoint.getXCoord() - normalizedAxis.getX() * h, closestPoint.getYCoord() - normalizedAxis.getY() * h);
            if (isPointOnSegment(segmentEnd1.copy(), segmentEnd2.copy(), intersection[0].copy())) {
                return true;
            }
        }

        intersection[0] = new PointD();
        return false;
    }

    public static int intersectLines(PointD line1p1, PointD line1p2, PointD line2p1, PointD line2p2, PointD[] intersection) {
        double denom = (line1p1.getXCoord() - line1p2.getXCoord()) * (line2p2.getYCoord() - line2p1.getYCoord())
                - (line1p1.getYCoord() - line1p2.getYCoord()) * (line2p2.getXCoord() - line2p1.getXCoord());
        double num1 = (line1p1.getXCoord() - line2p1.getXCoord()) * (line2p2.getYCoord() - line2p1.getYCoord())
                - (line1p1.getYCoord() - line2p1.getYCoord()) * (line2p2.getXCoord() - line2p1.getXCoord());

        if (MathHelper.abs(denom) < EPSILON) {
            intersection[0] = new PointD();
            return 0;
        }

        double t = num1 / denom;
        intersection[0] = new PointD(line1p1.getXCoord() + t * (line1p2.getXCoord() - line1p1.getXCoord()),
                line1p1.getYCoord() + t * (line1p2.getYCoord() - line1p1.getYCoord()));
        return 1;
    }

    public static boolean isWithin(double val, double epsilon) {
        return MathHelper.abs(val) <= epsilon;
    }

    /**
     * Each axis is compared separately, which gives a square window rather than a circular one.
     */
    public static boolean isNear(PointD p1, PointD p2, double epsilon) {
        return MathHelper.abs(p1.getXCoord() - p2.getXCoord()) <= epsilon &&
                MathHelper.abs(p1.getYCoord() - p2.getYCoord()) <= epsilon;
    }

    public static boolean isPointOnSegment(PointD segmentEnd1, PointD segmentEnd2, PointD point) {
        // Ends are matched first, with the looser tolerance.
        if (isNear(segmentEnd1.copy(), point.copy(), FLOAT_EPSILON)) {
            return true;
        }

        if (isNear(segmentEnd2.copy(), point.copy(), FLOAT_EPSILON)) {
            return true;
        }

        PointD segmentVector = new PointD(segmentEnd2.getXCoord() - segmentEnd1.getXCoord(), segmentEnd2.getYCoord() - segmentEnd1.getYCoord());
        PointD vector1 = new PointD(point.getXCoord() - segmentEnd1.getXCoord(), point.getYCoord() - segmentEnd1.getYCoord());
        PointD vector2 = new PointD(point.getXCoord() - segmentEnd2.getXCoord(), point.getYCoord() - segmentEnd2.getYCoord());

        double crossProduct = segmentVector.getXCoord() * vector1.getYCoord() - vector1.getXCoord() * segmentVector.getYCoord();
        double dotProduct1 = segmentVector.getXCoord() * vector1.getXCoord() + segmentVector.getYCoord() * vector1.getYCoord();
        double dotProduct2 = segmentVector.getXCoord() * vector2.getXCoord() + segmentVector.getYCoord() * vector2.getYCoord();

        // The cross product grows with segment length times the point's distance from the line, so
        // the fixed tolerance tightens for longer segments. The dot products keep the point
        // between the ends.
        if (isWithin(crossProduct, EPSILON) && dotProduct1 > -EPSILON && dotProduct2 < EPSILON) {
            return true;
        }

        return false;
    }

    /**
     * 127 units make a full turn, so 63.5 gives 180. fromDegreesUnit is the inverse.
     */
    public static double toDegreesUnit(double angle) {
        return (angle * 360) / 127;
    }

    public static double fromDegreesUnit(double angle) {
        return (angle / 360) * 127;
    }

    /**
     * <p>
     * Get the new size and position of the rotated shape using Matrix class
     *
     * @param size of the shape
     * @param angle to rotate
     * @return new size and position of the shape
     */
    private static GeometryRect getRotatedBounds(DoublePoint size, double angle) {
        Matrix rotatedMatrix = new Matrix();
        // transformBounds gives the axis-aligned box of the rotated rectangle. For example, 100 x
        // 50 at 90 degrees gives left 25, top -25, right 75 and bottom 75, stored as edges.
        rotatedMatrix.rotateAt((float) angle, new PointF((float) (size.getX() / 2), (float) (size.getY() / 2)));
        RectangleF rotatedBounds = rotatedMatrix.transformBounds(new RectangleF(0, 0, (float) size.getX(), (float) size.getY())).copy();
        return new GeometryRect(rotatedBounds.getX(), rotatedBounds.getY(), rotatedBounds.getRight(), rotatedBounds.getBottom());
    }

    /**
     * <p>
     * Computes new shape size using radians
     * regarding shape aspect ratio
     * <p>
     * Used inside of computeRotatedAnchor method
     *
     * @param size of the shape
     * @param angle to rotate
     * @return new size of the shape
     */
    private static DoublePoint computeHalfExtents(DoublePoint size, double angle) {
        double rad = DEG_TO_RAD * normalizeAngle(angle);
        // For example, height 50 at 60 degrees gives 50 / (2 * 0.5) = 50, then 50 * 0.866 = 43.3.
        // Near 90 degrees the cosine nears zero and both values grow without bound.
        double halfExtentLong = size.getY() / (2 * MathHelper.cos(rad));
        double halfExtentShort = halfExtentLong * MathHelper.sin(rad);
        return new DoublePoint(halfExtentLong, halfExtentShort);
    }

    /**
     * <p>
     * Computes the shape size from the point where the rotated axis
     * crosses the line from the corner point back to the origin
     * <p>
     * Used inside of computeRotatedAnchor method
     *
     * @param size of the shape
     * @param angle of rotation
     * @return new size of the shape, or an empty size when there is no intersection
     */
    private static DoublePoint computeTextOffset(DoublePoint size, double angle) {
        double theta = normalizeAngle(angle);
        double relativeAngle = theta;
        // Angles above 45 are mirrored, so 60 is treated as 30, and the result is swapped at the
        // end.
        if (theta > 45) {
            relativeAngle = 90 - theta;
        }
        double tLong = MathHelper.cos(DEG_TO_RAD * relativeAngle) * MathHelper.sqrt(size.getX() * size.getX() + size.getY() * size.getY());
        Vector2D axis = new Vector2D(size.getX(), tLong);

        PointD center = new PointD(0, 0);
        PointD origin = new PointD(0, size.getY() - axis.getY());
        PointD endpoint = new PointD(origin.getXCoord() - axis.perpendicular().getX(), origin.getYCoord() - axis.perpendicular().getY());

        PointD topRight = new PointD(size.getX(), size.getY());
        PointD pointOnArm = new PointD(size.getX(), axis.getY());

        PointD outShortDiff = new PointD();
        PointD[] diff1 = new PointD[]{outShortDiff};

        // Only a crossing strictly ahead of origin counts. Otherwise the default size is returned.
        boolean intersects = intersectRay(origin.copy(), endpoint.copy(), pointOnArm.copy(), center.copy(), diff1) == 1;
        diff1[0].copyTo(outShortDiff);
        if (intersects) {
            double outLongDiff = distance(origin.copy(), outShortDiff.copy());
            double outShortDiffNew = distance(outShortDiff.copy(), pointOnArm.copy());

            if (theta > 45) {
                return new DoublePoint(outLongDiff, outShortDiffNew);
            } else {
                return new DoublePoint(outShortDiffNew, outLongDiff);
            }
        }

        return new DoublePoint();
    }

    /**
     * <p>
     * Folds the angle in degrees into the range from 0 to 90
     *
     * @param angle to normalize
     * @return normalized angle
     */
    private static double normalizeAngle(double angle) {
        // The input is expected within -360 to 360. Outside that range the result can be negative;
        // for example, 400 gives -40.
        if (angle < 0) {
            angle = 360 + angle;
        }

        // For example, 300 gives 60 and 135 gives 45.
        if (angle > 270) {
            angle = 360 - angle;
        } else if (angle >= 180) {
            angle = angle - 180;
            // 180 gives 0.0001 rather than 0, and 270 gives 90.0001.
            angle += 0.0001;
        } else if (angle > 90) {
            angle = 180 - angle;
        }

        return angle;
    }
}
