/*
 * Shared base for connector caps: it keeps the cap radius, the live connector path, snapshots of
 * its head and tail sides and four construction points. It also provides the geometry helpers the
 * subclasses use. findIntersection finds where a segment crosses an outline edge and returns the
 * hit point with a count. Subclasses pass that count to trimLeft or trimRight to drop outline
 * points. The other helpers rescale a vector, intersect two segments and swap two points in place.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import java.util.Iterator;

import com.belvovio.parser.internal.core.drawing.shapes.internal.outline.ConnectorSide;
import com.belvovio.parser.internal.core.drawing.shapes.internal.outline.ConnectorStyle;
import com.belvovio.parser.internal.core.drawing.shapes.internal.outline.LinkItem;
import com.belvovio.parser.internal.core.drawing.shapes.internal.outline.LinkSide;
import com.belvovio.parser.internal.drawing.pen.PointF;

public abstract class Cap implements ConnectorLifecycle {
    protected float radius;
    protected ConnectorStyle path;
    protected ConnectorSide leftSide;
    protected ConnectorSide rightSide;
    protected PointF firstPoint;
    protected PointF secondPoint;
    protected PointF thirdPoint;
    protected PointF fourthPoint;

    /**
     * leftSide comes from the head and rightSide from the tail. Subclasses walk these snapshots
     * but trim the sides that path still holds.
     */
    protected Cap(float radius, ConnectorStyle path, PointF firstPoint, PointF secondPoint, PointF thirdPoint, PointF fourthPoint) {
        this.radius = radius;
        this.path = path;
        this.leftSide = path.getHead().snapshot();
        this.rightSide = path.getTail().snapshot();
        this.firstPoint = firstPoint.copy();
        this.secondPoint = secondPoint.copy();
        this.thirdPoint = thirdPoint.copy();
        this.fourthPoint = fourthPoint.copy();
    }

    // Walks the outline points until one of its segments crosses the segment p1-p2.
    protected Intersection findIntersection(final PointF p1, final PointF p2, final Iterator<LinkItem> points) {
        PointF hit = null;
        PointF prev = null;
        int count = 0;
        while (hit == null && points.hasNext()) {
            ++count;
            final PointF next = points.next().getPoint();
            // Items whose point is null are skipped but still counted, so the count stays an index
            // into the full item list.
            if (next != null) {
                if (prev != null) {
                    hit = segmentIntersection(p1, p2, prev, next);
                }
                prev = next;
            }
        }
        // Example: with items A, B, C and a hit on A-B, the loop stops at count 2, so the index is
        // 1 and trimming removes only A. With no hit the index is the whole item count, so
        // trimming removes every item.
        return new Intersection(hit, (hit == null) ? count : (count - 1));
    }

    protected void trimLeft(final LinkSide outline, final int numPointsToDelete) {
        removeFirst(outline.forwardIterator(), numPointsToDelete);
    }

    protected void trimRight(final LinkSide outline, final int numPointsToDelete) {
        removeFirst(outline.reverseIterator(), numPointsToDelete);
    }

    /**
     * Stops early when the iterator runs out, so a count larger than the list empties it. Zero or
     * a negative count removes nothing.
     */
    private void removeFirst(final Iterator<LinkItem> it, final int numToDelete) {
        int count = 0;
        while (it.hasNext() && count < numToDelete) {
            it.next();
            it.remove();
            ++count;
        }
    }

    /**
     * Example: (3, 4) with length 10 has vectorLength 5 and scale 2, giving (6, 8). A zero vector
     * divides by zero and gives non-finite components.
     */
    public static PointF withLength(final PointF vector, final float length) {
        final float vectorLength = (float)Math.sqrt(vector.getX() * vector.getX() + vector.getY() * vector.getY());
        final float scale = length / vectorLength;
        return new PointF(vector.getX() * scale, vector.getY() * scale);
    }

    // Intersection of the segments ps1-ps2 and pe1-pe2, or null if they are (nearly) parallel or do not meet.
    public static PointF segmentIntersection(final PointF ps1, final PointF ps2, final PointF pe1, final PointF pe2) {
        final float numerator = (ps1.getX() - ps2.getX()) * (pe1.getY() - pe2.getY()) - (ps1.getY() - ps2.getY()) * (pe1.getX() - pe2.getX());
        final float numa = (ps1.getX() - pe1.getX()) * (pe1.getY() - pe2.getY()) - (ps1.getY() - pe1.getY()) * (pe1.getX() - pe2.getX());
        final float numb = (ps1.getX() - pe1.getX()) * (ps1.getY() - ps2.getY()) - (ps1.getY() - pe1.getY()) * (ps1.getX() - ps2.getX());
        if (Math.abs(numerator) < 1.0E-4) {
            return null;
        }
        // mua is the position along ps1-ps2 and mub the position along pe1-pe2. Both must lie in
        // [0, 1] for the point to be on both segments. Example: (0,0)-(2,2) against (0,2)-(2,0)
        // gives numerator -8 and numa and numb -4, so mua = mub = 0.5 and the point is (1, 1).
        final float mua = numa / numerator;
        final float mub = numb / numerator;
        if (0.0f <= mua && mua <= 1.0f && 0.0f <= mub && mub <= 1.0f) {
            final float x = ps1.getX() + mua * (ps2.getX() - ps1.getX());
            final float y = ps1.getY() + mua * (ps2.getY() - ps1.getY());
            return new PointF(x, y);
        }
        return null;
    }

    /**
     * Coordinates are exchanged in place, so every reference to either object sees the new values.
     */
    protected void swapPoints(final PointF first, final PointF second) {
        final PointF temp = new PointF(first.getX(), first.getY());
        first.setX(second.getX());
        first.setY(second.getY());
        second.setX(temp.getX());
        second.setY(temp.getY());
    }

    // A hit point on an outline and the number of outline points before it.
    protected static class Intersection {
        private PointF point;
        private int index;

        public Intersection(final PointF point, final int index) {
            this.point = point;
            this.index = index;
        }

        public PointF getPoint() {
            return this.point;
        }

        public int getIndex() {
            return this.index;
        }
    }
}
