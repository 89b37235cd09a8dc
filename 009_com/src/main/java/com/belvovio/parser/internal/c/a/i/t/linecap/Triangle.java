package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.rendering.core.graphics.drawing.paths.Graphics;
import com.belvovio.parser.internal.rendering.core.graphics.drawing.paths.PathSegment;
import java.util.Iterator;

/**
 * Triangle-based shape line caps.
 *
 * Provides geometric construction of triangular line cap shapes by calculating vertex positions
 * based on line direction and shape size, and path intersection with the triangle base.
 */
public abstract class Triangle extends Shape2 {
    /** Triangle apex point (the line end point) */
    protected FloatPoint tip;
    
    /** First base vertex */
    protected FloatPoint leftCorner;
    
    /** Second base vertex */
    protected FloatPoint rightCorner;

    /** First intersection result with path */
    protected IntersectionResult leftHit;
    
    /** Second intersection result with path */
    protected IntersectionResult rightHit;

    /**
     * Initializes triangle-based shape line cap with base reference points.
     *
     * @param size shape size
     * @param path path graphics
     * @param p1 first reference point
     * @param p2 second reference point
     * @param p3 third reference point
     * @param p4 fourth reference point
     */
    protected Triangle(float size, Graphics path, FloatPoint p1, FloatPoint p2,
                       FloatPoint p3, FloatPoint p4) {
        super(size, path, p1, p2, p3, p4);
    }

    /**
     * Constructs triangle vertices based on line direction.
     * Calculates three vertices forming a triangle pointed in line direction.
     *
     * @param start line start point
     * @param end line end point (triangle apex location)
     */
    protected void buildTriangle(FloatPoint start, FloatPoint end) {
        // The base width is twice size, and h is the height of an equilateral triangle of that
        // width. Size 2 gives w 4 and h about 3.46.
        float w = 2 * size;
        float h = (float) Math.sqrt(3) * w / 2;

        // Calculate triangle direction
        float yd = Math.abs(start.getY() - end.getY());
        float xd = Math.abs(start.getX() - end.getX());
        float d = (float) Math.sqrt(xd * xd + yd * yd);

        // Unit vector components
        float ux = yd / d;
        float uy = xd / d;
        float h1 = h * ux;
        float h2 = h * uy;

        // Calculate base center point
        float ex = end.getX();
        float ey = end.getY();
        // The base center sits h back from end, toward start. Because xd and yd are absolute, each
        // axis is compared separately to pick the sign. Example: start (0,0), end (0,10) and size
        // 2 give a base center of (0, 6.54).
        float bx = (start.getX() < end.getX()) ? ex - h2 : ex + h2;
        float by = (start.getY() < end.getY()) ? ey - h1 : ey + h1;

        // Calculate triangle vertices
        FloatPoint direction = new FloatPoint(ex - bx, ey - by);
        // The normal is perpendicular to direction and scaled to size, so the base spans 2 * size,
        // which is w. In the example, direction (0, 3.46) gives a normal of (2, 0).
        FloatPoint normal = scaleVector(
                direction.getY() == 0
                        ? new FloatPoint(-direction.getY() / direction.getX(), 1)
                        : new FloatPoint(1, -direction.getX() / direction.getY()),
                size
        );

        float nx = Math.abs(normal.getX());
        float ny = Math.abs(normal.getY());

        // Position vertices based on direction quadrant
        if (direction.getX() > 0) {
            if (direction.getY() > 0) {
                this.leftCorner = new FloatPoint(bx - nx, by + ny);
                this.rightCorner = new FloatPoint(bx + nx, by - ny);
            } else {
                this.leftCorner = new FloatPoint(bx + nx, by + ny);
                this.rightCorner = new FloatPoint(bx - nx, by - ny);
            }
        } else {
            if (direction.getY() > 0) {
                this.leftCorner = new FloatPoint(bx - nx, by - ny);
                this.rightCorner = new FloatPoint(bx + nx, by + ny);
            } else {
                this.leftCorner = new FloatPoint(bx + nx, by - ny);
                this.rightCorner = new FloatPoint(bx - nx, by + ny);
            }
        }

        // The tip gets its own point object, so editing tip leaves end untouched.
        this.tip = new FloatPoint(ex, ey);
    }

    /**
     * Finds intersection between triangle and path.
     * Uses triangle base as search line to find first intersection point.
     *
     * @param currentPathIterator path segment iterator for intersection search
     * @return intersection result with point and searched segment count
     */
    protected IntersectionResult findIntersection(Iterator<PathSegment> currentPathIterator) {
        // Only the base is used as the search line. The sides are not tested.
        return intersectPath(leftCorner, rightCorner, currentPathIterator);
    }
}
