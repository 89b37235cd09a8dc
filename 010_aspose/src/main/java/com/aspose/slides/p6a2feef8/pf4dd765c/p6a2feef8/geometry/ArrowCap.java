/*
 * Builds the arrow cap at the end of the line on an ellipse-based segment. computeShape measures
 * offsets from the end points, finds where each wing meets the first and last end sub-paths, and
 * trims the outline's last sub-path back to those indices. drawFill then extends the fill to the
 * wing points that were found.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;

public class ArrowCap extends EllipseSegment
{
    public ArrowCap(float strokeWidth, PathSink outline, PointF a, PointF b, PointF c, PointF d)
    {
        super(strokeWidth, outline, a, b, c, d);
    }

    @Override
    public void computeShape()
    {
        computeOffsets(endRight, endLeft);
        leftWing = findEdges(endPoints.getFirstSubPath().getStrokeItems());
        rightWing = findEdges(endPoints.getLastSubPath().getStrokeItems());
        // Segments are cut at the left wing's index and points at the right wing's index, so both
        // findEdges calls must finish first.
        trimBack(outline.getLastSubPath().getSegments(), leftWing.getIndex());
        trimBack(outline.getLastSubPath().getPoints(), rightWing.getIndex());
    }

    @Override
    public void drawFill()
    {
        // drawFill reads the wings that computeShape sets, so computeShape runs first; a wing with
        // no hit point adds no line.
        if (leftWing.getPoint() != null)
        {
            outline.lineToHead(leftWing.getPoint().getX(), leftWing.getPoint().getY());
        }

        if (rightWing.getPoint() != null)
        {
            outline.lineToReverse(rightWing.getPoint().getX(), rightWing.getPoint().getY());
        }
    }
}
