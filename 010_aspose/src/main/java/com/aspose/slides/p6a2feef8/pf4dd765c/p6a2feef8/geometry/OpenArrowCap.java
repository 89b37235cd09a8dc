/*
 * Builds the open arrow at the stroke end on a curve segment. computeShape computes top and bottom
 * offsets from the end points, swaps them, finds where each meets the first and last end
 * sub-paths, and trims the outline's last sub-path back. drawFill joins the fill to the two hits,
 * and drawStroke outlines the arrow.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;

public class OpenArrowCap extends CurveSegment
{
    public OpenArrowCap(float strokeWidth, PathSink outline, PointF a, PointF b, PointF c, PointF d)
    {
        super(strokeWidth, outline, a, b, c, d);
    }

    @Override
    public void computeShape()
    {
        computeOffsets(endRight, endLeft);
        // The swap comes before findEdges, which takes topOffset and bottomOffset as the wing
        // tips.
        swapPoints(topOffset, bottomOffset);
        leftWing = findEdges(topOffset, endPoints.getFirstSubPath().getPoints());
        rightWing = findEdges(bottomOffset, endPoints.getLastSubPath().getPoints());
        trimBack(outline.getLastSubPath().getSegments(), leftWing.getIndex());
        trimBack(outline.getLastSubPath().getPoints(), rightWing.getIndex());
    }

    @Override
    public void drawFill()
    {
        // Each line is added only when its wing found a hit point.
        if (leftWing.getPoint() != null)
        {
            outline.lineToHead(leftWing.getPoint().getX(), leftWing.getPoint().getY());
        }

        if (rightWing.getPoint() != null)
        {
            outline.lineToReverse(rightWing.getPoint().getX(), rightWing.getPoint().getY());
        }
    }

    @Override
    public void drawStroke()
    {
        // The path runs top offset, far point, bottom offset, near point, so the outline passes
        // both wing tips and returns through nearPoint.
        outline.lineToTail(topOffset.getX(), topOffset.getY());
        outline.lineToHead(farPoint.getX(), farPoint.getY());
        outline.lineToHead(bottomOffset.getX(), bottomOffset.getY());
        outline.lineToHead(nearPoint.getX(), nearPoint.getY());
    }
}
