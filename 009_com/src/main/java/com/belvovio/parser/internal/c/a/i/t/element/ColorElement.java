/*
 * Holds one cubic Bezier curve and its color as a tree node, and can transform, copy and bound
 * that curve. The four points live in a CubicPoints object. The setters fill it by copying, so
 * callers' point objects are never shared. computeBounds gets its box by sampling: sampleCurves
 * walks the curve with bezierPoint at a step chosen from the length of the control polygon, and
 * computeBounds takes the extremes of those samples. Visible elements go to visitColorElement,
 * where BoundsBuilder measures them.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.core.common.lib.render.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.core.common.lib.render.runtime.Operators;
import com.belvovio.parser.internal.core.common.lib.render.util2.ArrayExtensions;
import com.belvovio.parser.internal.core.common.lib.render.util2.IntExtensions;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.common.lib.render.util2.StringExtensions;
import com.belvovio.parser.internal.core.common.lib.system.collections.Generic.ItemList;

public class ColorElement extends BaseNode implements PathHolder, PaintVisitor {
    private CubicPoints points = new CubicPoints();
    private Color2 color = Color2.Black;

    public ColorElement() {
    }

    public ColorElement(Color2 color) {
        this.color = color;
    }

    public ColorElement(CubicPoints cubicPoints) {
        cubicPoints.copyTo(points);
    }

    public ColorElement(CubicPoints cubicPoints, Color2 color) {
        this(cubicPoints);
        this.color = color;
    }

    /**
     * A Bezier curve with a start point, two control points and an end point.
     */
    public ColorElement(FloatPoint startPoint, FloatPoint controlPoint1, FloatPoint controlPoint2, FloatPoint endPoint) {
        points = new CubicPoints();
        points.setStartPoint(startPoint);
        points.setControl1(controlPoint1);
        points.setControl2(controlPoint2);
        points.setEndPoint(endPoint);
    }

    /**
     * Constructs a bezier segment from three points describing a quadratic bezier curve.
     */
    public ColorElement(FloatPoint startPoint, FloatPoint cornerPoint, FloatPoint endPoint) {
        points = new CubicPoints(startPoint, cornerPoint, endPoint);
    }

    public CubicPoints getCubicPoints() {
        return points;
    }

    public void copyPointsTo(CubicPoints dest) {
        dest.copyTo(points);
    }

    @Override
    public void accept(Visitor visitor) {
        // Hidden elements never reach the visitor, so they add nothing to measured bounds.
        if (isVisible()) {
            visitor.visitColorElement(this);
        }
    }

    @Override
    public void visitPaint(Matrix matrix) {
        // Copies the four points into a scratch array so the matrix can map them in one call. The
        // mapped values are then copied back, which changes this element's curve in place.
        FloatPoint[] temp = (FloatPoint[])ArrayExtensions.toJava(ArrayExtensions.createInstance(Operators.typeOf(FloatPoint.class), 4));
        points.getStartPoint().copyTo(temp[0]);
        points.getControl1().copyTo(temp[1]);
        points.getControl2().copyTo(temp[2]);
        points.getEndPoint().copyTo(temp[3]);
        matrix.transformPoints(temp);

        points.setStartPoint(temp[0]);
        points.setControl1(temp[1]);
        points.setControl2(temp[2]);
        points.setEndPoint(temp[3]);
    }

    @Override
    public BaseNode getTransform() {
        // Returns a new element with its own copies of the four points and the same color, so
        // edits to the copy leave this element untouched.
        CubicPoints cubicPoints = new CubicPoints();
        cubicPoints.setStartPoint(new FloatPoint(points.getStartPoint().getX(), points.getStartPoint().getY()));
        cubicPoints.setEndPoint(new FloatPoint(points.getEndPoint().getX(), points.getEndPoint().getY()));
        cubicPoints.setControl1(new FloatPoint(points.getControl1().getX(), points.getControl1().getY()));
        cubicPoints.setControl2(new FloatPoint(points.getControl2().getX(), points.getControl2().getY()));
        ColorElement w = new ColorElement(cubicPoints, color);
        cubicPoints.copyTo(w.points);
        return w;
    }

    /**
     * Computes the bounds of the curve.
     */
    @Override
    public void computeBounds(FloatPoint[] min, FloatPoint[] max, Matrix transform) {
        // Only min[0] and max[0] are written. The first sample seeds all four extremes, so the
        // zero starting values never count. The four points always form exactly one curve, so
        // there is always at least one sample.
        float maxX = 0, maxY = 0, minX = 0, minY = 0;
        boolean first = true;

        // Samples along the curve rather than using the four points, because control points can
        // lie well outside the drawn curve and would make the box too large.
        for (FloatPoint pointToCheck : sampleCurves(new FloatPoint[]{points.getStartPoint(), points.getControl1(), points.getControl2(), points.getEndPoint()})) {
            if (first) {
                maxX = pointToCheck.getX();
                maxY = pointToCheck.getY();
                minX = pointToCheck.getX();
                minY = pointToCheck.getY();
                first = false;
            } else {
                if (pointToCheck.getX() > maxX) {
                    maxX = pointToCheck.getX();
                }
                if (pointToCheck.getY() > maxY) {
                    maxY = pointToCheck.getY();
                }
                if (pointToCheck.getX() < minX) {
                    minX = pointToCheck.getX();
                }
                if (pointToCheck.getY() < minY) {
                    minY = pointToCheck.getY();
                }
            }
        }
        min[0].setX(minX);
        min[0].setY(minY);
        max[0].setX(maxX);
        max[0].setY(maxY);
    }

    public Color2 getColor() {
        return color;
    }

    /**
     * Computes a point on a bezier curve described by the controlPoints. If t=0 the start point,
     * if t=1 the endPoint is returned. Values of t between these two are somewhere on the curve.
     */
    static FloatPoint bezierPoint(double t, FloatPoint controlPoint0, FloatPoint controlPoint1, FloatPoint controlPoint2, FloatPoint controlPoint3) {
        FloatPoint result = new FloatPoint();
        double t3 = t * t * t;
        double t2 = t * t;
        double p = 1 - t;
        double p3 = p * p * p;
        double p2 = p * p;
        // Bernstein weights (1-t)^3, 3(1-t)^2 t, 3(1-t) t^2 and t^3 always sum to 1. At t = 0.5
        // they are 1/8, 3/8, 3/8 and 1/8. So start (0,0), controls (0,8) and (8,8) and end (8,0)
        // give the point (4,6). The sum is computed in double and then rounded to float.
        result.setX((float)((p3 * controlPoint0.getX()) + (3 * p2 * t * controlPoint1.getX()) + (3 * p * t2 * controlPoint2.getX()) + (t3 * controlPoint3.getX())));
        result.setY((float)((p3 * controlPoint0.getY()) + (3 * p2 * t * controlPoint1.getY()) + (3 * p * t2 * controlPoint2.getY()) + (t3 * controlPoint3.getY())));
        return result;
    }

    static FloatPoint[] sampleCurves(FloatPoint[] controlPoints) {
        // Accepts 3n + 1 points for n joined curves, where each end point is also the next curve's
        // start. So 4 points give one curve, 7 points give two, and 5 points throw
        // ArgumentException.
        if ((controlPoints.length - 1) % 3 != 0) {
            throw new ArgumentException(StringExtensions.concat(new String[]{"The number of points is not correct, count= ", IntExtensions.toString(controlPoints.length), " The count MUST be one more than three times the number of curves to be drawn, because each Bezier curve requires two control points and an endpoint, and the initial curve requires an additional starting point."}));
        }

        int noOfCurves = (controlPoints.length - 1) / 3;
        ItemList<FloatPoint> points = new ItemList<FloatPoint>();
        // A copy is needed because it is overwritten with each curve's end point below.
        // controlPoints[0] may be a live point, such as this element's start point, which must not
        // change.
        FloatPoint controlPoint0 = controlPoints[0].copy();
        int pointIndex = 1;
        for (int curve = 0;curve < noOfCurves;curve++) {
            FloatPoint controlPoint1 = controlPoints[pointIndex++];
            FloatPoint controlPoint2 = controlPoints[pointIndex++];
            FloatPoint controlPoint3 = controlPoints[pointIndex++];
            // If the control polygon is shorter than 100 units in total, the step is 0.1;
            // otherwise it is 0.01. Longer curves therefore get about ten times as many samples.
            double step = distance(controlPoint0, controlPoint1) + distance(controlPoint1, controlPoint2) + distance(controlPoint2, controlPoint3) < 100 ? 0.1 : 0.01;
            // The limit 1 + step lets the sample near t = 1 still be taken, even though repeated
            // floating-point addition drifts slightly from exact tenths or hundredths.
            for (double t = 0; t < 1 + step; t += step) {
                points.addItem(bezierPoint(t, controlPoint0, controlPoint1, controlPoint2, controlPoint3));
            }
            // The next curve starts where this one ended.
            controlPoint3.copyTo(controlPoint0);
        }
        return points.toArray(new FloatPoint[]{});

    }

    @Override
    public String toString() {
        return StringExtensions.formatWithArgs("ApsBezierSegment Color = \"{0}\", StartPoint = \"{1}\", EndPoint = \"{2}\", ControlPoint1 = \"{3}\", ControlPoint2 = \"{4}\"",
                new Object[]{color,
                points.getStartPoint(),
                points.getEndPoint(),
                points.getControl1(),
                points.getControl2()});
    }

    private static double distance(FloatPoint point1, FloatPoint point2) {
        double deltaX = point2.getX() - point1.getX();
        double deltaY = point2.getY() - point1.getY();
        return MathHelper.sqrt((deltaX * deltaX) + (deltaY * deltaY));
    }
}
