/*
 * Stores a scale, a mode and a font array, and reads enabled and hidden switches from bits 14 and
 * 11 of the inherited flags.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class ScaledStyleRecord extends AbstractGraphicRecord
{
    public ScaledStyleRecord(Record flags)
    {
        super(flags);
    }

    private float scale;
    private int mode;
    private SystemArray font;

    public final boolean isEnabled()
    {
        return this.isBitSet(14);
    }

    public final boolean isHidden()
    {
        return this.isBitSet(11);
    }

    public final float getScale()
    {
        return scale;
    }

    /**
     * No range check, so zero or negative scales are stored as given.
     */
    public final void setScale(float value)
    {
        scale = value;
    }

    public final int getMode()
    {
        return mode;
    }

    public final void setMode(int value)
    {
        mode = value;
    }

    public final SystemArray getFont()
    {
        return font;
    }

    /**
     * Kept by reference, and null is accepted.
     */
    public final void setFont(SystemArray value)
    {
        font = value;
    }
}
