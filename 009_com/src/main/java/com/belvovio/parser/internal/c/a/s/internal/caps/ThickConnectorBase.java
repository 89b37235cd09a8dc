/*
 * Provides box geometry for thick connectors. computeOutline places a rectangle around toPoint,
 * aligned with the line from fromPoint. createCornerHandle searches an outline iterator for where
 * the box's back edge, between firstPoint and thirdPoint2, crosses it. Each offset uses three
 * quarters of the radius, where ReversibleConnector uses half. The handle search reads corners
 * that computeOutline fills, so it must run afterwards.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import java.util.Iterator;

import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.c.a.s.internal.lines.ConnectorStyle;
import com.belvovio.parser.internal.c.a.s.internal.lines.LinkItem;

public abstract class ThickConnectorBase extends Cap {
    /**
     * firstPoint and secondPoint3 lie on one side of the line, and thirdPoint2 and fourthPoint2 on
     * the other; firstPoint and thirdPoint2 are the corners behind toPoint, towards fromPoint.
     */
    protected PointF firstPoint;
    protected PointF secondPoint3;
    protected PointF thirdPoint2;
    protected PointF fourthPoint2;


    /**
     * Declared for subclasses; nothing in this class assigns them.
     */
    protected Intersection firstHandle;
    protected Intersection secondHandle;

    protected ThickConnectorBase(float radius, ConnectorStyle connectorStyle, PointF startPoint, PointF endPoint, PointF nextPoint, PointF previousPoint) {
        super(radius, connectorStyle, startPoint, endPoint, nextPoint, previousPoint);
    }

    // Builds the four corners of a box centred on toPoint and oriented along the line from fromPoint.
    protected void computeOutline(PointF fromPoint, PointF toPoint) {
        // Example: radius 4 gives 3, so with fromPoint (0,0) and toPoint (10,0) dxr is 3, a is
        // (7,0), b is (13,0), azz is (3,0), and the horizontal case gives tba (-0,1).
        float radius$ = 1.5f * this.radius / 2;
        //step 3. Using r, use the slope of the line to compute the offsets dx and dy on the x and y axes. Similar
//triangles tell us that r/(hypotenuse of line) = dx/(vertical run of line) = dy/(horizontal run of line)
        float verticalRun = Math.abs(fromPoint.getY() - toPoint.getY());
        float horizontalRun = Math.abs(fromPoint.getX() - toPoint.getX());
        float hypotenuse = (float) Math.sqrt((horizontalRun * horizontalRun) + (verticalRun * verticalRun));
        // When fromPoint equals toPoint, hypotenuse is zero, so the float ratios become NaN, and
        // so does every corner.
        float yRatio = verticalRun / hypotenuse;
        float xRatio = horizontalRun / hypotenuse;
        float dyr = radius$ * yRatio;
        float dxr = radius$ * xRatio;

        float ax, ay, bx, by;
        float mx = toPoint.getX(), my = toPoint.getY();

        if (fromPoint.getX() < toPoint.getX()) {
            ax = mx - dxr;
        } else {
            ax = mx + dxr;
        }
        if (fromPoint.getY() < toPoint.getY()) {
            ay = my - dyr;
        } else {
            ay = my + dyr;
        }
        if (fromPoint.getX() < toPoint.getX()) {
            bx = mx + dxr;
        } else {
            bx = mx - dxr;
        }
        if (fromPoint.getY() < toPoint.getY()) {
            by = my + dyr;
        } else {
            by = my - dyr;
        }

        PointF azz = new PointF(mx - ax, my - ay);
        PointF tba;
        // Swapping the components and negating one makes tba perpendicular to azz; a horizontal
        // azz uses (±0, 1) directly, which avoids dividing by zero.
        if (azz.getY() == 0)
            tba = new PointF(-azz.getY() / azz.getX(), 1);
        else
            tba = new PointF(1, -azz.getX() / azz.getY());
        PointF tba1 = withLength(tba, radius$);
        float tax = Math.abs(tba1.getX());
        float tay = Math.abs(tba1.getY());

        // Each branch chooses signs so that the perpendicular offsets point across the line; in
        // every quadrant firstPoint ends on the side where the cross product of azz and its offset
        // is positive.
        if (azz.getX() > 0) {
            if (azz.getY() > 0) {
                firstPoint = new PointF(ax - tax, ay + tay);
                secondPoint3 = new PointF(bx - tax, by + tay);
                thirdPoint2 = new PointF(ax + tax, ay - tay);
                fourthPoint2 = new PointF(bx + tax, by - tay);
            } else {
                firstPoint = new PointF(ax + tax, ay + tay);
                secondPoint3 = new PointF(bx + tax, by + tay);
                thirdPoint2 = new PointF(ax - tax, ay - tay);
                fourthPoint2 = new PointF(bx - tax, by - tay);
            }
        } else {
            if (azz.getY() > 0) {
                firstPoint = new PointF(ax - tax, ay - tay);
                secondPoint3 = new PointF(bx - tax, by - tay);
                thirdPoint2 = new PointF(ax + tax, ay + tay);
                fourthPoint2 = new PointF(bx + tax, by + tay);
            } else {
                firstPoint = new PointF(ax + tax, ay - tay);
                secondPoint3 = new PointF(bx + tax, by - tay);
                thirdPoint2 = new PointF(ax - tax, ay + tay);
                fourthPoint2 = new PointF(bx - tax, by + tay);
            }
        }
    }

    protected Intersection createCornerHandle(Iterator<LinkItem> leftItr) {
        return findIntersection(firstPoint, thirdPoint2, leftItr);
    }
}
