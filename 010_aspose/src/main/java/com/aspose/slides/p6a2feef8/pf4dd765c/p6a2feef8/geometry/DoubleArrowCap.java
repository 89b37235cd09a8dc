/*
 * Builds a square-winged cap at the end of the stroke. computeShape places the wing corners around
 * endLeft, swaps inner and outer corners, intersects the wing with both end sub-paths and trims
 * the outline's last sub-path back. drawFill then joins the fill to the hits, and drawStroke
 * traces the four corners.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;

public class DoubleArrowCap extends ArrowCapBase
{
    public DoubleArrowCap(float strokeWidth, PathSink outline, PointF a, PointF b, PointF c, PointF d)
    {
        super(strokeWidth, outline, a, b, c, d);
    }

    @Override
    public void computeShape()
    {
        computeWings(endRight, endLeft);
        // The swaps take place right after computeWings, before any wing corner is read by
        // buildWing or drawStroke.
        swapPoints(leftInner, leftOuter);
        swapPoints(rightInner, rightOuter);
        leftWing = buildWing(endPoints.getFirstSubPath().getPoints());
        rightWing = buildWing(endPoints.getLastSubPath().getPoints());
        trimBack(outline.getLastSubPath().getSegments(), leftWing.getIndex());
        // Segments are cut at the left wing's index and points at the right wing's index.
        trimBack(outline.getLastSubPath().getPoints(), rightWing.getIndex());
    }

    @Override
    public void drawFill()
    {
        // drawFill depends on computeShape having set both wings; a null hit point skips its line.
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
        // Corners are visited inner-left, inner-right, outer-right, outer-left, going once around
        // the quad.
        outline.lineToTail(leftInner.getX(), leftInner.getY());
        outline.lineToHead(rightInner.getX(), rightInner.getY());
        outline.lineToHead(rightOuter.getX(), rightOuter.getY());
        outline.lineToHead(leftOuter.getX(), leftOuter.getY());
    }
}
