/*
 * Builds the start-of-line form of the square-winged cap. computeShape places corners around
 * startLeft without the swap the end form does, intersects the wing with each start sub-path, and
 * trims the first sub-path from the front. drawFill begins a new figure at the hits, and
 * drawStroke traces the corners.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;

public class ReversedDoubleArrowCap extends ArrowCapBase
{
    public ReversedDoubleArrowCap(float strokeWidth, PathSink outline, PointF a, PointF b, PointF c, PointF d)
    {
        super(strokeWidth, outline, a, b, c, d);
    }

    @Override
    public void computeShape()
    {
        // Corners keep the inner and outer assignment computeWings gives, since no swap follows.
        computeWings(startRight, startLeft);
        leftWing = buildWing(startPoints.getFirstSubPath().getStrokeItems());
        rightWing = buildWing(startPoints.getLastSubPath().getStrokeItems());
        trimFront(outline.getFirstSubPath().getSegments(), leftWing.getIndex());
        trimFront(outline.getFirstSubPath().getPoints(), rightWing.getIndex());
    }

    @Override
    public void drawFill()
    {
        // moveTo opens the fill at the left hit; each step is skipped when its hit point is null.
        if (leftWing.getPoint() != null)
        {
            outline.moveTo(leftWing.getPoint().getX(), leftWing.getPoint().getY());
        }
        if (rightWing.getPoint() != null)
        {
            outline.lineTo(rightWing.getPoint().getX(), rightWing.getPoint().getY());
        }
    }

    @Override
    public void drawStroke()
    {
        // Outer corners come first here, the mirror of the end form's inner-first order.
        outline.lineToTail(leftOuter.getX(), leftOuter.getY());
        outline.lineToHead(rightOuter.getX(), rightOuter.getY());
        outline.lineToHead(rightInner.getX(), rightInner.getY());
        outline.lineToHead(leftInner.getX(), leftInner.getY());
    }
}
