/*
 * Static geometry helpers for measuring and drawing paths: rectangle union, the
 * viewBox-to-viewport matrix, quadratic-to-cubic control points, cubic approximation of an
 * elliptical arc, point reflection, distances, and cubic Bezier evaluation and length. Nothing is
 * stored between calls. Only arcPoints calls the three private helpers, which hand results back
 * through one-element arrays. cubicLength samples cubicValue and sums chords with distance;
 * PathLengthCalculator uses it, and PathPointAtLength uses it together with cubicValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.csslength;

import com.belvovio.parser.internal.c.a.pd.internal.geometry.Point2;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgMatrix;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPreserveAspectRatio;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgRect;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.transforms.AffineMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.typeinfo.ValueConverter;

public class PathGeometry {
    /**
     * A null side yields the other rectangle. Otherwise a is changed in place to the bounding box
     * of both and returned, and b is left as it was: a = (0,0,10,10) and b = (5,5,10,10) give a =
     * (0,0,15,15).
     */
    public static SvgRect union(SvgRect a, SvgRect b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }

        float newX = MathUtils.min(a.getX(), b.getX());
        float newY = MathUtils.min(a.getY(), b.getY());
        // Width and height are computed from a's old x and y, so they must be set before x and y
        // are overwritten.
        a.setWidth(MathUtils.max(a.getX() + a.getWidth(), b.getX() + b.getWidth()) - newX);
        a.setHeight(MathUtils.max(a.getY() + a.getHeight(), b.getY() + b.getHeight()) - newY);
        a.setX(newX);
        a.setY(newY);
        return a;
    }

    /**
     * Each axis is scaled by viewport size over viewBox size, then shifted to the viewport origin,
     * and an alignment offset is added. Example: viewBox (0,0,100,50) into viewport (0,0,200,200)
     * gives sx = 2 and sy = 4; meetOrSlice 1 makes both 2, and 2 makes both 4. A zero viewBox side
     * gives an infinite or NaN float scale, not an exception.
     */
    public static SvgMatrix viewBoxTransform(SvgRect viewBox, SvgRect viewport, SvgPreserveAspectRatio aspectRatio) {
        float sx = viewport.getWidth() / viewBox.getWidth();
        float sy = viewport.getHeight() / viewBox.getHeight();

        // uniform scaling picks the smaller or the larger factor
        if ((aspectRatio.getAlign() & 0xffff) != 1) {
            switch (aspectRatio.getMeetOrSlice()) {
                case 1:
                    sx = sy = MathUtils.min(sx, sy);
                    break;
                case 2:
                    sx = sy = MathUtils.max(sx, sy);
                    break;
            }
        }

        float tx = viewport.getX() - viewBox.getX() * sx;
        float ty = viewport.getY() - viewBox.getY() * sy;
        // Align codes 3, 6 and 9 add half the unused viewport width, codes 4, 7 and 10 add all of
        // it, and other codes add nothing. With both factors 4 in the example, 200 - 100 × 4 =
        // -200, so centering shifts by -100.
        switch (aspectRatio.getAlign()) {
            case 3:
            case 6:
            case 9:
                tx += (viewport.getWidth() - viewBox.getWidth() * sx) / 2f;
                break;
            case 4:
            case 7:
            case 10:
                tx += viewport.getWidth() - viewBox.getWidth() * sx;
                break;
        }

        // The same rule applies to height, with codes 5 to 7 and 8 to 10. With both factors 2, 200
        // - 50 × 2 = 100, so centering adds 50.
        switch (aspectRatio.getAlign()) {
            case 5:
            case 6:
            case 7:
                ty += (viewport.getHeight() - viewBox.getHeight() * sy) / 2f;
                break;
            case 8:
            case 9:
            case 10:
                ty += viewport.getHeight() - viewBox.getHeight() * sy;
                break;
        }

        return new SvgMatrix(1f, 0f, 0f, 1f, tx, ty).scaleNonUniform(sx, sy);
    }

    /**
     * Converts quadratic bezier curve to cubic.
     */
    public static Point2[] splitCubic(Point2 startPoint, Point2 controlPoint, Point2 endPoint) {
        // Each cubic control point lies two thirds of the way from an end point toward the
        // quadratic control point: start (0,0), control (3,3) and end (6,0) give (2,2) and (4,2).
        // The end points are not placed in the array.
        Point2[] result = (Point2[]) ArrayHelper.unbox(ArrayHelper.createInstance(ValueConverter.toType(
                Point2.class), 2));
        result[0] = new Point2(
                0.66666667f * controlPoint.getX() + 0.33333334f * startPoint.getX(),
                0.66666667f * controlPoint.getY() + 0.33333334f * startPoint.getY());
        result[1] = new Point2(
                0.66666667f * controlPoint.getX() + 0.33333334f * endPoint.getX(),
                0.66666667f * controlPoint.getY() + 0.33333334f * endPoint.getY());
        return result;
    }

    /**
     * The radius is valid when r[0]² > d·a; arcPoints passes the squared half-chord and 1e-12. A
     * valid negative radius is set to 0 in the caller's array.
     */
    private static boolean clampIfValid(float d, float a, float[] r) {
        boolean valid = r[0] * r[0] > d * a;
        if (valid && (r[0] < 0)) {
            r[0] = 0;
        }
        return valid;
    }

    /**
     * With v1 the cosine of a step angle θ and v2 = 1, radius and height become cos(θ/2) and
     * sin(θ/2), and the result is the unit-circle handle length 4(1 - cos(θ/2)) / (3 sin(θ/2)).
     * Example: v1 = 0 gives 0.7071 for both and about 0.5523. A non-positive square-root term, or
     * a handle under 1e-6 of the height, gives 0.
     */
    private static float arcMagnitude(float v1, float v2) {
        float radiusSqr = v2 * v2,
                centerDistSqr = (radiusSqr + v1) / 2.0f;
        if (centerDistSqr < 0) {
            return 0;
        }
        float heightSqr = radiusSqr - centerDistSqr;
        if (heightSqr <= 0) {
            return 0;
        }
        float height = (float) MathUtils.sqrt(heightSqr);
        float radius = (float) MathUtils.sqrt(centerDistSqr);
        return (4.0f * (v2 - radius) / 3.0f) <= height * 1e-6f ?
                0 :
                4.0f * (v2 - radius) / height / 3.0f;
    }

    /**
     * pt1 and pt2 are unit vectors, so their dot and cross products are the cosine and sine of the
     * angle between them. When dot ≥ 0, a small arc gets 1 segment and returns with those values
     * as they are, and a large arc gets 4. When dot < 0, a small arc gets 2 and a large arc 3. In
     * the other cases the atan2 angle is moved to the positive side for sweep or the negative side
     * without it, divided by the count, and its cosine and sine are written back.
     */
    private static void arcAngles(Point2 pt1, Point2 pt2,
                                  boolean markAsLargeArc, boolean sweep, float[] insCos, float[] insSin, int[] bezier) {
        insCos[0] = pt1.getX() * pt2.getX() + pt1.getY() * pt2.getY();
        insSin[0] = pt1.getX() * pt2.getY() - pt1.getY() * pt2.getX();
        if (insCos[0] >= 0.0) {
            if (!markAsLargeArc) {
                bezier[0] = 1;
                return;
            } else {
                bezier[0] = 4;
            }
        } else {
            bezier[0] = markAsLargeArc ? 3 : 2;
        }
        float theta = (float) MathUtils.atan2(insSin[0], insCos[0]);
        if (sweep) {
            if (theta < 0) {
                theta = theta + 2.0f * (float) Math.PI;
            }
        } else {
            if (theta > 0) {
                theta = theta - 2.0f * (float) Math.PI;
            }
        }
        theta = theta / bezier[0];
        insCos[0] = (float) MathUtils.cos(theta);
        insSin[0] = (float) MathUtils.sin(theta);
    }

    /**
     * Approximates an elliptical arc with cubic bezier segments; bezier receives the segment count.
     */
    public static Future2<Point2> arcPoints(
                                             float fromX, float fromY,
                                             float rx, float ry,
                                             float angle,
                                             boolean markAsLargeArc, boolean sweep,
                                             float toX, float toY,
                                             int[] bezier) {
        // A caller sees -1 when the end points coincide and 0 for invalid or zero radii, and both
        // cases return null. Otherwise the list holds 3 points per segment and leaves out the
        // start point.
        bezier[0] = -1;
        float x1 = fromX, y1 = fromY, x2 = toX, y2 = toY,
                mx = (x2 - x1) / 2f,
                my = (y2 - y1) / 2f;
        float squareDist = mx * mx + my * my;
        if (squareDist < 1e-12f) {
            return null;
        }
        float epsilon = 1e-12f;
        float[] rxRef = {rx},
                ryRef = {ry};
        boolean valid = clampIfValid(squareDist, epsilon, rxRef) && clampIfValid(squareDist, epsilon, ryRef);
        rx = rxRef[0];
        ry = ryRef[0];
        if (!valid) {
            bezier[0] = 0;
            return null;
        }
        if (rx == 0 || ry == 0) {
            bezier[0] = 0;
            return null;
        }
        // The rotation, converted from degrees to radians and negated, takes the half-chord into
        // the ellipse's own frame; px, py then divides it by the radii into unit-circle units.
        angle = -angle * 0.017453292f;
        float cos = (float) MathUtils.cos(angle),
                sin = (float) MathUtils.sin(angle),
                x1pr = mx * cos - my * sin,
                y1pr = mx * sin + my * cos;
        float px = x1pr / rx,
                py = y1pr / ry;
        float scaleLen = px * px + py * py;
        float cx = 0, cy = 0;
        boolean alreadyScaled = false;
        // Above 1 the radii cannot span the chord. For example, px, py = (2, 0) gives scaleLen 4,
        // doubles the radii and leaves (1, 0), so the ends sit opposite each other on a circle
        // centered at the chord midpoint.
        if (scaleLen > 1.0f) {
            // radii too small to reach the end point: enlarge them
            scaleLen = (float) MathUtils.sqrt(scaleLen);
            rx = rx * scaleLen;
            ry = ry * scaleLen;
            cx = 0;
            cy = 0;
            alreadyScaled = true;
            px = px / scaleLen;
            py = py / scaleLen;
        } else {
            // Otherwise the center moves off the chord midpoint, perpendicular to the chord, by
            // sqrt((1 - L) / L) times the half-chord, on the side set by whether the two flags
            // differ. L = 0.25 gives about 1.732, so each end lies at squared distance 0.25 + 0.75
            // = 1 from the center.
            scaleLen = (float) MathUtils.sqrt((1.0f - scaleLen) / scaleLen);
            if (markAsLargeArc != sweep) {
                cx = -scaleLen * py;
                cy = scaleLen * px;
            } else {
                cx = scaleLen * py;
                cy = -scaleLen * px;
            }
        }
        Point2 pt1 = new Point2(-px - cx, -py - cy),
                pt2 = new Point2(px - cx, py - cy);
        // t takes unit-circle points to user space by scaling, rotating and moving to the chord
        // midpoint; an arc whose radii were not enlarged also passes its center offset, mapped
        // through t's linear part, to translate.
        AffineMatrix t = new AffineMatrix(
                cos * rx, -sin * rx,
                sin * ry, cos * ry,
                (x2 + x1) / 2f,
                (y2 + y1) / 2f);
        if (!alreadyScaled) {
            t.translate(t.getM11() * cx + t.getM21() * cy, t.getM12() * cx + t.getM22() * cy, 1);
        }
        float cx1 = 0,
                cy1 = 0,
                cx2 = 0,
                cy2 = 0,
                px1 = 0,
                py1 = 0,
                px2 = 0,
                py2 = 0;
        float[] cos1 = new float[1],
                sin1 = new float[1];
        float m;
        // m is the handle length for one segment, negated without sweep so the handles follow the
        // direction of travel.
        arcAngles(pt1.copy(), pt2.copy(), markAsLargeArc, sweep, cos1, sin1, bezier);
        cos = cos1[0];
        sin = sin1[0];
        m = arcMagnitude(cos, 1);
        if (!sweep) {
            m = -m;
        }
        cx2 = -m * pt1.getY();
        cy2 = m * pt1.getX();
        Future2<Point2> points = new Future2<Point2>();
        // Each pass rotates pt1 by one step and emits three points mapped by t: a control point
        // along the tangent at pt1, a control point back along the tangent at the rotated point,
        // and the rotated point itself, which then replaces pt1.
        for (int i = 1; i < bezier[0]; i++) {
            Point2 pt1rot = new Point2(pt1.getX() * cos - pt1.getY() * sin, pt1.getX() * sin + pt1.getY() * cos);
            cx1 = cx2;
            cy1 = cy2;
            cx2 = -m * pt1rot.getY();
            cy2 = m * pt1rot.getX();
            px1 = pt1.getX() + cx1;
            py1 = pt1.getY() + cy1;
            px2 = pt1rot.getX() - cx2;
            py2 = pt1rot.getY() - cy2;
            points.addItem(t.transformPoint(new Point2(px1, py1)).copy());
            points.addItem(t.transformPoint(new Point2(px2, py2)).copy());
            points.addItem(t.transformPoint(pt1rot.copy()).copy());
            pt1rot.copyTo(pt1);
        }
        // The last segment ends at pt2, but its final point is (toX, toY) itself, so rounding in t
        // cannot move the end of the curve.
        cx1 = cx2;
        cy1 = cy2;
        cx2 = -m * pt2.getY();
        cy2 = m * pt2.getX();
        px1 = pt1.getX() + cx1;
        py1 = pt1.getY() + cy1;
        px2 = pt2.getX() - cx2;
        py2 = pt2.getY() - cy2;
        points.addItem(t.transformPoint(new Point2(px1, py1)).copy());
        points.addItem(t.transformPoint(new Point2(px2, py2)).copy());
        points.addItem(new Point2(x2, y2));
        return points;
    }

    public static Point2 reflectPoint(Point2 pt, Point2 relTo) {
        return new Point2(relTo.getX() + (relTo.getX() - pt.getX()),
                relTo.getY() + (relTo.getY() - pt.getY()));
    }

    public static double distance(double px1, double py1, double px2, double py2) {
        double dx = px1 - px2, dy = py1 - py2;
        return MathUtils.sqrt(dx * dx + dy * dy);
    }

    public static double distance(Point2 pt1, Point2 pt2) {
        return distance(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    /**
     * The cubic Bezier coordinate is written as a polynomial in t; t = 0 returns s, and t = 1
     * returns e because the coefficients sum to e - s.
     */
    public static double cubicValue(double s, double c1, double c2, double e, double t) {
        return (e - 3 * c2 + 3 * c1 - s) * MathUtils.pow(t, 3)
                + (3 * c2 - 6 * c1 + 3 * s) * MathUtils.pow(t, 2)
                + (3 * c1 - 3 * s) * t
                + s;
    }

    /**
     * Samples are spaced ds apart in t. If all four points coincide the divisor is 0, ds becomes
     * min(1, infinity) = 1, the loop is skipped, and the single chord from t = 0 to 1 gives 0.
     */
    public static double cubicLength(Point2 p1, Point2 p2, Point2 p3, Point2 p4) {
        // Each step covers about 0.05 units of the control polygon, so a polygon of length 10 gives
        // ds = 0.005, about 200 steps. The step is capped at 1, and the last step ends at t = 1.
        double ds = Math.min(1.0, 0.05 / (distance(p1.copy(), p2.copy()) + distance(p2.copy(), p3.copy())
                        + distance(p3.copy(), p4.copy()))),
                l = 0.0,
                pt = ds;

        while (pt < 1.0) {
            l += distance(cubicValue(p1.getX(), p2.getX(), p3.getX(), p4.getX(), pt),
                    cubicValue(p1.getY(), p2.getY(), p3.getY(), p4.getY(), pt),
                    cubicValue(p1.getX(), p2.getX(), p3.getX(), p4.getX(), pt - ds),
                    cubicValue(p1.getY(), p2.getY(), p3.getY(), p4.getY(), pt - ds));
            pt += ds;
        }
        l += distance(cubicValue(p1.getX(), p2.getX(), p3.getX(), p4.getX(), 1.0),
                cubicValue(p1.getY(), p2.getY(), p3.getY(), p4.getY(), 1.0),
                cubicValue(p1.getX(), p2.getX(), p3.getX(), p4.getX(), pt - ds),
                cubicValue(p1.getY(), p2.getY(), p3.getY(), p4.getY(), pt - ds));

        return l;
    }
}
