/*
 * Draws a pointed, open cap: two strokes that meet at a tip half a line width beyond one end of
 * the line, with their free ends half a width to either side of that end. calculate uses the
 * inverted flag to choose the end and fills centerPoint, startInner and endInner through
 * computeCapPoints. draw strokes the same two lines, in reverse order when inverted. reset does
 * nothing, and draw relies on calculate having run.
 */
package com.belvovio.parser.internal.drawing.border;

import com.belvovio.parser.internal.drawing.engine.render.internal.path.Figure;
import com.belvovio.parser.internal.drawing.engine.render.internal.geometry.PointF;

public class SingleLineCap extends LineGeometry
{
    private boolean inverted;
    /**
     * Tip of the cap, placed half a width past the line end.
     */
    private PointF centerPoint;
    private PointF startInner;
    private PointF endInner;

    protected SingleLineCap(boolean inverted, float lineWidth, Figure figure, PointF startPoint, PointF endPoint, PointF startCtrlPoint, PointF endCtrlPoint)
    {
        super(lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint);
        this.inverted = inverted;
    }

    public void calculate()
    {
        if (this.inverted)
        {
            computeCapPoints(this.endPoint, this.startPoint);
        }
        else
        {
            // Otherwise the cap sits at controlPoint, aligned with the line from controlPoint2,
            // and the two base points are then passed to swapPoints.
            computeCapPoints(this.controlPoint2, this.controlPoint);
            swapPoints(this.startInner, this.endInner);
        }
    }

    public void reset()
    {
    }

    public void draw()
    {
        if (this.inverted)
        {
            //reversed mode
            this.figure.moveTo(this.endInner.getX(), this.endInner.getY());        //       .  .
            this.figure.lineTo(this.centerPoint.getX(), this.centerPoint.getY());  //      . .. .
            this.figure.lineTo(this.startInner.getX(), this.startInner.getY());    //       ....
        }
        else
        {
            //normal mode
            this.figure.moveTo(this.startInner.getX(), this.startInner.getY());    //       ....
            this.figure.lineTo(this.centerPoint.getX(), this.centerPoint.getY());  //      . .. .
            this.figure.lineTo(this.endInner.getX(), this.endInner.getY());        //       .  .
        }
    }

    private void computeCapPoints(PointF endPoint1, PointF endPoint2)
    {
        float halfLineWidth = this.width / 2;
        float dy = Math.abs(endPoint1.getY() - endPoint2.getY());
        float dx = Math.abs(endPoint1.getX() - endPoint2.getX());
        float r = (float)Math.sqrt(dx * dx + dy * dy);
        float yFactor = dy / r;
        float xFactor = dx / r;
        float dy1 = (halfLineWidth * yFactor);
        float dx1 = (halfLineWidth * xFactor);

        // lx2/ly2 move half a width past endPoint2, away from endPoint1. lx1/ly1 then step back by
        // the same amount, which lands on endPoint2 itself.
        float lx2 = endPoint1.getX() < endPoint2.getX() ? endPoint2.getX() + dx1 : endPoint2.getX() - dx1;
        float ly2 = endPoint1.getY() < endPoint2.getY() ? endPoint2.getY() + dy1 : endPoint2.getY() - dy1;
        float lx1 = endPoint1.getX() < endPoint2.getX() ? lx2 - dx1 : lx2 + dx1;
        float ly1 = endPoint1.getY() < endPoint2.getY() ? ly2 - dy1 : ly2 + dy1;

        PointF lineVector = new PointF(lx2 - lx1, ly2 - ly1);
        PointF perpendicularVector;
        // A horizontal line is handled on its own, so the perpendicular never divides by a zero y
        // component.
        if (lineVector.getY() == 0)
        {
            perpendicularVector = scaleToLength(new PointF(-lineVector.getY() / lineVector.getX(), 1), this.width / 2);
        }
        else
        {
            perpendicularVector = scaleToLength(new PointF(1, -lineVector.getX() / lineVector.getY()), this.width / 2);
        }
        float xa = Math.abs(perpendicularVector.getX());
        float ya = Math.abs(perpendicularVector.getY());
        // Worked case: width 4, endPoint1 (0,0) and endPoint2 (10,0) give a tip at (12,0) and
        // lineVector (2,0), which falls into the x > 0, y <= 0 branch. With xa 0 and ya 2 the base
        // points are startInner (10,2) and endInner (10,−2), so draw strokes (10,2) to (12,0) to
        // (10,−2).
        if (lineVector.getX() > 0)
        {
            if (lineVector.getY() > 0)
            {   //     ---/\
                //       /  \
                //      / /\ \
                //     / /..\ \
                //    b  .  . a
                //      ......
                this.startInner = new PointF(lx1 - xa, ly1 + ya);
                this.endInner = new PointF(lx1 + xa, ly1 - ya);
            }
            else
            {   //     \......
                //      \.  ./
                //       \.../
                //        \./
                //         |   b
                //         |
                //       a
                this.startInner = new PointF(lx1 + xa, ly1 + ya);
                this.endInner = new PointF(lx1 - xa, ly1 - ya);
            }
        }
        else
        {
            if (lineVector.getY() > 0)
            {   //    .....
                //     \. ./\
                //      \ /\ \
                //      / /  \ \
                //     / /....\ \
                //    b       a
                this.startInner = new PointF(lx1 - xa, ly1 - ya);
                this.endInner = new PointF(lx1 + xa, ly1 + ya);
            }
            else
            {   //       .....
                //      .b  ./
                //      .  ./
                //      . ./
                //      .a/
                //      ./
                this.startInner = new PointF(lx1 + xa, ly1 - ya);
                this.endInner = new PointF(lx1 - xa, ly1 + ya);
            }
        }
        // The tip is stored last; in both of its branches, draw passes through it between the two
        // base points.
        this.centerPoint = new PointF(lx2, ly2);
    }

}
