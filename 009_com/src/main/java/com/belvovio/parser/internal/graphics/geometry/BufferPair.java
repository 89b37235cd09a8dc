/*
 * Line segment that keeps its own start and end points: the constructor copies the given points
 * into fresh PointF objects, so later changes to the arguments don't move the segment.
 */
package com.belvovio.parser.internal.graphics.geometry;

import com.belvovio.parser.internal.graphics.LineSegment;
import com.belvovio.parser.internal.graphics.PointF;

public class BufferPair extends LineSegment
{

    private final PointF start;
    private final PointF end;

    public BufferPair(PointF first, PointF second)
    {
        this.start = new PointF();
        this.end = new PointF();
        first.copyTo(this.start);
        second.copyTo(this.end);
    }

    @Override
    public PointF getStart()
    {
        return start;
    }

    @Override
    public PointF getEnd()
    {
        return end;
    }
}
