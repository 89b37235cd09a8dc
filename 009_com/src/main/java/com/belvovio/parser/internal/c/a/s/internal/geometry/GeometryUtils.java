/*
 * Plane geometry helpers for PointF values: offsetting a point along a direction, distances,
 * direction angles, point ordering, collinearity and on-segment tests, and line intersection.
 * isNearlyCollinear builds on the private segmentAngle, which uses orderPoints so that a segment's
 * angle does not depend on which endpoint is given first. All methods are static and keep no
 * state.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry;

import com.belvovio.parser.internal.drawing.pen.PointF;

public class GeometryUtils {

    public static PointF offsetPoint(PointF p1, double angle, double offset) {
        // Exact axis angles skip cos/sin, whose results are inexact there (cos(PI/2) is about
        // 6e-17, not 0), so an offset of 3 at PI/2 moves y by exactly 3 and leaves x unchanged.
        if (angle == 0) {
            return new PointF((float) (p1.getX() + offset), p1.getY());
        } else if (angle == Math.PI) {
            return new PointF((float) (p1.getX() - offset), p1.getY());
        } else if (angle == Math.PI / 2) {
            return new PointF(p1.getX(), (float) (p1.getY() + offset));
        } else if (angle == -Math.PI / 2) {
            return new PointF(p1.getX(), (float) (p1.getY() - offset));
        }

        float x1 = (float) (offset * Math.cos(angle));
        float y1 = (float) (offset * Math.sin(angle));
        return new PointF(p1.getX() + x1, p1.getY() + y1);
    }

    public static boolean isNearlyCollinear(PointF p1, PointF p2, PointF p3, float err) {
        double lineAngle12 = segmentAngle(p1, p2);
        double lineAngle13 = segmentAngle(p1, p3);
        double lineAngle23 = segmentAngle(p2, p3);
        // Two points closer than err make the three points count as collinear without comparing
        // angles.
        if (distanceBetween(p1, p2) < err || distanceBetween(p1, p3) < err || distanceBetween(p2, p3) < err)
            return true;
        // The angle tolerance is a fixed 0.0001 radians and does not depend on err.
        float ang_delta = 0.0001f;
        return Math.abs(lineAngle12 - lineAngle13) < ang_delta ||
                Math.abs(lineAngle12 - lineAngle23) < ang_delta ||
                Math.abs(lineAngle13 - lineAngle23) < ang_delta;
    }

    public static boolean isOnSegment(PointF p1, PointF p2, PointF p3, float err) {
        double dist12 = distanceBetween(p1, p2);
        // By the triangle inequality, p3 lies on segment p1p2 when its distances to both ends add
        // up to the segment length. For p1=(0,0), p2=(4,0) and p3=(1,0), the difference is
        // 1+3-4=0.
        return Math.abs((double) distanceBetween(p1, p3) + distanceBetween(p2, p3) - dist12) < err;
    }

    public static PointF[] orderPoints(PointF p1, PointF p2) {
        // Orders the two points by x, then by ascending y; equal points come back in the order
        // they were given.
        if (p1.getX() < p2.getX())
            return new PointF[]{p1, p2};
        else if (p1.getX() > p2.getX())
            return new PointF[]{p2, p1};
        else {
            if (p1.getY() > p2.getY())
                return new PointF[]{p2, p1};
            else
                return new PointF[]{p1, p2};
        }
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1)));
    }


    public static float distanceF(float x1, float y1, float x2, float y2) {
        // The differences are computed in float before the square root, unlike distance, which
        // uses double.
        return (float) Math.sqrt(((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1)));
    }


    public static float distanceBetween(PointF p1, PointF p2) {
        return distanceF(p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }


    /**
     * Returns the direction from p1 to p2 in (-PI, PI], or 0 when the points coincide.
     */
    public static double angleBetween(PointF p1, PointF p2) {
        float x1 = p1.getX(), y1 = p1.getY(), x2 = p2.getX(), y2 = p2.getY();
        double dx = x2 - x1;
        double dy = y2 - y1;

        if (dx == 0 && dy == 0) {
            return 0;
        } else if (dx == 0 && dy != 0) {
            return y1 > y2 ? -Math.PI / 2 : Math.PI / 2;
        } else if (dx != 0 && dy == 0) {
            return x1 > x2 ? Math.PI : 0;
        } else {
            double angleT = Math.atan(dy / dx);
            // atan only covers (-PI/2, PI/2), so left-pointing directions are shifted by PI. For
            // dx=-1 and dy=-1, atan(1)=PI/4, which becomes -3PI/4.
            if (dx < 0 && dy < 0) {
                angleT -= Math.PI;
            }
            if (dx < 0 && dy >= 0) {
                angleT += Math.PI;
            }
            return angleT;
        }
    }

    private static double segmentAngle(PointF p1, PointF p2) {
        PointF[] points = orderPoints(p1, p2);
        float x1 = points[0].getX(), y1 = points[0].getY(), x2 = points[1].getX(), y2 = points[1].getY();
        // Direction of the segment, regardless of which end comes first
        float dx = x2 - x1;
        float dy = y2 - y1;

        // Angles fall in (-PI/2, PI/2] because the endpoints are ordered first, so segments p1p2
        // and p2p1 get the same value.
        if (dx == 0 && dy == 0) {
            return 0;
        } else if (dx == 0 && dy != 0) {
            return y1 > y2 ? -Math.PI / 2 : Math.PI / 2;
        } else if (dx != 0 && dy == 0) {
            return 0;
        } else {
            return ((double) (Math.atan(dy / dx)));
        }
    }


    public static PointF intersectLines(PointF p1, PointF p2, PointF p3, PointF p4) {
        // Move all points according to p1
        float p1_x = p1.getX(), p1_y = p1.getY(), p2_x = p2.getX() - p1_x, p2_y = p2.getY() - p1_y, p3_x = p3.getX() - p1_x, p3_y = p3.getY() - p1_y, p4_x = p4.getX() - p1_x, p4_y = p4.getY() - p1_y;
        // Direction vectors of both lines
        float dx1 = p2_x, dy1 = p2_y;
        float dx2 = p4_x - p3_x, dy2 = p4_y - p3_y;

        float first_line_slope = dy1 / dx1;
        float second_line_slope = dy2 / dx2;

        // Lines are parallel
        if (first_line_slope == second_line_slope) {
            return null;
        }

        float x = p4_x, y = p4_y;
        if (dx2 == 0 && dx1 != 0) {
            x = p4_x;
            y = first_line_slope * p4_x;
        } else if (dx2 == 0 && dx1 == 0) {
            x = p3_x;
            y = p3_y;
        }

        float c_a = p4_y - second_line_slope * p4_x;

        if (dx2 != 0) {
            // Line_2 is not parrallel to Y-axis
            if (first_line_slope != 0) {          // Line_1 is not parrallel to x axis
                // Solving slope1*x = slope2*x + c_a gives y = c_a / (1 - slope2/slope1).
                y = c_a / (1 - second_line_slope / first_line_slope);
                x = (y / first_line_slope);
            } else if (second_line_slope != 0) { // Line_2 is not parrallel to x axis
                y = (-1 * c_a * first_line_slope) / second_line_slope / (1 - first_line_slope / second_line_slope);
                x = (y - c_a) / second_line_slope;
            }
        }

        // Moves the result back by p1's offset.
        return new PointF(x + p1_x, y + p1_y);
    }
}
