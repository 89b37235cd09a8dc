/*
 * Stores font style data (a mode, a weight, a count and a font array) and reads four style
 * switches from bits 15, 14, 13 and 11 of the inherited flags. The switches are computed on
 * demand, so they always match the current flags, while the stored fields are independent of them.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class FontStyleRecord extends AbstractGraphicRecord
{
    public FontStyleRecord(Record flags)
    {
        super(flags);
    }

    private int mode;
    private float weight;
    private int count;
    private SystemArray font;

    public final boolean isBold()
    {
        return this.isBitSet(15);
    }

    public final boolean isItalic()
    {
        return this.isBitSet(14);
    }

    public final boolean isUnderline()
    {
        return this.isBitSet(13);
    }

    public final boolean isStrikeout()
    {
        return this.isBitSet(11);
    }

    public final int getMode()
    {
        return mode;
    }

    public final void setMode(int value)
    {
        mode = value;
    }

    public final float getWeight()
    {
        return weight;
    }

    public final void setWeight(float value)
    {
        weight = value;
    }

    public final int getCount()
    {
        return count;
    }

    public final void setCount(int value)
    {
        count = value;
    }

    public final SystemArray getFont()
    {
        return font;
    }

    /**
     * Held by reference without checks; null is accepted and returned as is.
     */
    public final void setFont(SystemArray value)
    {
        font = value;
    }
}
