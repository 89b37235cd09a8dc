/*
 * Builds the end-of-line stealth arrow on a line segment. computeShape computes offsets from the
 * end points, swaps the top and bottom offsets, finds edge hits on the first and last end
 * sub-paths, and trims the outline's last sub-path back. drawFill joins the fill to the hits, and
 * drawStroke draws the head through top offset, center and bottom offset.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;

public class StealthArrowCap extends LineSegment
{
    public StealthArrowCap(float strokeWidth, PathSink outline, PointF a, PointF b, PointF c, PointF d)
    {
        super(strokeWidth, outline, a, b, c, d);
    }

    @Override
    public void computeShape()
    {
        computeOffsets(endRight, endLeft);
        swapPoints(topOffset, bottomOffset);
        topEdges = findEdges(endPoints.getFirstSubPath().getPoints());
        bottomEdges = findEdges(endPoints.getLastSubPath().getPoints());
        // Segments are trimmed at topEdges' index and points at bottomEdges' index.
        trimBack(outline.getLastSubPath().getSegments(), topEdges.getIndex());
        trimBack(outline.getLastSubPath().getPoints(), bottomEdges.getIndex());
    }

    @Override
    public void drawFill()
    {
        // The fill reaches each hit only when one was found; computeShape must have set topEdges
        // and bottomEdges first.
        if (topEdges.getPoint() != null)
        {
            outline.lineToHead(topEdges.getPoint().getX(), topEdges.getPoint().getY());
        }

        if (bottomEdges.getPoint() != null)
        {
            outline.lineToReverse(bottomEdges.getPoint().getX(), bottomEdges.getPoint().getY());
        }
    }

    @Override
    public void drawStroke()
    {
        // The head is drawn as two sides meeting at center, from top offset to bottom offset.
        outline.lineToTail(topOffset.getX(), topOffset.getY());
        outline.lineToHead(center.getX(), center.getY());
        outline.lineToHead(bottomOffset.getX(), bottomOffset.getY());
    }
}
