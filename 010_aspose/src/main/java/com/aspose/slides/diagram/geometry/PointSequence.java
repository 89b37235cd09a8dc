/*
 * Holds an ordered, mutable list of points that form one polyline part of a figure, along with a
 * Color2 value kept as its fill mode. Constructors copy every incoming point so the sequence owns
 * its points. transform rewrites the points through a matrix in place. transformedCopy produces an
 * independent duplicate with the same fill mode.
 */
package com.aspose.slides.diagram.geometry;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.awt.geom.Point2D;

@ApiExperimental
public class PointSequence extends Drawable implements Visitable, Drawable2 {
    /**
     * Used unless a constructor supplies another value.
     */
    private Color2 fillMode = Color2.ARGB_FF000000;
    private final List<PointF> points = new List<PointF>();

    public PointSequence() {
    }

    public PointSequence(Color2 fillMode) {
        this.fillMode = fillMode;
    }

    public PointSequence(PointF point1, PointF point2) {
        points.addItem(point1.copy());
        points.addItem(point2.copy());
    }

    public PointSequence(Point2D.Float point1, Point2D.Float point2) {
        this(PointF.fromPoint2D(point1), PointF.fromPoint2D(point2));
    }

    public PointSequence(PointF point1, PointF point2, Color2 fillMode) {
        this(point1.copy(), point2.copy());
        this.fillMode = fillMode;
    }

    public PointSequence(Point2D.Float point1, Point2D.Float point2, Color2 fillMode) {
        this(PointF.fromPoint2D(point1), PointF.fromPoint2D(point2), fillMode);
    }

    public PointSequence(float[] points) {
        // Reads the floats as x,y pairs and drops an odd trailing value, so five floats give two
        // points built from indices 0 to 3.
        int length = ArrayUtil2.wrap(points).length() / 2;
        for (int a = 0; a < length; a++) {
            this.points.addItem(new PointF(points[a * 2], points[a * 2 + 1]));
        }
    }

    public PointSequence(float[] points, Color2 fillMode) {
        this(points);
        this.fillMode = fillMode;
    }

    public PointSequence(PointF[] points) {
        for (PointF point : points) {
            this.points.addItem(point.copy());
        }
    }

    public PointSequence(PointF[] points, Color2 fillMode) {
        this(points);
        this.fillMode = fillMode;
    }

    public List<PointF> getPoints() {
        return this.points;
    }

    @Override
    public void accept(Visitor visitor) {
        // Only notifies the visitor; a point sequence has no children to walk.
        visitor.visitPointList(this);
    }

    @Override
    public void transform(Matrix m) {
        // transformPoints takes an array, so the points are first copied into a scratch array of
        // fresh PointF objects. The transformed values are then copied back, so the list never
        // holds the scratch objects.
        PointF[] points = (PointF[]) ArrayUtil2.toArray(ArrayUtil2.newArray(ValueConverter.typeOf(PointF.class), this.points.size()));
        for (int a = 0; a < this.points.size(); a++) this.points.get_Item(a).copyTo(points[a]);
        m.transformPoints(points);
        for (int a = 0; a < ArrayUtil2.wrap(points).length(); a++)
            this.points.set_Item(a, points[a].copy());
    }

    @Override
    public Drawable transformedCopy() {
        // Applies no transform: the result has the same fill mode and new points with the same
        // coordinates.
        PointSequence newPointList = new PointSequence(this.fillMode);
        for (int a = 0; a < this.points.size(); a++) {
            PointF point = this.points.get_Item(a).copy();
            newPointList.points.addItem(new PointF(point.getX(), point.getY()));
        }
        return newPointList;
    }

    public Color2 getFillMode() {
        return this.fillMode;
    }
}
