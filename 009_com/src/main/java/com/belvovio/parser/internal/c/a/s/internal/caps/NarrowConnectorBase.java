/*
 * Holds the triangle geometry for narrow connectors. computeOutline turns a segment into a tip and
 * two base corners, and createEdgeHandle searches an outline iterator for where the base edge
 * between those corners crosses it. The handle search reads fields that computeOutline fills, so
 * subclasses call computeOutline first.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import java.util.Iterator;

import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.c.a.s.internal.lines.ConnectorStyle;
import com.belvovio.parser.internal.c.a.s.internal.lines.LinkItem;

public abstract class NarrowConnectorBase extends Cap {
    /**
     * The tip; computeOutline sets it to a new point at toPoint's coordinates.
     */
    protected PointF centerPoint;
    /**
     * Base corners: in every quadrant of the tip direction, firstPoint lies where the cross
     * product of that direction and its offset is positive, and secondPoint2 lies opposite.
     */
    protected PointF firstPoint;
    protected PointF secondPoint2;

    protected Intersection leftHandle;
    protected Intersection rightHandle;

    protected NarrowConnectorBase(float radius, ConnectorStyle connectorStyle, PointF startPoint, PointF endPoint, PointF nextPoint, PointF previousPoint) {
        super(radius, connectorStyle, startPoint, endPoint, nextPoint, previousPoint);
    }

    // Builds a triangle whose tip is toPoint and whose base lies back along the line towards fromPoint.
    protected void computeOutline(PointF fromPoint, PointF toPoint) {
        float radius = this.radius;


        // sqrt(3) * r is the height of an equilateral triangle of side 2r, so the base centre lies
        // that far behind the tip.
        float d = 2 * radius;
        float hypotenuse = (float) Math.sqrt(3) * d / 2;
        //step 3. Using r, use the slope of the line to compute the offsets dx and dy on the x and y axes. Similar
//triangles tell us that r/(hypotenuse of line) = dx/(vertical run of line) = dy/(horizontal run of line)
        float verticalRun = Math.abs(fromPoint.getY() - toPoint.getY());
        float horizontalRun = Math.abs(fromPoint.getX() - toPoint.getX());
        float hypotenuseLength = (float) Math.sqrt((horizontalRun * horizontalRun) + (verticalRun * verticalRun));
        // When fromPoint equals toPoint the length is zero, which makes these float ratios NaN.
        float yRatio = verticalRun / hypotenuseLength;
        float xRatio = horizontalRun / hypotenuseLength;
        float dyr = hypotenuse * yRatio;
        float dxr = hypotenuse * xRatio;

        float mx = toPoint.getX(), my = toPoint.getY();
        float x, y;

        // Example: radius 2, fromPoint (0,0) and toPoint (10,0) give a back-off of about 3.464,
        // xRatio 1 and yRatio 0, so (x, y) is (6.536, 0) and azz is (3.464, 0).
        if (fromPoint.getX() < toPoint.getX()) {
            x = mx - dxr;
        } else {
            x = mx + dxr;
        }
        if (fromPoint.getY() < toPoint.getY()) {
            y = my - dyr;
        } else {
            y = my + dyr;
        }
        PointF azz = new PointF(mx - x, my - y);
        PointF tba;
        // Swapping and negating the components makes tba perpendicular to azz; a horizontal azz
        // takes the first form, (±0, 1), which avoids dividing by zero.
        if (azz.getY() == 0)
            tba = new PointF(-azz.getY() / azz.getX(), 1);
        else
            tba = new PointF(1, -azz.getX() / azz.getY());
        PointF tba1 = withLength(tba, radius);
        float tx = Math.abs(tba1.getX());
        float ty = Math.abs(tba1.getY());

        if (azz.getX() > 0) {
            if (azz.getY() > 0) {
                firstPoint = new PointF(x - tx, y + ty);
                secondPoint2 = new PointF(x + tx, y - ty);
            } else {
                firstPoint = new PointF(x + tx, y + ty);
                secondPoint2 = new PointF(x - tx, y - ty);
            }
        } else {
            if (azz.getY() > 0) {
                firstPoint = new PointF(x - tx, y - ty);
                secondPoint2 = new PointF(x + tx, y + ty);
            } else {
                firstPoint = new PointF(x + tx, y - ty);
                secondPoint2 = new PointF(x - tx, y + ty);
            }
        }
        centerPoint = new PointF(mx, my);
    }

    protected Intersection createEdgeHandle(Iterator<LinkItem> leftItr) {
        return findIntersection(firstPoint, secondPoint2, leftItr);
    }
}
