/*
 * Builds the start-of-line form of the open arrow on a curve segment. Offsets come from the start
 * points. topOffset and bottomOffset are intersected with the first and last start sub-paths, and
 * the outline's first sub-path is trimmed from the front. drawFill opens the fill at the hits, and
 * drawStroke outlines the arrow.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;

public class ReversedOpenArrowCap extends CurveSegment
{
    public ReversedOpenArrowCap(
            float strokeWidth, PathSink outline, PointF a, PointF b, PointF c, PointF d)
    {
        super(strokeWidth, outline, a, b, c, d);
    }

    @Override
    public void computeShape()
    {
        // Unlike the end form, topOffset and bottomOffset are not swapped here, and the stroke
        // below starts at bottomOffset instead.
        computeOffsets(startRight, startLeft);
        leftWing = findEdges(topOffset, startPoints.getFirstSubPath().getStrokeItems());
        rightWing = findEdges(bottomOffset, startPoints.getLastSubPath().getStrokeItems());
        trimFront(outline.getFirstSubPath().getSegments(), leftWing.getIndex());
        // Segments are cut at the left wing's index and points at the right wing's index.
        trimFront(outline.getFirstSubPath().getPoints(), rightWing.getIndex());
    }

    @Override
    public void drawFill()
    {
        if (leftWing.getPoint() != null)
        {
            // moveTo starts the fill figure at the left wing hit and lineTo continues to the right
            // one; each is skipped when its hit is null.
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
        // The order is bottom offset, far point, top offset, near point, going round both wing
        // tips.
        outline.lineToTail(bottomOffset.getX(), bottomOffset.getY());
        outline.lineToHead(farPoint.getX(), farPoint.getY());
        outline.lineToHead(topOffset.getX(), topOffset.getY());
        outline.lineToHead(nearPoint.getX(), nearPoint.getY());
    }
}
