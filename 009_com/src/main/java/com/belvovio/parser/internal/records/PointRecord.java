/*
 * Holds an x, y float pair and a visible switch taken from bit 13 of the inherited flags; the
 * coordinates are stored unchecked, so NaN or infinite values pass through.
 */
package com.belvovio.parser.internal.records;

public class PointRecord extends AbstractRecord
{
    public PointRecord(Record flags)
    {
        super(flags);
    }

    private float x;
    private float y;

    public final boolean isVisible()
    {
        return isBitSet(13);
    }

    public final float getX()
    {
        return x;
    }

    public final void setX(float value)
    {
        x = value;
    }

    public final float getY()
    {
        return y;
    }

    public final void setY(float value)
    {
        y = value;
    }
}
