/*
 * Static geometry routines working on float points: closeness and distance tests, triangle area,
 * containment and bounding boxes, circle–line and quadratic solving, Bezier evaluation, and
 * offsetting a point along a line. The methods share no state. Some build on each other:
 * pointDistance feeds triangleArea, and the closeness checks narrow from points to raw
 * coordinates. Square roots and containment tests run in double, and results are cast back to
 * float where they become a PointF.
 */
package com.aspose.email.internal.geometry;

import com.aspose.email.internal.drawing.PointF;
import com.aspose.email.internal.drawing.RectangleF;
import com.aspose.email.internal.path.Matrix;

import java.awt.geom.Path2D;

public class GeometryHelper {

	/**
	 * False for null and for any NaN or infinite coordinate, so the results of divisions such as
	 * the circle or line intersections can be screened before use.
	 */
	public static boolean isFinitePoint(PointF point) {
		return point != null && !Float.isNaN(point.getX()) && !Float.isInfinite(point.getX()) &&
				!Float.isNaN(point.getY()) && !Float.isInfinite(point.getY());
	}

    /**
     * Delegates through areValuesClose to the double version; neither point may be null.
     */
    public static boolean arePointsClose(PointF p1, PointF p2, float tolerance) {
        return areValuesClose(p1.getX(), p1.getY(), p2.getX(), p2.getY(), tolerance);
    }

    public static boolean areValuesClose(float x1, float y1, float x2, float y2, float tolerance) {
        return areCoordinatesClose(x1, y1, x2, y2, tolerance);
    }

    /**
     * Closeness is checked per axis, not by Euclidean distance, and both ends of the tolerance are
     * inclusive: (0,0) and (0.5,0.5) with tolerance 0.5 count as close although they are about
     * 0.707 apart.
     */
    public static boolean areCoordinatesClose(double x1, double y1, double x2, double y2, double tolerance) {
        return Math.abs(x1 - x2) <= tolerance && Math.abs(y1 - y2) <= tolerance;
    }

    /**
     * True when the determinant x1*x4 - x2*x3 is zero or negative; for example (1,2,3,4) gives 4
     * <= 6, so true.
     */
    public static boolean isProductOrdered(float x1, float x2, float x3, float x4) {
        return x1 * x4 <= x2 * x3;
    }

    public static float hypotenuse(float a, float b) {
        return (float)Math.sqrt(a * a + b * b);
    }

    /**
     * Treats (x1,x2) and (x3,x4) as vectors and subtracts their atan2 angles, giving the signed
     * turn from the first to the second in radians. The result is not normalized and ranges over
     * (-2π, 2π); (1,0) to (0,1) gives π/2.
     */
    public static float angleBetween(float x1, float x2, float x3, float x4) {
        return (float)(Math.atan2(x4, x3) - Math.atan2(x2, x1));
    }

    public static double distanceBetween(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static double pointDistance(PointF a, PointF b) {
        return distanceBetween(a.getX(), a.getY(), b.getX(), b.getY());
    }

    public static PointF midpoint(PointF a, PointF b) {
        return new PointF((a.getX() + b.getX()) / 2.0f, (a.getY() + b.getY()) / 2.0f);
    }

    /**
     * Uses Heron's formula on the three side lengths; a 3-4-5 right triangle gives s = 6 and
     * sqrt(6·3·2·1) = 6. The result is unsigned, so vertex order does not matter.
     */
    public static double triangleArea(PointF a, PointF b, PointF c) {
        // via SSS area of triangle = sqrt( (s) * (s-a) * (s-b) * (s-c) )
        // where s is the semi-perimeter

        double dA = pointDistance(a, b);
        double dB = pointDistance(a, c);
        double dC = pointDistance(b, c);
        double s = 0.5 * (dA + dB + dC);

        return Math.sqrt(s * (s - dA) * (s - dB) * (s - dC));
    }

    /**
     * Builds a closed three-segment path and defers to Path2D.contains, so a, b and c may come in
     * either winding order; a new path is allocated on every call.
     */
    public static boolean isPointInTriangle(PointF a, PointF b, PointF c, double x, double y) {
        Path2D.Double path = new Path2D.Double();
        path.moveTo(a.getX(), a.getY());
        path.lineTo(b.getX(), b.getY());
        path.lineTo(c.getX(), c.getY());
        path.closePath();

        return path.contains(x, y);
    }

    /**
     * Projects the point, taken relative to compensatedPtA, through the 2x2 matrix (xAA xAB; xBA
     * xBB) to get two coefficients, and takes the third as xCC minus both. The point is inside
     * only when all three lie within [tolerance, xCCLessTolerance], so the caller shrinks the
     * region by choosing those bounds.
     */
    public static boolean isPointInSkewBounds(double xAA, double xAB, double xBA, double xBB, double xCC,
                                               double tolerance, double xCCLessTolerance, PointF compensatedPtA,
                                               double x, double y) {
        // Does the point lie inside the skew AB basis

        double xABPrimeX = x - compensatedPtA.getX();
        double xABPrimeY = y - compensatedPtA.getY();

        double xVA = xAA * xABPrimeX + xAB * xABPrimeY; // our a-coeff on AB
        if (xVA < tolerance || xVA > xCCLessTolerance) return false;

        double xVB = xBA * xABPrimeX + xBB * xABPrimeY; // our b-coeff on AB
        if (xVB < tolerance || xVB > xCCLessTolerance) return false;

        double xVC = xCC - xVA - xVB; // does it lie within 'C' band

        return !(xVC < tolerance || xVC > xCCLessTolerance);
    }

    /**
     * The else-if is enough: once minx and maxx bound a and b, c can fall below the minimum or
     * above the maximum but not both. Width and height are never negative, and width is zero when
     * all three points share an x.
     */
    public static RectangleF boundingBox(PointF a, PointF b, PointF c) {
        float minx = Math.min(a.getX(), b.getX());
        float maxx = Math.max(a.getX(), b.getX());

        if (minx > c.getX()) minx = c.getX(); else if (maxx < c.getX()) maxx = c.getX();

        float miny = Math.min(a.getY(), b.getY());
        float maxy = Math.max(a.getY(), b.getY());

        if (miny > c.getY()) miny = c.getY(); else if (maxy < c.getY()) maxy = c.getY();

        return new RectangleF(minx, miny, maxx - minx, maxy - miny);
    }

    /**
     * Shifts both points so the circle sits at the origin, then applies the standard line–circle
     * formula to the infinite line through them and adds the offsets back. Example: r = 1, no
     * offset, points (-2,0) and (2,0) give dx = 4, dy = 0, dr_sq = 16, D = 0 and discriminant 16,
     * yielding (1,0) and (-1,0).
     */
    public static PointF[] intersectCircleWithLine(float r, float x_off, float y_off, float x_a, float y_a, float x_b, float y_b) {
        // returns null if no intersection, 1 point if tangent, 2 otherwise

        x_a -= x_off;
        x_b -= x_off;
        y_a -= y_off;
        y_b -= y_off;

        // compute variables
        float dx = x_b - x_a;
        float dy = y_b - y_a;
        float dr_sq = dx * dx + dy * dy;
        float D = x_a * y_b - x_b * y_a;
        float D_sq = D * D;
        float discriminant = r * r * dr_sq - D_sq;

        if (discriminant < 0) return null;
        float discriminant_sqrt = (float)Math.sqrt(discriminant);

        // extract two intersection points
        float x_1 = (D * dy + (dy < 0 ? -1 : 1) * dx * discriminant_sqrt) / dr_sq + x_off;
        float x_2 = (D * dy - (dy < 0 ? -1 : 1) * dx * discriminant_sqrt) / dr_sq + x_off;
        float y_1 = (-D * dx + Math.abs(dy) * discriminant_sqrt) / dr_sq + y_off;
        float y_2 = (-D * dx - Math.abs(dy) * discriminant_sqrt) / dr_sq + y_off;

        // Only an exact zero counts as tangent; a tiny positive discriminant returns two nearly
        // equal points.
        if (discriminant == 0f) return new PointF[] {new PointF(x_1, y_1)};
        return new PointF[] {new PointF(x_1, y_1), new PointF(x_2, y_2)};
    }

    /**
     * Evaluates (1-t)²P0 + 2t(1-t)P1 + t²P2. t is not clamped, so values outside [0,1]
     * extrapolate; at t = 0.5 the weights are 0.25, 0.5 and 0.25.
     */
    public static PointF quadraticBezierPoint(float t, float x0, float y0, float x1, float y1, float x2, float y2) {
        // calculate t^2, (1-t), (1-t)^2
        float t2 = t * t;
        float it = 1.0f - t;
        float it2 = it * it;

        // the quadratic Bezier basis
        PointF pnew = new PointF();

        pnew.setX(it2 * x0 + 2 * t * it * x1 + t2 * x2);
        pnew.setY(it2 * y0 + 2 * t * it * y1 + t2 * y2);

        return pnew;
    }

    /**
     * Evaluates the cubic Bernstein form. At t = 0.5 the weights are 1/8, 3/8, 3/8 and 1/8, and t
     * = 0 or 1 returns an end point.
     */
    public static PointF cubicBezierPoint(float t, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        // calculate (1-t), (1-t)^3, t^3
        float it = 1.0f - t;
        float it3 = it * it * it;
        float t3 = t * t * t;

        // the cubic Bezier basis
        PointF pnew = new PointF();

        pnew.setX(it3 * x0 + 3 * t * it * it * x1 + 3 * t * t * it * x2 + t3 * x3);
        pnew.setY(it3 * y0 + 3 * t * it * it * y1 + 3 * t * t * it * y2 + t3 * y3);

        return pnew;
    }

    /**
     * Returns null when there are no real roots and one root when the discriminant is exactly
     * zero; otherwise the '+' root comes first, so a = 1, b = -3, c = 2 gives discriminant 1 and
     * roots {2, 1}. The caller must ensure a is nonzero.
     */
    public static double[] solveQuadratic(double a, double b, double c) {
        double root, root1, root2;
        double discriminant = (b * b - (4 * a * c));

        // condition for real and different roots
        if (discriminant < 0) {
            return null;
        } else if (discriminant == 0) { // condition for real and equal roots
            root = -b / (2 * a);
            return new double[] {root};
        } else { // roots are real and different
            root1 = (-b + Math.sqrt(discriminant)) / (2 * a);
            root2 = (-b - Math.sqrt(discriminant)) / (2 * a);
            return new double[] {root1, root2};
        }
    }

    /**
     * Finds the point on line l (Ax + By + C = 0) at distance |offset| from ptOnCurve, using thrpt
     * only to pick the side. A positive offset moves toward thrpt's x (or its y in the horizontal
     * case) and a negative one moves away. A zero offset returns a copy of ptOnCurve.
     */
    public static PointF offsetPointOnCurve(Line l, final PointF ptOnCurve, final PointF thrpt, final float offset) {
        if (offset == 0) return new PointF(ptOnCurve.getX(), ptOnCurve.getY());

        if (l.isHorizontal()) {
            if (thrpt.getY() > ptOnCurve.getY()) return new PointF(ptOnCurve.getX(), ptOnCurve.getY() + offset);
            return new PointF(ptOnCurve.getX(), ptOnCurve.getY() - offset);
        }

        // y = mx + b
        double m = -l.coeffA / l.coeffB;
        double b = -l.coeffC / l.coeffB;

        // quadratic formula for intersection of above line with distance circle
        double a = m * m + 1.0;
        double bb = 2 * m * (b - ptOnCurve.getY()) - 2 * ptOnCurve.getX();
        double c = (b - ptOnCurve.getY()) * (b - ptOnCurve.getY()) + ptOnCurve.getX() * ptOnCurve.getX() - offset * offset;
        double sq = Math.sqrt(bb * bb - 4.0 * a * c);
        double x1 = (-bb + sq) / (2.0 * a);
        double x2 = (-bb - sq) / (2.0 * a);

        double retx;
        // Example: line y = x (A = -1, B = 1, C = 0), ptOnCurve (0,0), thrpt (5,5), offset √2
        // gives a = 2, bb = 0, c = -2 and roots 1 and -1. Since 0 < 5 and offset > 0, x = 1 is
        // chosen, returning (1,1).
        if (ptOnCurve.getX() < thrpt.getX()) {
            if (offset > 0) {
                if (ptOnCurve.getX() < x1) {
                    retx = x1;
                } else {
                    retx = x2;
                }
            } else {
                if (ptOnCurve.getX() < x1) {
                    retx = x2;
                } else {
                    retx = x1;
                }
            }
        } else if (offset > 0) {
            if (ptOnCurve.getX() > x1) {
                retx = x1;
            } else {
                retx = x2;
            }
        } else {
            if (ptOnCurve.getX() > x1) {
                retx = x2;
            } else {
                retx = x1;
            }
        }

        double rety = m * retx + b;
        return new PointF((float)retx, (float)rety);
    }

    /**
     * The transform call works on coordinate arrays, so the point is packed into one and a single
     * point (count 1) is mapped into pointValues.
     */
    public static PointF transformPoint(PointF point, Matrix matrix) {
        float[] pointValues = new float[2];
        matrix.getTransform().transform(new float[] {point.getX(), point.getY()}, 0, pointValues, 0, 1);
        return new PointF(pointValues[0], pointValues[1]);
    }
}
