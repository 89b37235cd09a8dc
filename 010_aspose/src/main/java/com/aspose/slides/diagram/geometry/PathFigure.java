/*
 * Builds one figure of a vector path as an ordered list of parts: point sequences for polylines,
 * lines and rectangles, and curve shapes for Bezier runs. The static factories create a figure and
 * fill it through the add methods, which copy the points they receive. The closed flag records
 * whether the outline returns to its start. applyTransform changes the parts in place, while copy
 * builds a new figure from each part's transformedCopy. accept wraps the inherited traversal in
 * visitComment and endComment.
 */
package com.aspose.slides.diagram.geometry;

import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;

import java.awt.geom.Point2D;

@ApiExperimental
public class PathFigure extends StateObject {
    /**
     * False unless set; fromPoints and fromRectangle set it from their input, and fromCurves sets
     * it to false.
     */
    private boolean closed;

    public boolean isClosed() {
        return this.closed;
    }

    public void setClosed(boolean value) {
        this.closed = value;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitComment(this);
        super.accept(visitor);
        visitor.endComment(this);
    }

    public static PathFigure fromPoints(PointF[] points, boolean closed) {
        PathFigure pathFigure = new PathFigure();
        pathFigure.setClosed(closed);
        pathFigure.addPoints(points);
        return pathFigure;
    }

    public static PathFigure fromCorners(PointF point1, PointF point2) {
        PathFigure pathFigure = new PathFigure();
        // The points are copied here and again in addLine, so the figure never shares point
        // objects with the caller.
        pathFigure.addLine(point1.copy(), point2.copy());
        return pathFigure;
    }

    public static PathFigure fromCorners(Point2D.Float point1, Point2D.Float point2) {
        return PathFigure.fromCorners(PointF.fromPoint2D(point1), PointF.fromPoint2D(point2));
    }

    public static PathFigure fromRectangle(RectangleF rect) {
        PathFigure pathFigure = new PathFigure();
        pathFigure.setClosed(true);
        pathFigure.addRectangle(rect.copy());
        return pathFigure;
    }

    public static PathFigure fromCurves(PointF[] points) {
        PathFigure pathFigure = new PathFigure();
        pathFigure.setClosed(false);
        pathFigure.addCurves(points);
        return pathFigure;
    }

    public void addPoints(PointF[] points) {
        add(new PointSequence(points));
    }

    public void addLine(PointF point1, PointF point2) {
        PointSequence pointSequence = new PointSequence();
        pointSequence.getPoints().addItem(point1.copy());
        pointSequence.getPoints().addItem(point2.copy());
        add(pointSequence);
    }

    public void addRectangle(RectangleF rect) {
        PointSequence pointSequence = new PointSequence();
        pointSequence.getPoints().addItem(new PointF(rect.getLeft(), rect.getTop()));
        pointSequence.getPoints().addItem(new PointF(rect.getRight(), rect.getTop()));
        pointSequence.getPoints().addItem(new PointF(rect.getRight(), rect.getBottom()));
        pointSequence.getPoints().addItem(new PointF(rect.getLeft(), rect.getBottom()));
        add(pointSequence);
    }

    public void addCurves(PointF[] points) {
        // Takes points in overlapping groups of four, so each curve starts at the previous curve's
        // end point. Seven points give curves from points 0-3 and 3-6. Fewer than four points add
        // nothing, and points after the last full group are ignored.
        for (int i = 0, length = ArrayUtil2.wrap(points).length(); i < length - 3; i += 3)
            add(new CurveShape(points[i].copy(), points[i + 1].copy(), points[i + 2].copy(), points[i + 3].copy()));
    }

    public void addPath(Segment path) {
        for (BezierCurve bezier : path.getCurves())
            add(new CurveShape(bezier.duplicate()));
    }

    public void applyTransform(Matrix matrix) {
        for (int i = 0; i < size(); i++) {
            // Every part must implement Drawable2, or the cast throws ClassCastException;
            // PointSequence does.
            Drawable2 drawable = (Drawable2) get(i);
            drawable.transform(matrix);
        }
    }

    public PathFigure copy() {
        PathFigure newPath = new PathFigure();
        newPath.closed = closed;
        for (int a = 0; a < size(); a++) {
            // For a PointSequence part, transformedCopy builds new point objects, so later edits
            // to those points in the copy do not reach this figure.
            Visitable drawable2 = (Visitable) get(a);
            newPath.add(drawable2.transformedCopy());
        }
        return newPath;
    }
}
