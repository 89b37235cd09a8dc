/*
 * Pairs an integer index with a style array kept by reference, and reports an enabled state from
 * bit 14 of the inherited flags.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class IndexedStyleRecord extends AbstractGraphicRecord
{
    public IndexedStyleRecord(Record flags)
    {
        super(flags);
    }

    private int index;
    private SystemArray style;

    public final boolean isEnabled()
    {
        return this.isBitSet(14);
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

    /**
     * Stores the caller's object itself, so later changes to it are seen through getStyle.
     */
    public final void setStyle(SystemArray value)
    {
        style = value;
    }
}
