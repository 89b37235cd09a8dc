/*
 * Arrow-head cap built on PointedLineCap. calculate builds the head, finds where its two corners
 * meet the start and end sides of the path, and trims those sides by the counts it found. reset
 * then moves the figure's start and end points to any crossing that was found. draw outlines the
 * head from endCorner through centerPoint and startCorner to basePoint.
 */
package com.belvovio.parser.internal.drawing.border;

import com.belvovio.parser.internal.drawing.engine.render.internal.path.Figure;
import com.belvovio.parser.internal.drawing.engine.render.internal.geometry.PointF;

public class ArrowLineCap extends PointedLineCap
{
    public ArrowLineCap(float lineWidth, Figure figure, PointF startPoint, PointF endPoint, PointF startCtrlPoint, PointF endCtrlPoint)
    {
        super(lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint);
    }

    public void calculate()
    {
        computeCapPoints(this.endPoint, this.startPoint);

        this.startResult = findPathCrossing(this.startCorner, this.sideA.getStart().iterator());
        this.endResult = findPathCrossing(this.endCorner, this.sideA.getEnd().iterator());
        // Trimming uses the counts from the crossings just found, so it has to follow both
        // findPathCrossing calls.
        trimSegments(this.figure.getSide().getStart(), this.startResult.getCount());
        trimSegments(this.figure.getSide().getEnd(), this.endResult.getCount());
    }

    public void reset()
    {
        // A side with no crossing keeps its original point.
        if (this.startResult.getPoint() != null)
        {
            this.figure.setStartPoint(this.startResult.getPoint().getX(), this.startResult.getPoint().getY());
        }
        if (this.endResult.getPoint() != null)
        {
            this.figure.setEndPoint(this.endResult.getPoint().getX(), this.endResult.getPoint().getY());
        }
    }

    public void draw()
    {
        this.figure.moveTo(this.endCorner.getX(), this.endCorner.getY());       //     /|\
        this.figure.lineTo(this.centerPoint.getX(), this.centerPoint.getY());   //      / \
        this.figure.lineTo(this.startCorner.getX(), this.startCorner.getY());   //    /   \
        this.figure.lineTo(this.basePoint.getX(), this.basePoint.getY());       //          base
    }
}
