/*
 * Builds the start-of-line stealth arrow on a line segment. computeShape finds edge hits on the
 * first and last start sub-paths and trims the outline's first sub-path from the front. drawFill
 * opens the fill at those hits, and drawStroke draws the head through top offset, bottom offset
 * and center.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;

public class ReversedStealthArrowCap extends LineSegment
{
    public ReversedStealthArrowCap(
            float strokeWidth, PathSink outline, PointF a, PointF b, PointF c, PointF d)
    {
        super(strokeWidth, outline, a, b, c, d);
    }

    @Override
    public void computeShape()
    {
        computeOffsets(startRight, startLeft);
        topEdges = findEdges(startPoints.getFirstSubPath().getStrokeItems());
        bottomEdges = findEdges(startPoints.getLastSubPath().getStrokeItems());
        // Segments are trimmed at topEdges' index and points at bottomEdges' index, so both
        // searches must finish first.
        trimFront(outline.getFirstSubPath().getSegments(), topEdges.getIndex());
        trimFront(outline.getFirstSubPath().getPoints(), bottomEdges.getIndex());
    }

    @Override
    public void drawFill()
    {
        // Each fill step needs a found hit point; topEdges and bottomEdges are set only by
        // computeShape.
        if (topEdges.getPoint() != null)
        {
            outline.moveTo(topEdges.getPoint().getX(), topEdges.getPoint().getY());
        }

        if (bottomEdges.getPoint() != null)
        {
            outline.lineTo(bottomEdges.getPoint().getX(), bottomEdges.getPoint().getY());
        }
    }

    @Override
    public void drawStroke()
    {
        // Only three points are drawn, so the head is a triangle that ends at center.
        outline.lineToTail(topOffset.getX(), topOffset.getY());
        outline.lineToHead(bottomOffset.getX(), bottomOffset.getY());
        outline.lineToHead(center.getX(), center.getY());
    }
}
