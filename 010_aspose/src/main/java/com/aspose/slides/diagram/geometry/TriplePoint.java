/*
 * Holds three mutable points and provides copying, cloning and point-by-point equality for them.
 * copy, clone, Clone and CloneTo all go through copyFrom, which writes this instance's points into
 * another instance.
 */
package com.aspose.slides.diagram.geometry;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

public class TriplePoint extends ChartObjectBase {
    /**
     * Each point starts as a default PointF and is never reassigned, so the getters hand out live
     * objects that the copy methods overwrite.
     */
    private PointF pointA = new PointF();
    private PointF pointB = new PointF();
    private PointF pointC = new PointF();

    public PointF getPointA() {
        return this.pointA;
    }

    public void copyPointATo(PointF value) {
        // Overwrites pointA with the coordinates of value; value itself is unchanged.
        value.copyTo(this.pointA);
    }

    public PointF getPointB() {
        return this.pointB;
    }

    public void copyPointBTo(PointF value) {
        value.copyTo(this.pointB);
    }

    public PointF getPointC() {
        return this.pointC;
    }

    public void copyPointCTo(PointF value) {
        value.copyTo(this.pointC);
    }

    // Copies this instance's points into the given one.
    public void copyFrom(TriplePoint source) {
        this.pointA.copyTo(source.pointA);
        this.pointB.copyTo(source.pointB);
        this.pointC.copyTo(source.pointC);
    }

    public TriplePoint copy() {
        TriplePoint result = new TriplePoint();
        // copyFrom writes this instance's points into result.
        this.copyFrom(result);
        return result;
    }

    @Override
    public java.lang.Object clone() {
        return copy();
    }

    private boolean sameAs(TriplePoint x) {
        // Compares each pair of points with NumberComparer.equal rather than with PointF.equals.
        return NumberComparer.equal(x.pointA, this.pointA) &&
                NumberComparer.equal(x.pointB, this.pointB) && NumberComparer.equal(x.pointC, this.pointC);
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        // With assertions enabled, a null argument fails here instead of returning false.
        assert obj != null;
        if (NumberComparer.identical(null, obj)) return false;
        if (NumberComparer.identical(this, obj)) return true;
        if (!(obj instanceof TriplePoint)) return false;
        return sameAs((TriplePoint) obj);
    }

    public static boolean equal(TriplePoint a, TriplePoint b) {
        // a must not be null, because the result comes from a.equals(b).
        return a.equals(b);
    }

    @Override
    public java.lang.Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(java.lang.Object target) {
        // target must be a TriplePoint, and its points are overwritten with this instance's
        // points.
        this.copyFrom((TriplePoint) target);
    }
}
