/*
 * Shared geometry for line-end caps. The constructor keeps the width, the figure and the outer
 * edges of the figure's two sides. Subclasses scan those edges with findCrossing to find where a
 * cap line cuts the path. The Crossing's segment count then drives skipFromStart or skipFromEnd,
 * which delete that many segments so the path stops at the crossing.
 */
package com.belvovio.parser.internal.drawing.border;

import com.belvovio.parser.internal.core.imaging.drawing.internal.path.Edge;
import com.belvovio.parser.internal.core.imaging.drawing.internal.path.Figure;
import com.belvovio.parser.internal.core.imaging.drawing.internal.path.PathSegment;
import com.belvovio.parser.internal.core.imaging.drawing.internal.path.SegmentRange;
import com.belvovio.parser.internal.core.imaging.drawing.internal.geometry.PointF;
import java.util.Iterator;

public abstract class LineGeometry implements LineCapShape {
    protected float width;
    protected Figure figure;
    protected Edge sideA;
    protected Edge sideB;
    protected PointF startPoint;
    protected PointF endPoint;

    protected PointF controlPoint;
    protected PointF controlPoint2;

    protected LineGeometry(
            final float width,
            final Figure figure,
            final PointF startPoint,
            final PointF endPoint,
            final PointF controlPoint,
            final PointF controlPoint2){
        this.width = width;
        this.figure = figure;
        this.sideA = figure.getSideA().getOuterEdge();
        this.sideB = figure.getSideB().getOuterEdge();

        this.startPoint = startPoint.copy();
        this.endPoint = endPoint.copy();
        this.controlPoint = controlPoint.copy();
        this.controlPoint2 = controlPoint2.copy();
    }

    /**
     * Tests each pair of consecutive non-null points against the line point1–point2 and stops at
     * the first hit. Segments with a null point are counted but skipped, so a pair spans across
     * them. Example: points P1, P2, P3 cut between P2 and P3 stop at count 3 and return 2, so P1
     * and P2 are trimmed and P3 stays. With no hit every segment is counted, and an empty iterator
     * gives (null, 0).
     */
    protected Crossing findCrossing(
            final PointF point1,
            final PointF point2
            , final Iterator<PathSegment> segments){
        PointF intersection = null;
        int count = 0;
        PointF prevPoint = null;
        while (intersection == null && segments.hasNext()) {
            count++;
            PathSegment pathSegment = segments.next();
            PointF currentPoint = pathSegment.getPoint();
            if (currentPoint == null) {
                continue;
            }

            if (prevPoint != null) {
                intersection = segmentIntersection(point1, point2, prevPoint, currentPoint);
            }
            prevPoint = currentPoint;
        }

        // The segment holding the intersection is not counted.
        return new Crossing(intersection, intersection == null ? count : count - 1);
    }

    protected void skipFromStart(final SegmentRange range, final int count){
        removeFirst(range.forwardIterator(), count);
    }
    protected void skipFromEnd(final SegmentRange range, final int count){
        removeFirst(range.backwardIterator(), count);
    }

    /**
     * Removes up to count elements through the iterator's remove and stops early if the range runs
     * out; a count of zero or below removes nothing.
     */
    private void removeFirst(final Iterator<PathSegment> iterator, final int count) {
        int i = 0;
        while (iterator.hasNext() && i < count) {
            iterator.next();
            iterator.remove();
            i++;
        }
    }

    /**
     * Scale vector
     */
    public static PointF scaleToLength(final PointF vector, final float length) {
        // Divides the length by the vector's norm. For example, (3,4) scaled to length 10 gives
        // scale 2 and the result (6,8). A zero vector makes the scale infinite or NaN.
        final float scale = length / (float) Math.sqrt(vector.getX() * vector.getX() + vector.getY() * vector.getY());
        return new PointF(vector.getX() * scale, vector.getY() * scale);
    }

    /**
     * Computes single intersection point of line segments.
     *
     * @param start1 The first line segment start point in space.
     * @param end1   The first line segment end point in space.
     * @param start2 The second line segment start point in space.
     * @param end2   The second line segment end point in space.
     *
     * @return The intersection point, or null if the segments are parallel or do not intersect.
     */
    public static PointF segmentIntersection(
            final PointF start1,
            final PointF end1,
            final PointF start2,
            final PointF end2) {
        final float d1 = (start1.getX() - end1.getX()) * (end2.getY() - start2.getY());
        final float d2 = (start1.getY() - end1.getY()) * (end2.getX() - start2.getX());

        final float d3 = (start1.getX() - start2.getX()) * (end2.getY() - start2.getY());
        final float d4 = (start1.getY() - start2.getY()) * (end2.getX() - start2.getX());
        final float d5 = (start1.getX() - end1.getX()) * (start1.getY() - start2.getY());
        final float d6 = (start1.getY() - end1.getY()) * (start1.getX() - start2.getX());

        float d = d1 - d2;

        // d is the cross product of the two directions. An absolute value under 0.0001 is treated
        // as parallel, whatever the scale of the coordinates.
        if (Math.abs(d) < 0.0001) {
            return null;
        }

        // t places the hit on the first segment and u on the second, and both must lie in [0,1],
        // ends included, for the segments to meet. Example: (0,0)-(2,2) against (0,2)-(2,0) gives
        // d 8, t and u both 0.5, and the point (1,1).
        final float t = (d3 - d4) / d;
        final float u = (d5 - d6) / d;

        if (0 <= t && t <= 1 && 0 <= u && u <= 1) {
            return new PointF(
                    start1.getX() + t * (end1.getX() - start1.getX()),
                    start1.getY() + t * (end1.getY() - start1.getY())
            );
        }

        return null;
    }

    protected void swapPoints(final PointF point1, final PointF point2) {
        // Coordinates are written through setters instead of swapping references, so every holder
        // of these two objects sees the change.
        PointF tmp = new PointF(point1.getX(), point1.getY());
        point1.setX(point2.getX()); point1.setY(point2.getY());
        point2.setX(tmp.getX()); point2.setY(tmp.getY());
    }

    protected static class Crossing {
        private PointF point;
        public PointF getPoint() {
            return point;
        }

        private int count;
        public int getCount() {
            return count;
        }

        public Crossing(PointF point, int count) {
            this.point = point;
            this.count = count;
        }
    }
}
