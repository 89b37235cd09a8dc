package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.rendering.core.graphics.drawing.paths.Graphics;
import com.belvovio.parser.internal.rendering.core.graphics.drawing.paths.PathSegment;
import java.util.Iterator;

/**
 * Arrow-based shape line caps.
 *
 * Provides geometric construction of arrow line cap shapes by calculating four vertex positions
 * based on line direction and shape size, and path intersection search.
 */
public abstract class Arrow extends Shape2 {
    /** Point beyond the line end along the line direction */
    protected FloatPoint basePoint;
    
    /** Point before the line end along the line direction */
    protected FloatPoint leftPoint;
    
    /** First point offset across the line at its end */
    protected FloatPoint rightPoint;
    
    /** Second point offset across the line at its end */
    protected FloatPoint tipPoint;
    
    /** First intersection result with path */
    protected IntersectionResult leftHit;
    
    /** Second intersection result with path */
    protected IntersectionResult rightHit;

    /**
     * Initializes arrow-based shape line cap with base reference points.
     *
     * @param size shape size
     * @param path path graphics
     * @param p1 first reference point
     * @param p2 second reference point
     * @param p3 third reference point
     * @param p4 fourth reference point
     */
    protected Arrow(float size, Graphics path, FloatPoint p1, FloatPoint p2,
                    FloatPoint p3, FloatPoint p4) {
        super(size, path, p1, p2, p3, p4);
    }

    /**
     * Constructs four vertices of arrow shape based on line direction.
     *
     * @param start line start point
     * @param end line end point
     */
    protected void buildArrow(FloatPoint start, FloatPoint end) {
        // Larger scale for sizes up to 1
        float scale = size <= 1 ? (float) Math.sqrt(4.5) : 1f;
        float modSize = size * scale;

        // Offsets along the line direction
        float yd = Math.abs(start.getY() - end.getY());
        float xd = Math.abs(start.getX() - end.getX());
        // Equal start and end make d zero, and every derived offset becomes NaN.
        float d = (float) Math.sqrt(xd * xd + yd * yd);

        // Unit vector components
        float ux = yd / d;
        float uy = xd / d;
        float h1 = modSize * ux;
        float h2 = modSize * uy;

        float ex = end.getX();
        float ey = end.getY();

        // Calculate the two points on the line around its end
        this.basePoint = new FloatPoint(
                (start.getX() < end.getX()) ? ex + h2 : ex - h2,
                (start.getY() < end.getY()) ? ey + h1 : ey - h1
        );

        this.leftPoint = new FloatPoint(
                (start.getX() < end.getX()) ? ex - h2 : ex + h2,
                (start.getY() < end.getY()) ? ey - h1 : ey + h1
        );

        // direction runs from leftPoint to end and has length modSize.
        FloatPoint direction = new FloatPoint(ex - this.leftPoint.getX(),
                ey - this.leftPoint.getY());
        // size * scale equals modSize, so both side points lie modSize from end. In the example,
        // direction (2,0) takes the first branch and gives a normal of (0, 2).
        FloatPoint normal = scaleVector(
                direction.getY() == 0
                        ? new FloatPoint(-direction.getY() / direction.getX(), 1)
                        : new FloatPoint(1, -direction.getX() / direction.getY()),
                size * scale
        );

        float nx = Math.abs(normal.getX());
        float ny = Math.abs(normal.getY());

        // Position the two side points based on direction quadrant
        if (direction.getX() > 0) {
            if (direction.getY() > 0) {
                this.rightPoint = new FloatPoint(ex - nx, ey + ny);
                this.tipPoint = new FloatPoint(ex + nx, ey - ny);
            } else {
                this.rightPoint = new FloatPoint(ex + nx, ey + ny);
                this.tipPoint = new FloatPoint(ex - nx, ey - ny);
            }
        } else {
            if (direction.getY() > 0) {
                this.rightPoint = new FloatPoint(ex - nx, ey - ny);
                this.tipPoint = new FloatPoint(ex + nx, ey + ny);
            } else {
                this.rightPoint = new FloatPoint(ex + nx, ey - ny);
                this.tipPoint = new FloatPoint(ex - nx, ey + ny);
            }
        }
    }

    /**
     * Finds path intersection of the line from the point before the line end
     * to the specified point.
     *
     * @param startPoint end point of the search line
     * @param currentPathIterator path segment iterator for intersection search
     * @return intersection result with point and searched segment count
     */
    protected IntersectionResult intersectPathFrom(FloatPoint startPoint,
                                                   Iterator<PathSegment> currentPathIterator) {
        return intersectPath(this.leftPoint, startPoint, currentPathIterator);
    }
}
