/*
 * Keeps a pair of PaintSource end points and an integer index on a Brush. Both point fields are
 * final, so they change only in place, through the copy methods or through the objects the getters
 * return.
 */
package com.belvovio.parser.internal.c.a.pd.internal.gradients;

import com.belvovio.parser.internal.c.a.pd.internal.annotations.ClassMarker;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Brush;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PaintSource;

@ClassMarker
public final class BlendBrush extends Brush
{
    private final PaintSource startPoint;
    private final PaintSource endPoint;
    private int index;

    public BlendBrush()
    {
        this.startPoint = new PaintSource();
        this.endPoint = new PaintSource();
    }

    public PaintSource getStartPoint()
    {
        return this.startPoint;
    }

    /**
     * Overwrites the brush's start point with the argument's values; the argument itself is not
     * kept.
     */
    public void copyStartPointTo(PaintSource point)
    {
        point.copyTo(this.startPoint);
    }

    public PaintSource getEndPoint()
    {
        return this.endPoint;
    }

    public void copyEndPointTo(PaintSource point)
    {
        point.copyTo(this.endPoint);
    }

    public int getIndex()
    {
        return this.index;
    }

    public void setIndex(int value)
    {
        this.index = value;
    }
}
