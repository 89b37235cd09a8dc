/*
 * Provides four-point geometry for wide connectors. computeOutline puts secondPoint5 behind
 * toPoint towards fromPoint, puts firstPoint the same distance ahead, and puts thirdPoint4 and
 * fourthPoint4 across the line at toPoint itself. createOffsetHandle then searches an outline
 * iterator for where the segment from the back point to a given side point crosses it, so
 * computeOutline must run first.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import java.util.Iterator;

import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.c.a.s.internal.lines.ConnectorStyle;
import com.belvovio.parser.internal.c.a.s.internal.lines.LinkItem;

public abstract class WideConnectorBase extends Cap {
    /**
     * firstPoint is the point ahead of toPoint and secondPoint5 the one behind; thirdPoint4 lies
     * on the side where the cross product of the line direction and its offset is positive, and
     * fourthPoint4 lies opposite.
     */
    protected PointF firstPoint;
    protected PointF secondPoint5;
    protected PointF thirdPoint4;
    protected PointF fourthPoint4;

    protected Intersection firstHandle;
    protected Intersection secondHandle;

    protected WideConnectorBase(float radius, ConnectorStyle connectorStyle, PointF startPoint, PointF endPoint, PointF nextPoint, PointF previousPoint) {
        super(radius, connectorStyle, startPoint, endPoint, nextPoint, previousPoint);
    }

    // Places two points across the line at toPoint and two points along the line on either side of it.
    protected void computeOutline(PointF fromPoint, PointF toPoint) {
        // A radius of 1 or less is scaled by sqrt(4.5), about 2.121, and a larger one is used as
        // it is: radius 1 gives r of about 2.121, radius 0.5 about 1.061, and radius 1.5 gives
        // 1.5.
        float ratio = radius <= 1 ? (float) Math.sqrt(4.5) : 1;
        float r = radius * ratio;
        //step 3. Using r, use the slope of the line to compute the offsets dx and dy on the x and y axes. Similar
//triangles tell us that r/(hypotenuse of line) = dx/(vertical run of line) = dy/(horizontal run of line)
        float verticalRun = Math.abs(fromPoint.getY() - toPoint.getY());
        float horizontalRun = Math.abs(fromPoint.getX() - toPoint.getX());
        float hypotenuse = (float) Math.sqrt((horizontalRun * horizontalRun) + (verticalRun * verticalRun));
        float yRatio = verticalRun / hypotenuse;
        float xRatio = horizontalRun / hypotenuse;
        float dyr = r * yRatio;
        float dxr = r * xRatio;

        float ax, ay, bx, by;
        float mx = toPoint.getX(), my = toPoint.getY();

        // Example: radius 2, fromPoint (0,0) and toPoint (0,10) give dyr 2, so a is (0,8), b is
        // (0,12) and azz is (0,2), and the outer else with azz.y > 0 puts the side points at
        // (-tax, 10 - tay) and (tax, 10 + tay).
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
        if (azz.getY() == 0)
            tba = new PointF(-azz.getY() / azz.getX(), 1);
        else
            tba = new PointF(1, -azz.getX() / azz.getY());
        PointF tba1 = withLength(tba, radius * ratio);
        float tax = Math.abs(tba1.getX());
        float tay = Math.abs(tba1.getY());

        if (azz.getX() > 0) {
            if (azz.getY() > 0) {
                thirdPoint4 = new PointF(mx - tax, my + tay);
                fourthPoint4 = new PointF(mx + tax, my - tay);
            } else {
                thirdPoint4 = new PointF(mx + tax, my + tay);
                fourthPoint4 = new PointF(mx - tax, my - tay);
            }
        } else {
            if (azz.getY() > 0) {
                thirdPoint4 = new PointF(mx - tax, my - tay);
                fourthPoint4 = new PointF(mx + tax, my + tay);
            } else {
                thirdPoint4 = new PointF(mx + tax, my - tay);
                fourthPoint4 = new PointF(mx - tax, my + tay);
            }
        }
        firstPoint = new PointF(bx, by);
        secondPoint5 = new PointF(ax, ay);
    }

    /**
     * RightConnector passes thirdPoint4 and fourthPoint4 here, so the searched segments are the
     * two back edges of the shape.
     */
    protected Intersection createOffsetHandle(PointF rightPoint,
                                              Iterator<LinkItem> leftItr) {
        return findIntersection(secondPoint5, rightPoint, leftItr);
    }
}
