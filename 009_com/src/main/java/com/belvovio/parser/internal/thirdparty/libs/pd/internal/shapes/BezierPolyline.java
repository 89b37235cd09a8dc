/*
 * Turns a point list into cubic Bezier segments. After the first point, each group of three points
 * adds one curve, and that curve's end point is also the next curve's start. A closed shape whose
 * last used point differs from the first also gets a straight closing line. Fewer than four points
 * give no segments and make the shape invalid.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.common.TypeMarker;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.Segment;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.segments.BezierSegment;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.segments.LineSegment;

@TypeMarker
public final class BezierPolyline extends Polyline {

    public BezierPolyline() {
    }

    public BezierPolyline(PathPoint[] points) {
        super(points);
    }

    public BezierPolyline(PathPoint[] points, boolean closed) {
        super(points, closed);
    }

    @Override
    public Segment[] getSegments() {
        PathPoint[] points = this.getPoints();
        Segment[] result;
        if (points.length > 3) {
            // Every three points after the first one make up a cubic segment.
            int m = (points.length - 1) / 3;
            // last is the index of the final end point that is used, and any leftover points after
            // it are ignored. For example, 8 points give m = 2 and last = 6, so point 7 is
            // dropped.
            int last = m * 3;
            if (this.isClosed() && PathPoint.areNotEqual(points[last], points[0])) {
                result = new Segment[m + 1];
                result[m] = new LineSegment(points[last].copy(), points[0].copy());
            } else {
                result = new Segment[m];
            }
            for (int i = 0; i < m; i++) {
                result[i] = new BezierSegment(points[i * 3].copy(), points[i * 3 + 1].copy(), points[i * 3 + 2].copy(), points[i * 3 + 3].copy());
            }
        } else {
            result = new Segment[] { };
        }
        return result;
    }

    @Override
    public boolean isValid() {
        return this.getPoints().length > 3;
    }

}
