/*
 * Pairs an index with a style array and reads enabled, visible and locked switches from bits 14,
 * 13 and 11 of the inherited flags, each computed at call time.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class StyledIndexRecord extends AbstractGraphicRecord
{
    public StyledIndexRecord(Record flags)
    {
        super(flags);
    }

    private int index;
    private SystemArray style;

    public final boolean isEnabled()
    {
        return this.isBitSet(14);
    }

    public final boolean isLocked()
    {
        return this.isBitSet(11);
    }

    public final boolean isVisible()
    {
        return this.isBitSet(13);
    }

    public final int getIndex()
    {
        return index;
    }

    public final void setIndex(int value)
    {
        index = value;
    }

    public final SystemArray getStyle()
    {
        return style;
    }

    public final void setStyle(SystemArray value)
    {
        // Stores the caller's object without copying, so the getter returns that same instance.
        style = value;
    }
}
