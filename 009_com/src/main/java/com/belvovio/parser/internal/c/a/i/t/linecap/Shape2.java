package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.rendering.core.graphics.drawing.paths.Graphics;
import com.belvovio.parser.internal.rendering.core.graphics.drawing.paths.PathBounds;
import com.belvovio.parser.internal.rendering.core.graphics.drawing.paths.PathSegment;
import com.belvovio.parser.internal.rendering.core.graphics.drawing.paths.SubPath;
import java.util.Iterator;

/**
 * Base for shape line caps.
 *
 * Provides intersection detection with path segments, point removal,
 * point manipulation utilities and vector operations needed for
 * geometric shape rendering.
 */
public abstract class Shape2 implements LineCap {
    /** Size of the shape */
    protected float size;
    
    /** Path graphics object the cap works on */
    protected Graphics path;
    
    /** Path start boundary */
    protected PathBounds startLimit;
    
    /** Path end boundary */
    protected PathBounds endLimit;
    /** Copy of the first reference point */
    protected FloatPoint point1;
    
    /** Copy of the second reference point */
    protected FloatPoint point2;
    
    /** Copy of the third reference point */
    protected FloatPoint point3;
    
    /** Copy of the fourth reference point */
    protected FloatPoint point4;

    /**
     * Initializes shape line cap with size, path, and reference points.
     * Reads the path boundaries and stores copies of the reference points.
     *
     * @param size shape size
     * @param path path graphics
     * @param p1 first reference point
     * @param p2 second reference point
     * @param p3 third reference point
     * @param p4 fourth reference point
     */
    protected Shape2(float size, Graphics path, FloatPoint p1, FloatPoint p2, FloatPoint p3, FloatPoint p4) {
        this.size = size;
        this.path = path;
        // The start and end bounds are read once, when the cap is built. Later changes to the
        // path's ends do not update them.
        this.startLimit = path.getStart().getBounds();
        this.endLimit = path.getEnd().getBounds();
        this.point1 = p1.copy();
        this.point2 = p2.copy();
        this.point3 = p3.copy();
        this.point4 = p4.copy();
    }

    /**
     * Finds intersection between line segment and path.
     * Searches path segments for intersection with specified line.
     *
     * @param lineStart line segment start point
     * @param lineEnd line segment end point
     * @param pathIterator iterator over path segments
     * @return intersection result with found point and searched count
     */
    protected IntersectionResult intersectPath(FloatPoint lineStart, FloatPoint lineEnd, Iterator<PathSegment> pathIterator) {
        FloatPoint intersection = null;
        int count = 0;
        FloatPoint prevPoint = null;

        // The loop stops at the first hit. The iterator is then left just past the segment that
        // closed the hitting edge, so a caller can keep reading from that position.
        while (intersection == null && pathIterator.hasNext()) {
            count++;
            PathSegment segment = pathIterator.next();
            FloatPoint currentPoint = segment.getPoint();

            // A segment with no point is still counted, but it does not break the chain. The next
            // edge joins the last two segments that do have points.
            if (currentPoint != null) {
                if (prevPoint != null) {
                    // The first segment with a point only seeds prevPoint, so edges start with the
                    // second one.
                    intersection = intersectSegments(lineStart, lineEnd, prevPoint, currentPoint);
                }
                prevPoint = currentPoint;
            }
        }

        // On a hit, the count leaves out the segment that closed the hitting edge. With points A,
        // B, C and a hit on B to C, count is 3 and 2 is reported. With no hit, every segment read
        // is counted.
        return new IntersectionResult(intersection, intersection == null ? count : count - 1);
    }

    /**
     * Removes specified number of points from start of subpath.
     *
     * @param subPath subpath to modify
     * @param count number of points to remove
     */
    protected void skipStartPoints(SubPath subPath, int count) {
        skipPoints(subPath.getStartIterator(), count);
    }

    /**
     * Removes specified number of points from end of subpath.
     *
     * @param subPath subpath to modify
     * @param count number of points to remove
     */
    protected void skipEndPoints(SubPath subPath, int count) {
        skipPoints(subPath.getEndIterator(), count);
    }

    /**
     * Removes specified number of elements from iterator.
     *
     * @param iterator iterator over segments to modify
     * @param count number of elements to remove
     */
    private void skipPoints(Iterator<PathSegment> iterator, int count) {
        int removed = 0;

        // If the iterator runs out first, it stops without error. A count of zero or less removes
        // nothing.
        while (iterator.hasNext() && removed < count) {
            iterator.next();
            // Each remove() drops the element the preceding next() returned. The order next() then
            // remove() is required.
            iterator.remove();
            removed++;
        }
    }

    /**
     * Scales 2D vector to specified length.
     * Normalizes input vector and scales to target length.
     *
     * @param vector input vector to scale
     * @param newLength target vector length
     * @return scaled vector with specified length
     */
    public static FloatPoint scaleVector(FloatPoint vector, float newLength) {
        // Example: (3, 4) scaled to length 10 gives a scale of 2 and the result (6, 8). A zero
        // vector makes the divisor zero, so the components are not finite.
        float scale = newLength / (float)Math.sqrt(vector.getX() * vector.getX() + vector.getY() * vector.getY());
        return new FloatPoint(
                vector.getX() * scale,
                vector.getY() * scale
        );
    }

    /**
     * Finds intersection point between two line segments.
     * Uses parametric line intersection algorithm.
     *
     * @param a1 first segment start point
     * @param a2 first segment end point
     * @param b1 second segment start point
     * @param b2 second segment end point
     * @return intersection point or null if segments don't intersect
     */
    public static FloatPoint intersectSegments(FloatPoint a1, FloatPoint a2, FloatPoint b1, FloatPoint b2) {
        // den is the cross product of the two direction vectors. It is near zero when the segments
        // are parallel or collinear.
        float den = (a1.getX() - a2.getX()) * (b2.getY() - b1.getY())
                - (a1.getY() - a2.getY()) * (b2.getX() - b1.getX());

        float ta = (a1.getX() - b1.getX()) * (b2.getY() - b1.getY())
                - (a1.getY() - b1.getY()) * (b2.getX() - b1.getX());

        float tb = (a1.getX() - a2.getX()) * (a1.getY() - b1.getY())
                - (a1.getY() - a2.getY()) * (a1.getX() - b1.getX());

        // Parallel and collinear segments, overlapping ones included, give null. The threshold is
        // absolute, so its effect depends on the coordinate scale.
        if (Math.abs(den) < 0.0001) return null;

        ta /= den;
        tb /= den;

        // ta is the position along a and tb the position along b. Both bounds are inclusive, so
        // touching at an endpoint counts. Example: a from (0,0) to (2,0) and b from (1,-1) to
        // (1,1) give den -4, ta 0.5, tb 0.5 and the point (1, 0).
        if (0 <= ta && ta <= 1 && 0 <= tb && tb <= 1) {
            return new FloatPoint(
                    a1.getX() + ta * (a2.getX() - a1.getX()),
                    a1.getY() + ta * (a2.getY() - a1.getY())
            );
        }

        return null;
    }

    /**
     * Swaps coordinates between two points.
     * Exchanges x,y coordinates in-place.
     *
     * @param p1 first point to swap
     * @param p2 second point to swap
     */
    protected void swapPoints(FloatPoint p1, FloatPoint p2) {
        // The copy is needed because p1 is overwritten before p2 receives p1's old values. Passing
        // the same point twice leaves it unchanged.
        FloatPoint tmp = new FloatPoint(p1.getX(), p1.getY());
        p1.setX(p2.getX());
        p1.setY(p2.getY());
        p2.setX(tmp.getX());
        p2.setY(tmp.getY());
    }

    /**
     * Container for intersection point and path position.
     * Holds result of shape-to-path intersection calculation.
     */
    protected static class IntersectionResult {
        /** Coordinates of found intersection point */
        private FloatPoint point;
        
        /** Number of path elements passed before the intersection, or all searched when none was found */
        private int count;

        /**
         * Creates intersection result container.
         *
         * @param point intersection point coordinates
         * @param count number of path elements passed
         */
        public IntersectionResult(FloatPoint point, int count) {
            this.point = point;
            this.count = count;
        }

        /**
         * Returns intersection point coordinates.
         *
         * @return intersection point
         */
        public FloatPoint getPoint() {
            return point;
        }

        /**
         * Returns number of path elements passed.
         *
         * @return passed element count
         */
        public int getCount() {
            return count;
        }
    }
}
