/*
 * Finds the point at a given distance along a path by walking it with the same callbacks as the
 * length calculator, keeping a running length. Each segment callback adds its length first, then
 * interpolates inside the segment if the total has just passed the target, then moves the current
 * point and checks for an exact hit at the segment end. Once resultPoint is set it is never
 * replaced, although the walk continues to the end.
 */
package com.belvovio.parser.internal.c.a.pd.internal.csslength;

import com.belvovio.parser.internal.c.a.pd.internal.geometry.Point2;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPoint;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnit;
import com.belvovio.parser.internal.pdf.html.drawing.Dimension2;
import com.belvovio.parser.internal.c.a.pd.internal.pathvisitors.PathPointVisitor;

public class PathPointAtLength extends PathPointVisitor {
    private Point2 startPoint = new Point2();
    private Point2 previousPoint = new Point2();
    private double length;
    private double targetLength;
    private SvgPoint resultPoint;

    /**
     * The target arrives in pixels and is converted to points to match the path coordinates; every
     * result is converted back to pixels. When path.getLength() is 0 a default SvgPoint is
     * returned, and a target past the end yields the final current point.
     */
    public SvgPoint pointAtLength(SegmentList path, double length) {
        if (path.getLength() == 0) {
            return new SvgPoint();
        }

        this.targetLength = Dimension2.pixels(length).getValue(CssUnit.PT);
        this.length = 0;
        this.resultPoint = null;
        visitPath(path);
        SvgPoint result = resultPoint;
        if (result == null) {
            result = new SvgPoint((float) Dimension2.points(startPoint.getX()).getValue(CssUnit.PX), (float) Dimension2.points(startPoint.getY()).getValue(CssUnit.PX));
        }

        return result;
    }

    @Override
    protected void moveTo(Point2 location) {
        location.copyTo(startPoint);
        location.copyTo(previousPoint);
        checkReached();
    }

    @Override
    protected void lineTo(Point2 location) {
        // length must grow before linePoint runs, because linePoint recovers the distance at the
        // segment start as length - increment.
        double increment = PathGeometry.distance(startPoint.copy(), location.copy());
        length += increment;
        linePoint(startPoint.copy(), location.copy(), increment);
        location.copyTo(startPoint);
        checkReached();
    }

    @Override
    protected void closePath() {
        double increment = PathGeometry.distance(startPoint.copy(), previousPoint.copy());
        length += increment;
        linePoint(startPoint.copy(), previousPoint.copy(), increment);
        previousPoint.copyTo(startPoint);
        checkReached();
    }

    @Override
    protected void cubicTo(Point2 start, Point2 end, Point2 location) {
        double increment = PathGeometry.cubicLength(startPoint.copy(), start.copy(), end.copy(), location.copy());
        length += increment;
        cubicPoint(startPoint.copy(), start.copy(), end.copy(), location.copy(), increment);
        location.copyTo(startPoint);
        checkReached();
    }

    /**
     * Exact equality catches a target that lands on a segment end or on a move, such as a target
     * of 0 at the first move.
     */
    private void checkReached() {
        if (length == this.targetLength && resultPoint == null) {
            resultPoint = new SvgPoint(
                (float) Dimension2.points(startPoint.getX()).getValue(CssUnit.PX),
                (float) Dimension2.points(startPoint.getY()).getValue(CssUnit.PX));
        }
    }

    /**
     * t is the target's fraction of the measured curve length and is used directly as the curve
     * parameter, so the point is placed by parameter rather than by exact arc length.
     */
    private void cubicPoint(Point2 start, Point2 startHandle, Point2 endHandle, Point2 end, double increment) {
        if (length > targetLength && resultPoint == null) {
            double t = (targetLength - (length - increment)) / increment;
            double x = PathGeometry.cubicValue(start.getX(), startHandle.getX(), endHandle.getX(), end.getX(), t);
            double y = PathGeometry.cubicValue(start.getY(), startHandle.getY(), endHandle.getY(), end.getY(), t);
            resultPoint = new SvgPoint(
                (float) Dimension2.points(x).getValue(CssUnit.PX),
                (float) Dimension2.points(y).getValue(CssUnit.PX));
        }
    }

    /**
     * For a line from (0,0) to (10,0) with the running length at 10 and a target of 4: dx = (4 -
     * 0) × 10 / 10 = 4, giving (4,0).
     */
    private void linePoint(Point2 start, Point2 end, double increment) {
        if (length > targetLength && resultPoint == null) {
            double dx = (targetLength - (length - increment)) * (end.getX() - start.getX()) / increment;
            double dy = (targetLength - (length - increment)) * (end.getY() - start.getY()) / increment;
            double x = start.getX() + dx;
            double y = start.getY() + dy;
            resultPoint = new SvgPoint(
                (float) Dimension2.points(x).getValue(CssUnit.PX),
                (float) Dimension2.points(y).getValue(CssUnit.PX));
        }
    }
}
