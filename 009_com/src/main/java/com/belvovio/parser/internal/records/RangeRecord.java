/*
 * Describes a range by a start and end index, with a count, a fill array and a transform buffer.
 * It reads three switches from bits 14, 13 and 11 of the inherited flags. The indices are stored
 * as given with no ordering check, the transform goes through copy() on both read and write, and
 * the fill array is kept by reference.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.drawing2.ValueBuffer;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class RangeRecord extends AbstractGraphicRecord
{
    public RangeRecord(Record flags)
    {
        super(flags);
    }

    private int startIndex;
    private int endIndex;
    private ValueBuffer transform = new ValueBuffer();
    private int count;
    private SystemArray fill;

    public final boolean isEnabled()
    {
        return this.isBitSet(14);
    }

    public final boolean isVisible()
    {
        return this.isBitSet(13);
    }

    public final boolean isLocked()
    {
        return this.isBitSet(11);
    }

    public final int getStartIndex()
    {
        return startIndex;
    }

    public final void setStartIndex(int value)
    {
        startIndex = value;
    }

    public final int getEndIndex()
    {
        return endIndex;
    }

    public final void setEndIndex(int value)
    {
        endIndex = value;
    }

    /**
     * Returns what copy() produces rather than the held buffer.
     */
    public final ValueBuffer getTransform()
    {
        return transform.copy();
    }

    public final void setTransform(ValueBuffer value)
    {
        transform = value.copy();
    }

    public final int getCount()
    {
        return count;
    }

    public final void setCount(int value)
    {
        count = value;
    }

    public final SystemArray getFill()
    {
        return fill;
    }

    /**
     * Stores the caller's object without copying; null is accepted.
     */
    public final void setFill(SystemArray value)
    {
        fill = value;
    }
}
