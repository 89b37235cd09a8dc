/*
 * Stores a version number and an array of integer entries.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

import com.belvovio.parser.internal.imaging.core.graphics.system.Exceptions.ArgumentOutOfRangeException2;

public final class EmfPaletteEntries extends EmfItemBase
{
    private short version;
    private int[] entries;

    public short getVersion()
    {
        return version;
    }

    public void setVersion(short value)
    {
        // Only 0x300 is accepted, and any other value throws before the field changes. A new
        // instance therefore keeps version 0 until a valid value is set.
        if (value != 0x300)
        {
            throw new ArgumentOutOfRangeException2("value");
        }
        version = value;
    }

    public int[] getEntries()
    {
        return entries;
    }

    public void setEntries(int[] value)
    {
        entries = value;
    }
}
