package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.rendering.core.graphics.drawing.paths.Graphics;
import com.belvovio.parser.internal.rendering.core.graphics.drawing.paths.PathSegment;
import java.util.Iterator;

/**
 * Diamond-based shape line caps.
 *
 * Provides geometric construction of diamond line cap shapes by calculating four vertex positions
 * based on line direction and shape size, and path intersection with one of its sides.
 */
public abstract class Diamond extends Shape2 {
    /** First vertex of the diamond */
    protected FloatPoint cornerA;
    
    /** Second vertex of the diamond */
    protected FloatPoint cornerB;
    
    /** Third vertex of the diamond */
    protected FloatPoint cornerC;
    
    /** Fourth vertex of the diamond */
    protected FloatPoint cornerD;
    
    /** First intersection result with path */
    protected IntersectionResult leftHit;
    
    /** Second intersection result with path */
    protected IntersectionResult rightHit;

    /**
     * Initializes diamond-based shape line cap with base reference points.
     *
     * @param size shape size
     * @param path path graphics
     * @param p1 first reference point
     * @param p2 second reference point
     * @param p3 third reference point
     * @param p4 fourth reference point
     */
    protected Diamond(float size, Graphics path, FloatPoint p1, FloatPoint p2,
                      FloatPoint p3, FloatPoint p4) {
        super(size, path, p1, p2, p3, p4);
    }

    /**
     * Constructs four vertices of diamond shape around the line end point.
     *
     * @param start line start point
     * @param end line end point (diamond center)
     */
    protected void buildDiamond(FloatPoint start, FloatPoint end) {
        // Size 4 gives w 6 and h 3. h is the offset from the center along the line.
        float w = 1.5f * size;
        float h = w / 2;
        float modSize = h;

        // Offsets along the line direction
        float yd = Math.abs(start.getY() - end.getY());
        float xd = Math.abs(start.getX() - end.getX());
        float d = (float) Math.sqrt(xd * xd + yd * yd);

        // Unit vector components
        float ux = yd / d;
        float uy = xd / d;
        float h1 = modSize * ux;
        float h2 = modSize * uy;

        float ex = end.getX();
        float ey = end.getY();

        // Calculate two base points
        float bx = (start.getX() < end.getX()) ? ex - h2 : ex + h2;
        float by = (start.getY() < end.getY()) ? ey - h1 : ey + h1;
        float cx = (start.getX() < end.getX()) ? ex + h2 : ex - h2;
        float cy = (start.getY() < end.getY()) ? ey + h1 : ey - h1;

        FloatPoint direction = new FloatPoint(ex - bx, ey - by);
        // The normal is scaled to modSize, so the cross offsets are h as well. In the example,
        // direction (0,3) gives nx 3 and ny 0.
        FloatPoint normal = scaleVector(
                direction.getY() == 0
                        ? new FloatPoint(-direction.getY() / direction.getX(), 1)
                        : new FloatPoint(1, -direction.getX() / direction.getY()),
                modSize
        );

        float nx = Math.abs(normal.getX());
        float ny = Math.abs(normal.getY());

        // Position four vertices based on direction quadrant
        if (direction.getX() > 0) {
            if (direction.getY() > 0) {
                this.cornerA = new FloatPoint(bx - nx, by + ny);
                this.cornerB = new FloatPoint(cx - nx, cy + ny);
                this.cornerC = new FloatPoint(bx + nx, by - ny);
                this.cornerD = new FloatPoint(cx + nx, cy - ny);
            } else {
                this.cornerA = new FloatPoint(bx + nx, by + ny);
                this.cornerB = new FloatPoint(cx + nx, cy + ny);
                this.cornerC = new FloatPoint(bx - nx, by - ny);
                this.cornerD = new FloatPoint(cx - nx, cy - ny);
            }
        } else {
            if (direction.getY() > 0) {
                this.cornerA = new FloatPoint(bx - nx, by - ny);
                this.cornerB = new FloatPoint(cx - nx, cy - ny);
                this.cornerC = new FloatPoint(bx + nx, by + ny);
                this.cornerD = new FloatPoint(cx + nx, cy + ny);
            } else {
                this.cornerA = new FloatPoint(bx + nx, by - ny);
                this.cornerB = new FloatPoint(cx + nx, cy - ny);
                this.cornerC = new FloatPoint(bx - nx, by + ny);
                this.cornerD = new FloatPoint(cx - nx, cy + ny);
            }
        }
    }

    /**
     * Finds intersection between diamond and path.
     * Uses the line from the first to the third vertex as search line.
     *
     * @param currentPathIterator path segment iterator for intersection search
     * @return intersection result with point and searched segment count
     */
    protected IntersectionResult findIntersection(Iterator<PathSegment> currentPathIterator) {
        // The search line crosses the line at b, a distance h before end. In the example, it runs
        // across y 7 from x -3 to 3.
        return intersectPath(cornerA, cornerC, currentPathIterator);
    }
}
