/*
 * Draws a rectangular cap centred on one end of the line: it is one line width long along the
 * line, and its corners are offset to each side by a perpendicular that scaleToLength builds for
 * half a width. calculate uses the inverted flag to choose the end and fills the four corner
 * fields through computeCapPoints. draw outlines the shape as one move and three lines, in an
 * order that depends on the same flag. draw reads the corners that calculate sets, so calculate
 * comes first; reset does nothing here.
 */
package com.belvovio.parser.internal.drawing.border;

import com.belvovio.parser.internal.drawing.engine.render.internal.path.Figure;
import com.belvovio.parser.internal.drawing.engine.render.internal.geometry.PointF;

public class DoubleLineCap extends LineGeometry
{
    /**
     * Outer and inner corners lie on opposite sides of the line. Start corners sit half a width
     * before endPoint2, toward endPoint1, and end corners sit half a width past it.
     */
    protected PointF startOuter;
    protected PointF endOuter;
    protected PointF startInner;
    protected PointF endInner;

    /**
     * Chooses both the end that gets the cap and the order in which draw visits the corners.
     */
    private boolean inverted;

    public DoubleLineCap(boolean inverted, float lineWidth, Figure figure, PointF startPoint, PointF endPoint, PointF startCtrlPoint, PointF endCtrlPoint)
    {
        super(lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint);
        this.inverted = inverted;
    }

    public void calculate()
    {
        if (this.inverted)
        {
            // Inverted: the cap is centred on startPoint and aligned with the line toward
            // endPoint.
            computeCapPoints(this.endPoint, this.startPoint);
        }
        else
        {
            // Otherwise the cap is centred on controlPoint and aligned with the line from
            // controlPoint2. Afterwards each outer/inner pair is passed to swapPoints.
            computeCapPoints(this.controlPoint2, this.controlPoint);
            swapPoints(this.startOuter, this.startInner);
            swapPoints(this.endOuter, this.endInner);
        }
    }

    public void reset()
    {
    }

    public void draw()
    {
        if (this.inverted)
        {
            this.figure.moveTo(this.startInner.getX(), this.startInner.getY());  //      /----\
            this.figure.lineTo(this.endInner.getX(), this.endInner.getY());      //      |    |
            this.figure.lineTo(this.endOuter.getX(), this.endOuter.getY());      //      |    |
            this.figure.lineTo(this.startOuter.getX(), this.startOuter.getY());  //      \----/
        }
        else
        {
            this.figure.moveTo(this.startOuter.getX(), this.startOuter.getY());  //      /----\
            this.figure.lineTo(this.endOuter.getX(), this.endOuter.getY());      //      |    |
            this.figure.lineTo(this.endInner.getX(), this.endInner.getY());      //      |    |
            this.figure.lineTo(this.startInner.getX(), this.startInner.getY());  //      \----/
        }
    }

    protected void computeCapPoints(PointF endPoint1, PointF endPoint2)
    {
        float halfLineWidth = this.width / 2;
        float dy = Math.abs(endPoint1.getY() - endPoint2.getY());
        float dx = Math.abs(endPoint1.getX() - endPoint2.getX());
        float r = (float)Math.sqrt(dx * dx + dy * dy);
        float yFactor = (float)(dy / r);
        float xFactor = (float)(dx / r);
        float dy1 = (halfLineWidth * yFactor);
        float dx1 = (halfLineWidth * xFactor);

        float lx2 = endPoint2.getX();
        float ly2 = endPoint2.getY();
        // lx1/ly1 step half a width back toward endPoint1 and lxf/lyf step half a width forward.
        // The two are therefore one width apart, with endPoint2 midway between them.
        float lx1 = endPoint1.getX() < endPoint2.getX() ? lx2 - dx1 : lx2 + dx1;
        float ly1 = endPoint1.getY() < endPoint2.getY() ? ly2 - dy1 : ly2 + dy1;
        float lxf = endPoint1.getX() < endPoint2.getX() ? lx2 + dx1 : lx2 - dx1;
        float lyf = endPoint1.getY() < endPoint2.getY() ? ly2 + dy1 : ly2 - dy1;

        PointF lineVector = new PointF(lx2 - lx1, ly2 - ly1);
        PointF perpendicularVector;
        // A horizontal line gets a vertical perpendicular here, which avoids dividing by its zero
        // y component.
        if (lineVector.getY() == 0)
        {
            perpendicularVector = scaleToLength(new PointF(-lineVector.getY() / lineVector.getX(), 1), halfLineWidth);
        }
        else
        {
            perpendicularVector = scaleToLength(new PointF(1, -lineVector.getX() / lineVector.getY()), halfLineWidth);
        }
        float xa = Math.abs(perpendicularVector.getX());
        float ya = Math.abs(perpendicularVector.getY());
        // Worked case: width 4, endPoint1 (0,0) and endPoint2 (10,0) give lx1 8, lxf 12 and
        // lineVector (2,0). Since y is 0, the x > 0, y <= 0 branch is taken. With xa 0 and ya 2
        // the corners are startOuter (8,2), endOuter (12,2), startInner (8,−2) and endInner
        // (12,−2), a 4 by 4 box around (10,0).
        if (lineVector.getX() > 0)
        {
            if (lineVector.getY() > 0)
            {   //     ----\ b
                //        / |
                //       /  |     .finish
                //    a \  /
                //       \/
                this.startOuter = new PointF(lx1 - xa, ly1 + ya);
                this.endOuter = new PointF(lxf - xa, lyf + ya);
                this.startInner = new PointF(lx1 + xa, ly1 - ya);
                this.endInner = new PointF(lxf + xa, lyf - ya);
            }
            else
            {   //     \/ a
                //     /  |
                //    /   |     . finish
                //   / b /
                //   ---/
                this.startOuter = new PointF(lx1 + xa, ly1 + ya);
                this.endOuter = new PointF(lxf + xa, lyf + ya);
                this.startInner = new PointF(lx1 - xa, ly1 - ya);
                this.endInner = new PointF(lxf - xa, lyf - ya);
            }
        }
        else
        {
            if (lineVector.getY() > 0)
            {
                //     a /---
                //      /   /
                //     / b /      .finish
                //     |   |
                //     |   |
                this.startOuter = new PointF(lx1 - xa, ly1 - ya);
                this.endOuter = new PointF(lxf - xa, lyf - ya);
                this.startInner = new PointF(lx1 + xa, ly1 + ya);
                this.endInner = new PointF(lxf + xa, lyf + ya);
            }
            else
            {
                //     ----\ a
                //         \ |
                //    .finish\|    b
                this.startOuter = new PointF(lx1 + xa, ly1 - ya);
                this.endOuter = new PointF(lxf + xa, lyf - ya);
                this.startInner = new PointF(lx1 - xa, ly1 + ya);
                this.endInner = new PointF(lxf - xa, lyf + ya);
            }
        }
    }

}
