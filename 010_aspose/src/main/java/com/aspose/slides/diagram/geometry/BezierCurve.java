/*
 * Holds a cubic Bezier curve as four mutable points and flattens it into a fixed number of
 * three-point segments. The three-point constructors take a quadratic curve and raise it to cubic
 * form. toSegments halves the curve twice by de Casteljau splitting, which gives four quarter
 * curves, and reduces each one to its start, the midpoint of its two controls, and its end.
 * Flattening works on duplicates throughout, so the curve it is called on and that curve's points
 * are left unchanged.
 */
package com.aspose.slides.diagram.geometry;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.convert.ArrayHelper;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.awt.geom.Point2D;

public class BezierCurve extends ChartObjectBase {
    private PointF start = new PointF();
    private PointF controlPoint1 = new PointF();
    private PointF controlPoint2 = new PointF();
    private PointF end = new PointF();

    /**
     * Returns the value one third of the way from p2 toward p1, which is the control-point formula
     * for raising a quadratic curve to cubic; for example, p1 = 0 and p2 = 3 give 2.
     */
    private static float weightedMean(float p1, float p2) {
        return (p1 + 2 * p2) / 3;
    }

    public BezierCurve() {
    }

    // Builds the cubic equivalent of the quadratic curve start0 - controlPoint0 - end0.
    public BezierCurve(PointF start0, PointF controlPoint0, PointF end0) {
        start0.copyTo(this.start);
        // Each cubic control lies two thirds of the way from its end point toward the quadratic
        // control, so start (0,0), control (3,3) and end (6,0) give controls (2,2) and (4,2).
        controlPoint1 = new PointF(weightedMean(start0.getX(), controlPoint0.getX()),
                weightedMean(start0.getY(), controlPoint0.getY()));
        controlPoint2 = new PointF(weightedMean(end0.getX(), controlPoint0.getX()),
                weightedMean(end0.getY(), controlPoint0.getY()));
        end0.copyTo(this.end);
    }

    /**
     * Converts the AWT points and delegates to the PointF constructor, so the same
     * quadratic-to-cubic conversion applies.
     */
    public BezierCurve(Point2D.Float start0, Point2D.Float controlPoint0, Point2D.Float end0) {
        this(PointF.fromPoint2D(start0),
                PointF.fromPoint2D(controlPoint0), PointF.fromPoint2D(end0));
    }

    /**
     * Returns the stored point itself rather than a copy, so changing it changes this curve; the
     * other getters behave the same way.
     */
    public PointF getStart() {
        return start;
    }

    /**
     * Overwrites the start point with the coordinates of value and leaves value as it is; the
     * other copy...To methods do the same for their own point.
     */
    public void copyStartTo(PointF value) {
        value.copyTo(this.start);
    }

    public PointF getControl1() {
        return controlPoint1;
    }

    public void copyControl1To(PointF value) {
        value.copyTo(this.controlPoint1);
    }

    public PointF getControl2() {
        return controlPoint2;
    }

    public void copyControl2To(PointF value) {
        value.copyTo(this.controlPoint2);
    }

    public PointF getEnd() {
        return end;
    }

    public void copyEndTo(PointF value) {
        value.copyTo(this.end);
    }

    /**
     * Flattens a duplicate, so this curve is left unchanged; the result always holds four
     * segments.
     */
    public TriplePoint[] toSegments() {
        return flattenSegments(duplicate());
    }

    /**
     * Starts the recursion at depth 4, which collectLeaves turns into two rounds of halving, and
     * then converts each collected quarter curve into a TriplePoint in order from start to end.
     */
    private static TriplePoint[] flattenSegments(BezierCurve curve) {
        final int minimumCurveDepth = 4;
        List<BezierCurve> pool = new List<BezierCurve>();
        collectLeaves(curve.duplicate(), minimumCurveDepth, pool);
        TriplePoint[] result = (TriplePoint[]) ArrayHelper.toJavaArray(
                ArrayHelper.createInstance(ValueConverter.toType(TriplePoint.class), pool.size()));
        for (int i = 0; i < pool.size(); i++)
            toSegment(pool.get_Item(i).duplicate()).copyFrom(result[i]);
        return result;
    }

    /**
     * Reduces a cubic piece to three points: its start, the midpoint of its two controls as the
     * single middle point, and its end; controls (2,2) and (4,2) give a middle point of (3,2).
     */
    private static TriplePoint toSegment(BezierCurve curve) {
        TriplePoint result = new TriplePoint();
        result.copyPointATo(curve.getStart().copy());
        result.copyPointBTo(midpoint(curve.getControl1().copy(), curve.getControl2().copy()).copy());
        result.copyPointCTo(curve.getEnd().copy());
        return result;
    }

    /**
     * Halves the curve, then either recurses into both halves with half the depth or, once depth
     * is 2 or less, adds both halves to the pool, left half first. Depth 4 recurses once with
     * depth 2, giving 2 x 2 = 4 leaves.
     */
    private static void collectLeaves(BezierCurve curve, int depth, List<BezierCurve> pool) {
        BezierCurve[] curves = subdivide(curve.duplicate());
        if (depth > 2) {
            int nextDepth = depth / 2;
            for (BezierCurve child : curves)
                collectLeaves(child.duplicate(), nextDepth, pool);
        } else
            for (BezierCurve leaf : curves)
                pool.addItem(leaf.duplicate());
    }

    // Splits the curve into two halves at its midpoint parameter.
    private static BezierCurve[] subdivide(BezierCurve c) {
        BezierCurve[] parts = (BezierCurve[]) ArrayHelper.toJavaArray(
                ArrayHelper.createInstance(ValueConverter.toType(BezierCurve.class), 2));
        // This is de Casteljau splitting at t = 0.5: p13, p14 and p15 are the midpoints of the
        // control polygon's edges, p16 and p17 are the midpoints between those, and p18 is the
        // point on the curve where the two halves meet.
        PointF p13 = midpoint(c.getStart().copy(), c.getControl1().copy()).copy();
        PointF p14 = midpoint(c.getControl1().copy(), c.getControl2().copy()).copy();
        PointF p15 = midpoint(c.getControl2().copy(), c.getEnd().copy()).copy();
        PointF p16 = midpoint(p13.copy(), p14.copy()).copy();
        PointF p17 = midpoint(p14.copy(), p15.copy()).copy();
        PointF p18 = midpoint(p16.copy(), p17.copy()).copy();
        // The left half runs start, p13, p16, p18 and the right half runs p18, p17, p15, end, so
        // the halves share p18 and together trace the original curve.
        parts[0] = new BezierCurve();
        parts[0].copyStartTo(c.getStart().copy());
        parts[0].copyControl1To(p13.copy());
        parts[0].copyControl2To(p16.copy());
        parts[0].copyEndTo(p18.copy());
        parts[1] = new BezierCurve();
        parts[1].copyStartTo(p18.copy());
        parts[1].copyControl1To(p17.copy());
        parts[1].copyControl2To(p15.copy());
        parts[1].copyEndTo(c.getEnd().copy());
        return parts;
    }

    private static PointF midpoint(PointF p1, PointF p2) {
        return new PointF((p1.getX() + p2.getX()) / 2f, (p1.getY() + p2.getY()) / 2f);
    }

    /**
     * Copies this curve's four points into dst, overwriting dst's points in place; dst must not be
     * null, and this curve is left unchanged.
     */
    public void copyFrom(BezierCurve dst) {
        start.copyTo(dst.start);
        controlPoint1.copyTo(dst.controlPoint1);
        controlPoint2.copyTo(dst.controlPoint2);
        end.copyTo(dst.end);
    }

    /**
     * Returns a separate curve with equal coordinates; both clone and Clone return this result.
     */
    public BezierCurve duplicate() {
        BezierCurve copy = new BezierCurve();
        copyFrom(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    /**
     * Compares the four points pairwise with NumberComparer.areEqual, in the order start, control
     * 1, control 2, end.
     */
    private boolean samePoints(BezierCurve other) {
        return NumberComparer.areEqual(other.start, this.start) &&
                NumberComparer.areEqual(other.controlPoint1, this.controlPoint1) &&
                NumberComparer.areEqual(other.controlPoint2, this.controlPoint2) &&
                NumberComparer.areEqual(other.end, this.end);
    }

    @Override
    public boolean equals(Object other) {
        // With assertions enabled, a null argument fails here; with them disabled, the next check
        // returns false.
        assert other != null;
        if (NumberComparer.referenceEquals(null, other))
            return false;
        if (NumberComparer.referenceEquals(this, other))
            return true;
        if (!(other instanceof BezierCurve)) {
            return false;
        }
        return samePoints((BezierCurve) other);
    }

    /**
     * Delegates to equals on actual, so actual must not be null.
     */
    public static boolean equal(BezierCurve actual, BezierCurve expected) {
        return actual.equals(expected);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object dst) {
        // Overwrites dst's points with this curve's points; dst must be a BezierCurve, or the cast
        // throws ClassCastException.
        copyFrom((BezierCurve) dst);
    }
}
