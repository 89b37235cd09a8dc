/*
 * Builds an equilateral-triangle cap for a border line. computeCapPoints puts the apex on its
 * second point and the two base corners one triangle height back toward the first point, offset to
 * either side, and stores all three in the shared fields. findIntersection then passes those two
 * base corners to findCrossing with an iterator over path segments, and subclasses keep the
 * outcomes in startResult and endResult. computeCapPoints must run before findIntersection,
 * because the corners that findIntersection reads are only set there.
 */
package com.belvovio.parser.internal.drawing.border;

import com.belvovio.parser.internal.drawing.engine.render.internal.path.Figure;
import com.belvovio.parser.internal.drawing.engine.render.internal.path.PathSegment;
import com.belvovio.parser.internal.drawing.engine.render.internal.geometry.PointF;
import java.util.Iterator;

public abstract class AbstractRectLineCap extends LineGeometry
{
    /**
     * Apex of the triangle, equal to the second argument of computeCapPoints.
     */
    protected PointF centerPoint;
    /**
     * Base corners on either side of the line; the quadrant branches below decide which side each
     * one gets.
     */
    protected PointF startPoint2;
    protected PointF endPoint2;

    protected Crossing startResult;
    protected Crossing endResult;

    protected AbstractRectLineCap(float lineWidth, Figure figure, PointF startPoint, PointF endPoint, PointF startCtrlPoint, PointF endCtrlPoint)
    {
        super(lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint);
    }

    protected void computeCapPoints(PointF endPoint1, PointF endPoint2)
    {
        // The triangle side is twice the line width and its height is sqrt(3)/2 of that, so a
        // width of 2 gives a side of 4 and a height of about 3.464.
        float halfWayHeightTriangle = this.width * 2;
        float heightTriangle = (float)Math.sqrt(3) * halfWayHeightTriangle / 2;
        float dy = Math.abs(endPoint1.getY() - endPoint2.getY());
        float dx = Math.abs(endPoint1.getX() - endPoint2.getX());
        float r = (float)Math.sqrt(dx * dx + dy * dy);
        float yFactor = (float)(dy / r);
        float xFactor = (float)(dx / r);
        float dy1 = (heightTriangle * yFactor);
        float dx1 = (heightTriangle * xFactor);

        float lx2 = endPoint2.getX();
        float ly2 = endPoint2.getY();
        // Step back from the apex toward endPoint1 by the triangle height; the comparisons pick
        // the sign on each axis because dx and dy are absolute values.
        float lx1 = endPoint1.getX() < endPoint2.getX() ? lx2 - dx1 : lx2 + dx1;
        float ly1 = endPoint1.getY() < endPoint2.getY() ? ly2 - dy1 : ly2 + dy1;

        PointF lineVector = new PointF(lx2 - lx1, ly2 - ly1);
        PointF perpendicularVector;
        if (lineVector.getY() == 0)
        {
            perpendicularVector = scaleToLength(new PointF(-lineVector.getY() / lineVector.getX(), 1), this.width);
        }
        else
        {
            perpendicularVector = scaleToLength(new PointF(1, -lineVector.getX() / lineVector.getY()), this.width);
        }

        float xa = Math.abs(perpendicularVector.getX());
        float ya = Math.abs(perpendicularVector.getY());
        // The sign pattern keeps the start corner on the same side of the direction of travel in
        // all four quadrants. For width 2, apex (10,0) and endPoint1 (0,0), the base centre is
        // (6.536,0), and since y is 0 the x > 0, y <= 0 branch is taken.
        if (lineVector.getX() > 0)
        {
            if (lineVector.getY() > 0)
            {
                this.startPoint2 = new PointF(lx1 - xa, ly1 + ya);
                this.endPoint2 = new PointF(lx1 + xa, ly1 - ya);
            }
            else
            {
                this.startPoint2 = new PointF(lx1 + xa, ly1 + ya);
                this.endPoint2 = new PointF(lx1 - xa, ly1 - ya);
            }
        }
        else
        {
            if (lineVector.getY() > 0)
            {
                this.startPoint2 = new PointF(lx1 - xa, ly1 - ya);
                this.endPoint2 = new PointF(lx1 + xa, ly1 + ya);
            }
            else
            {
                this.startPoint2 = new PointF(lx1 + xa, ly1 - ya);
                this.endPoint2 = new PointF(lx1 - xa, ly1 + ya);
            }
        }
        this.centerPoint = new PointF(lx2, ly2);
    }

    protected Crossing findIntersection(Iterator<PathSegment> pathSegIterator)
    {
        return findCrossing(this.startPoint2, this.endPoint2, pathSegIterator);
    }

}
