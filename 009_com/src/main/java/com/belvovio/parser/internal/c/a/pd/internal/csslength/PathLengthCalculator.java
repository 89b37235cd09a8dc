/*
 * Measures a path's total length by walking it through PathPointVisitor callbacks, adding
 * straight-line distances and sampled cubic lengths. startPoint holds the current point and
 * previousPoint the start of the current subpath. measure resets the total, so an instance can be
 * reused, and converts the sum from points to pixels.
 */
package com.belvovio.parser.internal.c.a.pd.internal.csslength;

import com.belvovio.parser.internal.c.a.pd.internal.geometry.Point2;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnit;
import com.belvovio.parser.internal.pdf.html.drawing.Dimension2;
import com.belvovio.parser.internal.c.a.pd.internal.pathvisitors.PathPointVisitor;

public class PathLengthCalculator extends PathPointVisitor {
    private Point2 startPoint = new Point2();
    private Point2 previousPoint = new Point2();
    private double length;

    public float measure(SegmentList path) {
        length = 0;
        visitPath(path);
        return (float) Dimension2.points(length).getValue(CssUnit.PX);
    }

    @Override
    protected void moveTo(Point2 location) {
        location.copyTo(startPoint);
        location.copyTo(previousPoint);
    }

    @Override
    protected void lineTo(Point2 location) {
        length += PathGeometry.distance(startPoint.copy(), location.copy());
        location.copyTo(startPoint);
    }

    @Override
    protected void closePath() {
        // Closing adds the edge back to the subpath start and makes that the current point. A move
        // to (0,0), lines to (3,0) and (3,4), then a close give 3 + 4 + 5 = 12.
        length += PathGeometry.distance(startPoint.copy(), previousPoint.copy());
        previousPoint.copyTo(startPoint);
    }

    @Override
    protected void cubicTo(Point2 start, Point2 end, Point2 location) {
        length += PathGeometry.cubicLength(startPoint.copy(), start.copy(), end.copy(), location.copy());
        location.copyTo(startPoint);
    }
}
