/*
 * Base for caps drawn as a full circle. setSideOffsets places the circle, emitShape draws it, and
 * findCapHit finds where an outline edge crosses it. rightPoint holds the circle centre, and
 * leftPoint holds the point one radius less in y, where drawing starts. findCapHit tests each edge
 * segment with circleIntersections and keeps only points that isOnSegment places on that segment.
 * It returns the same hit-and-count Intersection as the base class, so subclasses can trim with
 * it.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import java.util.Iterator;

import com.belvovio.parser.internal.core.drawing.shapes.internal.outline.ConnectorStyle;
import com.belvovio.parser.internal.core.drawing.shapes.internal.outline.LinkItem;
import com.belvovio.parser.internal.drawing.pen.PointF;

public abstract class CircleCap extends Cap {
    protected PointF leftPoint;
    protected PointF rightPoint;
    protected Intersection startHit;
    protected Intersection endHit;

    protected CircleCap(float radius, ConnectorStyle path, PointF initStart, PointF initCenter, PointF initEnd, PointF initOther) {
        super(radius, path, initStart, initCenter, initEnd, initOther);
    }

    /**
     * testPoint is not read. Only center and the radius decide the two points.
     */
    protected void setSideOffsets(PointF testPoint, PointF center) {
        final PointF pt = center;
        final float r = this.radius;
        final PointF top = new PointF(pt.getX(), pt.getY() - r);
        final PointF centerCopy = new PointF(pt.getX(), pt.getY());
        this.rightPoint = centerCopy;
        this.leftPoint = top;
    }

    // Draws a full circle of four cubic Bezier arcs, starting at its top point.
    @Override
    public void emitShape() {
        // Bezier control point factor for a quarter circle
        final float kappa = 0.5522848f;
        final float r = this.radius;
        final float offset = r * kappa;
        final float x = this.leftPoint.getX();
        final float y = this.leftPoint.getY();
        this.path.moveTo(x, y);
        // Example: centre (10, 10) and radius 2 give leftPoint (10, 8). The four arcs pass through
        // (12, 10), (10, 12) and (8, 10) and back to (10, 8), a circle around the centre held in
        // rightPoint.
        this.path.cubicTo(x, y, x + offset, y, x + r, y + r - offset, x + r, y + r);
        this.path.cubicTo(x + r, y + r, x + r, y + r + offset, x + offset, y + 2.0f * r, x, y + 2.0f * r);
        this.path.cubicTo(x, y + 2.0f * r, x - offset, y + 2.0f * r, x - r, y + r + offset, x - r, y + r);
        this.path.cubicTo(x - r, y + r, x - r, y + r - offset, x - offset, y, x, y);
    }

    protected Intersection findCapHit(final Iterator<LinkItem> points) {
        PointF hit = null;
        PointF prev = null;
        int count = 0;
        // Only a point on the segment between prev and next counts as a hit.
        while (hit == null && points.hasNext()) {
            ++count;
            final PointF next = points.next().getPoint();
            // Unlike findIntersection, null points are not skipped, and the first item only
            // becomes prev.
            if (prev != null) {
                final PointF[] intersections = circleIntersections(prev, next, this.rightPoint, this.radius);
                if (intersections.length > 0) {
                    // Candidates are tried from last to first. So when both lie on the segment,
                    // the point further along prev-next wins, which circleIntersections returns
                    // second.
                    for (int i = intersections.length - 1; i >= 0 && hit == null; i--) {
                        if (isOnSegment(intersections[i], prev, next)) {
                            hit = intersections[i];
                        }
                    }
                    if (hit != null && (Float.isNaN(hit.getX()) || Float.isNaN(hit.getX()))) {
                        hit = null;
                    }
                }
            }
            prev = next;
        }
        return new Intersection(hit, (hit == null) ? count : (count - 1));
    }

    // Intersections of the line through seg1 and seg2 with the circle of the given radius around center.
    private static PointF[] circleIntersections(final PointF seg1, final PointF seg2, final PointF center, final float radius) {
        final float dx = seg2.getX() - seg1.getX();
        final float dy = seg2.getY() - seg1.getY();
        final float dx2 = center.getX() - seg1.getX();
        final float dy2 = center.getY() - seg1.getY();
        final float a = dx * dx + dy * dy;
        final float b = dx * dx2 + dy * dy2;
        final float c = dx2 * dx2 + dy2 * dy2 - radius * radius;
        // Solves |seg1 + s*(seg2 - seg1) - center| = radius for s, where the code's t is the
        // negated s, hence the subtraction below. Example: seg1 (0,0), seg2 (4,0), centre (2,0)
        // and radius 1 give a 16, b 8, c 3 and discriminant 0.0625, so the points are (1, 0) and
        // (3, 0).
        final float discriminant = b / a * (b / a) - c / a;
        if (discriminant < 0.0f) {
            return new PointF[0];
        }
        final float sqrtDisc = (float) Math.sqrt(discriminant);
        final float t1 = -b / a + sqrtDisc;
        final float t2 = -b / a - sqrtDisc;
        final PointF first = new PointF(seg1.getX() - dx * t1, seg1.getY() - dy * t1);
        // Only an exact zero discriminant, a tangent line, yields a single point.
        if (discriminant == 0.0f) {
            return new PointF[] { first };
        }
        final PointF second = new PointF(seg1.getX() - dx * t2, seg1.getY() - dy * t2);
        return new PointF[] { first, second };
    }

    private static boolean isOnSegment(final PointF p, final PointF seg1, final PointF seg2) {
        final float dx = seg2.getX() - seg1.getX();
        final float dy = seg2.getY() - seg1.getY();
        // Projects p onto the segment direction. p already lies on the line, so t in [0, 1] means
        // it lies between the ends.
        final float t = ((p.getX() - seg1.getX()) * dx + (p.getY() - seg1.getY()) * dy) / (dx * dx + dy * dy);
        return t >= 0.0f && t <= 1.0f;
    }
}
