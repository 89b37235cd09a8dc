/*
 * Pairs a BezierCurve with a drawing Color so that a Visitor can visit it and a Matrix can move
 * it. The constructors take either four cubic points or three quadratic points, given as PointF,
 * AWT points or arrays, and the three-point forms raise the quadratic to cubic through
 * BezierCurve. A shape built without a color uses Color.DEFAULT. transform rewrites the curve's
 * points in place, while transformedCopy builds a separate shape.
 */
package com.aspose.slides.diagram.geometry;

import com.aspose.slides.diagram.graphics.Color;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.internal.convert.ArrayHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.awt.geom.Point2D;

public class CurveShape extends Drawable implements Visitable, Transformable {
    /**
     * On every constructor path the shape owns this curve: curves and points passed in are copied
     * into it and never stored directly.
     */
    private BezierCurve curve = new BezierCurve();
    private Color style = Color.DEFAULT;

    public CurveShape() {
    }

    public CurveShape(Color style0) {
        style = style0;
    }

    /**
     * Copies bz's four points into this shape's own curve, so later changes to bz are not seen
     * here.
     */
    public CurveShape(BezierCurve bz) {
        bz.copyFrom(this.curve);
    }

    /**
     * Duplicates bz before passing it on, then replaces the default color.
     */
    public CurveShape(BezierCurve bz, Color style0) {
        this(bz.duplicate());
        style = style0;
    }

    /**
     * Sets the four cubic points in the order start, first control, second control, end, each from
     * a copy.
     */
    public CurveShape(PointF start0, PointF control1, PointF control2, PointF end) {
        curve = new BezierCurve();
        curve.copyStartTo(start0.copy());
        curve.copyControl1To(control1.copy());
        curve.copyControl2To(control2.copy());
        curve.copyEndTo(end.copy());
    }

    public CurveShape(Point2D.Float start0, Point2D.Float control1, Point2D.Float control2, Point2D.Float end0) {
        this(PointF.fromPoint2D(start0),
                PointF.fromPoint2D(control1),
                PointF.fromPoint2D(control2),
                PointF.fromPoint2D(end0));
    }

    public CurveShape(PointF start0, PointF control1, PointF control2, PointF end0, Color style0) {
        this(start0.copy(), control1.copy(), control2.copy(), end0.copy());
        style = style0;
    }

    public CurveShape(Point2D.Float start0, Point2D.Float control1, Point2D.Float control2, Point2D.Float end0, Color style0) {
        this(PointF.fromPoint2D(start0),
                PointF.fromPoint2D(control1),
                PointF.fromPoint2D(control2),
                PointF.fromPoint2D(end0),
                style0);
    }

    /**
     * Uses the first four elements as start, control 1, control 2 and end; any further elements
     * are ignored, and a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public CurveShape(PointF[] vertices) {
        this(vertices[0].copy(),
                vertices[1].copy(),
                vertices[2].copy(),
                vertices[3].copy());
    }

    /**
     * Needs at least four elements, which are read the same way as in the array form without a
     * color.
     */
    public CurveShape(PointF[] vertices, Color style0) {
        this(vertices[0].copy(),
                vertices[1].copy(),
                vertices[2].copy(),
                vertices[3].copy(),
                style0);
    }

    /**
     * Creates the curve from a start point, a single control point and an end point.
     *
     * @param start0  a start point of the drawn curve.
     * @param control1 the control point of the drawn curve.
     * @param control2 an end point of the drawn curve.
     */
    public CurveShape(PointF start0, PointF control1, PointF control2) {
        // The three points are read as a quadratic curve and raised to cubic, so start (0,0),
        // control (3,3) and end (6,0) give cubic controls (2,2) and (4,2).
        curve = new BezierCurve(start0.copy(), control1.copy(), control2.copy());
    }

    /**
     * AWT form of the quadratic constructor; the points play the same roles as in the PointF
     * version.
     */
    public CurveShape(Point2D.Float start0, Point2D.Float control1, Point2D.Float control2) {
        this(PointF.fromPoint2D(start0),
                PointF.fromPoint2D(control1),
                PointF.fromPoint2D(control2));
    }

    public CurveShape(PointF start0, PointF control1, PointF control2, Color style0) {
        this(start0.copy(), control1.copy(), control2.copy());
        style = style0;
    }

    public CurveShape(Point2D.Float start0, Point2D.Float control1, Point2D.Float control2, Color style0) {
        this(PointF.fromPoint2D(start0),
                PointF.fromPoint2D(control1),
                PointF.fromPoint2D(control2),
                style0);
    }

    /**
     * Returns the shape's own curve, so edits to the returned curve's points change this shape.
     */
    public BezierCurve getCurve() {
        return curve;
    }

    /**
     * Overwrites this shape's curve points with those of value; value itself is not stored.
     */
    public void copyCurveTo(BezierCurve value) {
        value.copyFrom(this.curve);
    }

    @Override
    public void accept(Visitor v) {
        v.visitCurve(this);
    }

    @Override
    public void transform(Matrix matrix) {
        // Copies the four points into a temporary array so the matrix can transform them together,
        // then writes the results back into the existing curve points in the order start, control
        // 1, control 2, end.
        PointF[] buffer = (PointF[]) ArrayHelper.toJavaArray(
                ArrayHelper.createInstance(ValueConverter.toType(PointF.class), 4));
        curve.getStart().copyTo(buffer[0]);
        curve.getControl1().copyTo(buffer[1]);
        curve.getControl2().copyTo(buffer[2]);
        curve.getEnd().copyTo(buffer[3]);
        matrix.transformPoints(buffer);
        curve.copyStartTo(buffer[0].copy());
        curve.copyControl1To(buffer[1].copy());
        curve.copyControl2To(buffer[2].copy());
        curve.copyEndTo(buffer[3].copy());
    }

    @Override
    public Drawable transformedCopy() {
        BezierCurve copyBezier = new BezierCurve();
        copyBezier.copyStartTo(new PointF(curve.getStart().getX(), curve.getStart().getY()));
        copyBezier.copyEndTo(new PointF(curve.getEnd().getX(), curve.getEnd().getY()));
        copyBezier.copyControl1To(new PointF(curve.getControl1().getX(), curve.getControl1().getY()));
        copyBezier.copyControl2To(new PointF(curve.getControl2().getX(), curve.getControl2().getY()));
        BezierCurve transformedCopy = copyBezier.duplicate();
        CurveShape shape = new CurveShape(transformedCopy, style);
        copyBezier.copyFrom(shape.curve);
        return shape;
    }

    public Color getStyle() {
        return style;
    }

    /**
     * Replaces the color reference; null is stored as given.
     */
    public void setStyle(Color value) {
        style = value;
    }
}
