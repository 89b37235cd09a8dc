package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.rendering.core.graphics.drawing.paths.Graphics;
import com.belvovio.parser.internal.rendering.core.graphics.drawing.paths.PathSegment;
import java.util.Iterator;

/**
 * Circular shape line caps.
 *
 * Provides geometric circle construction, Bézier curve approximation for circular paths,
 * and circle-line intersection calculation for accurate positioning relative to
 * stroked geometry.
 */
public abstract class Circle extends Shape2 {

    /** Topmost point of the circle, where drawing starts */
    protected FloatPoint center;
    
    /** Circle center (the line end point) */
    protected FloatPoint startPoint;
    
    /** First intersection result with path */
    protected IntersectionResult hit;
    
    /** Second intersection result with path */
    protected IntersectionResult secondHit;

    protected Circle(float size, Graphics path, FloatPoint p1, FloatPoint p2,
                     FloatPoint p3, FloatPoint p4) {
        super(size, path, p1, p2, p3, p4);
    }

    /**
     * Constructs circle points around the line end point.
     *
     * @param start line start point
     * @param end line end point (circle center)
     */
    protected void buildCircle(FloatPoint start, FloatPoint end) {
        // The radius equals size. center holds the point one radius above end (smaller y), and
        // startPoint holds end itself.
        float radius = this.size;
        float centerX = end.getX();
        float centerY = end.getY() - radius;

        this.startPoint = new FloatPoint(end.getX(), end.getY());
        this.center = new FloatPoint(centerX, centerY);
    }

    /**
     * Draws circle on graphics path using cubic Bézier curves.
     * Creates circle approximation with four Bézier arc segments.
     */
    @Override
    public void draw() {
        // Bezier control point factor for a quarter circle
        float magicNumber = 0.5522848f;
        // 0.5522848 is the usual cubic Bézier control factor for a quarter circle. Size 10 gives p
        // of about 5.52.
        float p = size * magicNumber;
        float x = center.getX();
        float y = center.getY();

        // Drawing starts at center. The arcs pass through (x+size, y+size), (x, y+2*size) and
        // (x-size, y+size), then return to the start, so the true middle is (x, y+size), which is
        // end.
        path.moveTo(x, y);
        path.addBezier(x, y, x + p, y, x + size, y + size - p, x + size, y + size);
        path.addBezier(x + size, y + size, x + size, y + size + p, x + p, y + 2 * size, x, y + 2 * size);
        path.addBezier(x, y + 2 * size, x - p, y + 2 * size, x - size, y + size + p, x - size, y + size);
        path.addBezier(x - size, y + size, x - size, y + size - p, x - p, y, x, y);
    }

    /**
     * Finds intersection between circle and path by circle-line intersection.
     * Searches path segments for first intersection with circle perimeter.
     *
     * @param currentPathIterator path segment iterator for intersection search
     * @return intersection result with point and searched segment count
     */
    protected IntersectionResult findIntersection(Iterator<PathSegment> currentPathIterator) {
        FloatPoint intersection = null;
        int count = 0;
        FloatPoint prevPoint = null;

        while (intersection == null && currentPathIterator.hasNext()) {
            count++;
            PathSegment segment = currentPathIterator.next();
            FloatPoint currentPoint = segment.getPoint();

            // Each segment's point is paired with the previous one, and no segment is skipped.
            if (prevPoint != null) {
                FloatPoint[] points = intersectCircle(prevPoint, currentPoint, this.startPoint, this.size);
                if (points.length > 0) {
                    // The last element on the segment is the root farther along the direction from
                    // prevPoint to currentPoint.
                    for (int i = points.length - 1; i >= 0 && intersection == null; i--) {
                        if (isOnSegment(points[i], prevPoint, currentPoint)) {
                            intersection = points[i];
                        }
                    }
                    // A repeated point makes a zero in intersectCircle, so its results come out
                    // NaN. Such a result is discarded.
                    if (intersection != null && (Float.isNaN(intersection.getX()) || Float.isNaN(intersection.getX()))) {
                        intersection = null;
                    }
                }
            }
            prevPoint = currentPoint;
        }

        // This uses the same count rule as intersectPath.
        return new IntersectionResult(intersection, intersection == null ? count : count - 1);
    }

    /**
     * Calculates line-circle intersection points using parametric approach.
     *
     * @param e start point of line segment
     * @param l end point of line segment
     * @param c circle center point
     * @param r circle radius
     * @return array of intersection points (0, 1 or 2)
     */
    private static FloatPoint[] intersectCircle(FloatPoint e, FloatPoint l, FloatPoint c, float r) {
        float x1 = l.getX() - e.getX();
        float y1 = l.getY() - e.getY();
        float x2 = c.getX() - e.getX();
        float y2 = c.getY() - e.getY();

        float a = x1 * x1 + y1 * y1;
        float b = x1 * x2 + y1 * y2;
        float k = x2 * x2 + y2 * y2 - r * r;

        // d is (b^2 - a*k) / a^2, the scaled discriminant. The roots lie on the infinite line, not
        // only within the segment. Example: e (0,0), l (10,0), center (0,0), r 2 gives d 0.04 and
        // the points (-2,0) and (2,0).
        float d = (b / a) * (b / a) - k / a;

        // A negative d means the line misses the circle.
        if (d < 0) return new FloatPoint[0];

        d = (float) Math.sqrt(d);

        float d1 = -b / a + d;
        float d2 = -b / a - d;

        FloatPoint p1 = new FloatPoint(e.getX() - d1 * x1, e.getY() - d1 * y1);
        // A zero d means the line is tangent, so there is one point.
        if (d == 0) return new FloatPoint[]{p1};

        FloatPoint p2 = new FloatPoint(e.getX() - d2 * x1, e.getY() - d2 * y1);
        return new FloatPoint[]{p1, p2};
    }

    private static boolean isOnSegment(FloatPoint p, FloatPoint start, FloatPoint end) {
        float x1 = end.getX() - start.getX();
        float y1 = end.getY() - start.getY();
        float t = ((p.getX() - start.getX()) * x1 + (p.getY() - start.getY()) * y1) / (x1 * x1 + y1 * y1);
        return t >= 0 && t <= 1;
    }
}
