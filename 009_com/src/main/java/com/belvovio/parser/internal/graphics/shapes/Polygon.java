/*
 * Builds a polygon's segments from its point list in groups of four, where each group starts at a
 * multiple of three so that neighbouring groups share an end point. Each group becomes one
 * DualBufferPair. A closed polygon gets one straight BufferPair back to the first point when the
 * shape does not already end there. The point storage, the closed flag and transform all come from
 * Polyline.
 */
package com.belvovio.parser.internal.graphics.shapes;

import com.belvovio.parser.internal.graphics.LineSegment;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.geometry.BufferPair;
import com.belvovio.parser.internal.graphics.geometry.DualBufferPair;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class Polygon extends Polyline {
    public Polygon() {
    }

    public Polygon(PointF[] points) {
        super(points);
    }

    public Polygon(PointF[] points, boolean closed) {
        super(points, closed);
    }

    @Override
    public LineSegment[] getSegments() {
        LineSegment[] segments;
        PointF[] points = getPoints();

        // m stands for middle point
        if (points.length > 3) {
            // Number of segments
            int numOfSegments = (points.length - 1) / 3;
            // numOfSegments = (n-1)/3 full groups. For example, 8 points give 7/3 = 2 groups,
            // points 0 to 3 and points 3 to 6, so remainder = 6 is the index of the last point
            // used and point 7 is left out.
            int remainder = numOfSegments * 3;
            // The closing BufferPair goes into the extra last slot, after all the four-point
            // groups.
            if (isClosed() && PointF.notEqual(points[remainder], points[0])) {
                segments = new LineSegment[numOfSegments + 1];
                segments[numOfSegments] = new BufferPair(points[remainder].copy(),
                        points[0].copy());
            } else {
                segments = new LineSegment[numOfSegments];
            }

            for (int segIdx = 0; segIdx < numOfSegments; segIdx++) {
                segments[segIdx] = new DualBufferPair(points[segIdx * 3].copy(), //sStart
                        points[segIdx * 3 + 1].copy(), //mStart
                        points[segIdx * 3 + 2].copy(), //mEnd
                        points[segIdx * 3 + 3].copy() //sEnd
                );
            }
        } else {
            segments = new LineSegment[0];
        }

        return segments;
    }

    @Override
    public boolean isEmpty() {
        // Fewer than four points make no group, which matches the empty array that getSegments
        // returns.
        return getPoints().length <= 3;
    }
}
