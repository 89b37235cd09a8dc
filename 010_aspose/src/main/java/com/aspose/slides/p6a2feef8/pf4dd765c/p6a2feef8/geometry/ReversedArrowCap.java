/*
 * Builds the start-of-line form of the ellipse-based arrow cap. Offsets come from the start
 * points, wings are found on the start sub-paths, and the outline's first sub-path is trimmed from
 * the front.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;

public class ReversedArrowCap extends EllipseSegment
{
    public ReversedArrowCap(float strokeWidth, PathSink outline, PointF a, PointF b, PointF c, PointF d)
    {
        super(strokeWidth, outline, a, b, c, d);
    }

    @Override
    public void computeShape()
    {
        computeOffsets(startRight, startLeft);
        leftWing = findEdges(startPoints.getFirstSubPath().getStrokeItems());
        rightWing = findEdges(startPoints.getLastSubPath().getStrokeItems());
        // Segments are trimmed at the left wing's index and points at the right wing's index, so
        // both searches run first.
        trimFront(outline.getFirstSubPath().getSegments(), leftWing.getIndex());
        trimFront(outline.getFirstSubPath().getPoints(), rightWing.getIndex());
    }

    @Override
    public void drawFill()
    {
        if (leftWing.getPoint() != null)
        {
            // The fill starts at the left wing hit and runs to the right one; a missing hit skips
            // its step.
            outline.moveTo(leftWing.getPoint().getX(), leftWing.getPoint().getY());
        }

        if (rightWing.getPoint() != null)
        {
            outline.lineTo(rightWing.getPoint().getX(), rightWing.getPoint().getY());
        }
    }
}
