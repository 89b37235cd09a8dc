/*
 * Finds the axis-aligned bounding rectangle of a cubic Bezier curve. It solves the derivatives of
 * x and of y for parameters in [0, 1] where the curve turns, then evaluates the curve there. The
 * result is the min and max over those points plus both end points. The found parameters sit in
 * instance fields between steps, so one instance serves one computation at a time.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.core.engine.ported.graphics.geometry.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.engine.ported.system.collections.Generic.ItemList;

import java.util.Iterator;

class BezierBounds {
    /**
     * Scratch results of computeExtrema: each axis gives at most two roots, so four slots cover
     * both axes; rootCount is reset at the start of each computeBounds.
     */
    private int rootCount;
    private double[] roots;

    BezierBounds() {
        this.roots = new double[4];
    }

    public Rectangle3 getBounds(ColorElement colorElement) {
        if (colorElement == null) {
            return Rectangle3.EMPTY;
        }
        CubicPoints curve = colorElement.getCurve();
        return this.computeBounds(curve.getStartPoint(), curve.getControlPoint1(), curve.getControlPoint2(), curve.getEndPoint());
    }

    public Rectangle3 computeBounds(FloatPoint p0, FloatPoint p1, FloatPoint p2, FloatPoint p3) {
        // When all four points coincide the curve is a single point, returned as a zero-size
        // rectangle.
        if (FloatPoint.equalsPoints(p0, p1) && FloatPoint.equalsPoints(p0, p2) && FloatPoint.equalsPoints(p0, p3)) {
            return new Rectangle3(p0, Bounds.EMPTY);
        }
        this.rootCount = 0;
        this.computeExtrema(p0, p1, p2, p3);
        ItemList<FloatPoint> floatPoints = this.sampleCurve(p0, p1, p2, p3);
        return BezierBounds.boundsOf(floatPoints);
    }

    private static double evaluateBezier(double p0, double p1, double p2, double p3, double t) {
        // Power form of the cubic Bezier at parameter t; at t = 0 it gives p0 and at t = 1 it
        // gives p3.
        return (p3 - 3.0 * p2 + 3.0 * p1 - p0) * MathHelper.pow(t, 3.0) + (3.0 * p2 - 6.0 * p1 + 3.0 * p0) * MathHelper.pow(t, 2.0) + (3.0 * p1 - 3.0 * p0) * t + p0;
    }

    private static double cubicCoefficient(double p0, double p1, double p2, double p3) {
        // These three helpers give the a, b and c of the derivative 3(p3-3p2+3p1-p0)t^2 +
        // 6(p2-2p1+p0)t + 3(p1-p0), which addRoots solves.
        return 3.0 * p3 - 9.0 * p2 + 9.0 * p1 - 3.0 * p0;
    }

    private static double quadraticCoefficient(double p0, double p1, double p2) {
        return 6.0 * p2 - 12.0 * p1 + 6.0 * p0;
    }

    private static double linearCoefficient(double p0, double p1) {
        return 3.0 * p1 - 3.0 * p0;
    }

    private static double discriminant(double a, double b, double c) {
        return MathHelper.pow(b, 2.0) - 4.0 * a * c;
    }

    private static double quadraticRoot(double a, double b, double c, boolean positive) {
        // positive picks the + or - branch of the quadratic formula; addRoots only calls this with
        // a nonzero.
        return (-b + MathHelper.sqrt(BezierBounds.discriminant(a, b, c)) * (positive ? 1.0 : -1.0)) / (2.0 * a);
    }

    // Collects the curve parameters where the derivative of x or y is zero.
    private void computeExtrema(FloatPoint p0, FloatPoint p1, FloatPoint p2, FloatPoint p3) {
        double ax = BezierBounds.cubicCoefficient(p0.getX(), p1.getX(), p2.getX(), p3.getX());
        double bx = BezierBounds.quadraticCoefficient(p0.getX(), p1.getX(), p2.getX());
        double cx = BezierBounds.linearCoefficient(p0.getX(), p1.getX());
        double ay = BezierBounds.cubicCoefficient(p0.getY(), p1.getY(), p2.getY(), p3.getY());
        double by = BezierBounds.quadraticCoefficient(p0.getY(), p1.getY(), p2.getY());
        double cy = BezierBounds.linearCoefficient(p0.getY(), p1.getY());
        this.addRoots(ax, bx, cx);
        this.addRoots(ay, by, cy);
    }

    private ItemList<FloatPoint> sampleCurve(FloatPoint p0, FloatPoint p1, FloatPoint p2, FloatPoint p3) {
        ItemList<FloatPoint> floatPoints = new ItemList<FloatPoint>();
        floatPoints.addItem(p0.copy());
        floatPoints.addItem(p3.copy());
        for (int i = 0; i < this.rootCount; ++i) {
            double t = this.roots[i];
            double x = BezierBounds.evaluateBezier(p0.getX(), p1.getX(), p2.getX(), p3.getX(), t);
            double y = BezierBounds.evaluateBezier(p0.getY(), p1.getY(), p2.getY(), p3.getY(), t);
            floatPoints.addItem(new FloatPoint((float) x, (float) y));
        }
        return floatPoints;
    }

    private static Rectangle3 boundsOf(ItemList<FloatPoint> points) {
        // The start values are the float extremes so that the first point replaces them; the list
        // always holds both end points, so the extremes never reach the result.
        float minX = 3.4028235E38f;
        float minY = 3.4028235E38f;
        float maxX = -3.4028235E38f;
        float maxY = -3.4028235E38f;
        Iterator iterator = points.getEnumerator();
        try {
            while(iterator.hasNext()) {
                FloatPoint point = (FloatPoint)iterator.next();
                minX = MathHelper.min(point.getX(), minX);
                minY = MathHelper.min(point.getY(), minY);
                maxX = MathHelper.max(point.getX(), maxX);
                maxY = MathHelper.max(point.getY(), maxY);
            }
        }
        finally {
            // The enumerator is released whether or not the loop finishes, when it is Disposable.
            if(TypeHelper.IsInstance(iterator, Disposable.class)) {
                Disposable disposable = (Disposable)iterator;
                disposable.dispose();
            }
        }
        return new Rectangle3(minX, minY, maxX - minX, maxY - minY);
    }

    private void addRoots(double a, double b, double c) {
        // A negative discriminant means no real turning point on this axis. When a is zero the
        // discriminant is b squared, so the linear case passes the check and is solved as -c/b;
        // with b also zero, nothing is added. Example: y values 0, 1, 1, 0 give a = 0, b = -6, c =
        // 3, so t = 0.5, where y = 0.75, the curve's top.
        double discriminant = BezierBounds.discriminant(a, b, c);
        if(discriminant < 0.0) {
            return;
        }
        if(a == 0.0) {
            if(b != 0.0) {
                this.addRoot(-c / b);
            }
            return;
        }
        if(discriminant == 0.0) {
            this.addRoot(BezierBounds.quadraticRoot(a, b, c, true));
            return;
        }
        this.addRoot(BezierBounds.quadraticRoot(a, b, c, true));
        this.addRoot(BezierBounds.quadraticRoot(a, b, c, false));
    }

    // Keeps only parameters that lie on the curve segment.
    private void addRoot(double t) {
        if(t < 0.0 || t > 1.0) {
            return;
        }
        this.roots[this.rootCount++] = t;
    }
}
