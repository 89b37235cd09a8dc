/*
 * Segment running from the first to the fourth point that also keeps private copies of the second
 * and third points, read through getFirst and getSecond.
 */
package com.belvovio.parser.internal.graphics.geometry;

import com.belvovio.parser.internal.graphics.PointF;

public final class DualBufferPair extends BufferPair
{
    private final PointF source;
    public PointF getFirst()
    {
        return source;
    }
    private final PointF target;
    public PointF getSecond()
    {
        return target;
    }

    public DualBufferPair(PointF first, PointF second, PointF third, PointF fourth)
    {
        // The end points are cloned here and then copied again into new objects by the BufferPair
        // constructor.
        super(first.clone(), fourth.clone());
        this.source = new PointF();
        this.target = new PointF();
        second.copyTo(this.source);
        third.copyTo(this.target);
    }
}
