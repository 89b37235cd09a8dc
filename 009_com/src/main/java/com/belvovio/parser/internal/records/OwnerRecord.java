/*
 * Stores a count and an owner array, and reads enabled and hidden switches from bits 14 and 11 of
 * the inherited flags.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class OwnerRecord extends AbstractGraphicRecord
{
    public OwnerRecord(Record flags)
    {
        super(flags);
    }

    private int count;
    private SystemArray owner;

    public final boolean isEnabled()
    {
        return this.isBitSet(14);
    }

    public final boolean isHidden()
    {
        return this.isBitSet(11);
    }

    public final int getCount()
    {
        return count;
    }

    public final void setCount(int value)
    {
        count = value;
    }

    public final SystemArray getOwner()
    {
        return owner;
    }

    /**
     * Held by reference with no check, so null is stored and later returned by getOwner.
     */
    public final void setOwner(SystemArray value)
    {
        owner = value;
    }
}
