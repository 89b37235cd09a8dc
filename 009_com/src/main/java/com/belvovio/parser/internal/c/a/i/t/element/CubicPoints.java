/*
 * Value holder for the four points of a cubic Bezier curve: a start, two controls and an end. The
 * setters and copyTo write coordinates into the existing point objects instead of replacing them.
 * The getters return those live objects, so editing a returned point edits this holder. Equality
 * compares all four points, and Clone and CloneTo reuse copy and copyTo.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public class CubicPoints extends ValueHolder {
    private final FloatPoint startPoint = new FloatPoint();
    private FloatPoint control1 = new FloatPoint();
    private FloatPoint control2 = new FloatPoint();
    private final FloatPoint endPoint = new FloatPoint();

    public CubicPoints() {
    }

    /**
     * Constructs cubic points from three points describing a quadratic bezier curve.
     */
    public CubicPoints(FloatPoint start, FloatPoint corner, FloatPoint end) {
        start.copyTo(startPoint);
        // Each control point lies two thirds of the way from an end toward the corner, which
        // reproduces the quadratic curve exactly as a cubic one. For example, start (0,0), corner
        // (3,3) and end (6,0) give controls (2,2) and (4,2).
        control1 = new FloatPoint(weightedAverage(start.getX(), corner.getX()),
                weightedAverage(start.getY(), corner.getY()));
        control2 = new FloatPoint(weightedAverage(end.getX(), corner.getX()),
                weightedAverage(end.getY(), corner.getY()));
        end.copyTo(endPoint);
    }

    /**
     * The second value counts twice, so weightedAverage(0, 3) is (0 + 6) / 3 = 2.
     */
    private static float weightedAverage(float v1, float v2) {
        return (v1 + 2f * v2) / 3f;
    }

    public FloatPoint getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(FloatPoint value) {
        value.copyTo(startPoint);
    }

    public FloatPoint getControl1() {
        return control1;
    }

    public void setControl1(FloatPoint value) {
        value.copyTo(control1);
    }

    public FloatPoint getControl2() {
        return control2;
    }

    public void setControl2(FloatPoint value) {
        value.copyTo(control2);
    }

    public FloatPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(FloatPoint value) {
        value.copyTo(endPoint);
    }

    public void copyTo(CubicPoints obj) {
        // Writes into obj's existing points, so obj must already hold non-null points, which every
        // constructor here provides.
        startPoint.copyTo(obj.startPoint);
        control1.copyTo(obj.control1);
        control2.copyTo(obj.control2);
        endPoint.copyTo(obj.endPoint);
    }

    public CubicPoints copy() {
        CubicPoints obj = new CubicPoints();
        copyTo(obj);
        return obj;
    }

    private boolean isEqualTo(CubicPoints other) {
        return ObjectHelper.objectsEqual(other.startPoint, startPoint)
                && ObjectHelper.objectsEqual(other.control1, control1)
                && ObjectHelper.objectsEqual(other.control2, control2)
                && ObjectHelper.objectsEqual(other.endPoint, endPoint);
    }

    @Override
    public boolean equals(Object obj) {
        // Null and objects of other types are unequal; otherwise all four points must match by
        // ObjectHelper.objectsEqual.
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof CubicPoints)) {
            return false;
        }
        return isEqualTo((CubicPoints)obj);
    }

    @Override
    public int hashCode() {
        return control1.hashCode() | control2.hashCode() | endPoint.hashCode() | startPoint.hashCode();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        // Throws ClassCastException if obj is not a CubicPoints.
        copyTo((CubicPoints)obj);
    }
}
