/*
 * Wraps an array of packed ARGB colors as a ColorPalette, giving indexed access, a copy of the
 * entries and nearest-color lookup. The lookup type is chosen once at construction by scanning the
 * entries' top bytes. hasAlpha reports only the flag passed in, not the result of that scan.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.shared.base.ms.core.System.Drawing.imagecodecs.AlphaPaletteLookup;
import com.belvovio.parser.internal.shared.base.ms.core.System.Drawing.imagecodecs.ArrayHelper;
import com.belvovio.parser.internal.shared.base.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;

public final class Palette implements ColorPalette
{
    private int[] entries;
    private PaletteLookup lookup;
    private boolean alpha;

    /**
     * The entries array is kept by reference, not copied, so later changes the caller makes to it
     * show through getEntry and toArray.
     */
    public Palette(int[] entries, boolean alpha)
    {
        initialize(entries, alpha);
    }

    public Palette(int[] entries)
    {
        this(entries, false);
    }

    private void initialize(int[] entries, boolean hasAlpha)
    {
        boolean isGrayscale = true;
        // The scan stops at the first entry whose top byte is not 255. If every entry has 255
        // there, or the array is empty, the plain PaletteLookup is used; otherwise
        // AlphaPaletteLookup is used.
        for (int entry : entries)
        {
            int alpha = (entry >> 24) & 255;
            if (alpha != 255)
            {
                isGrayscale = false;
                break;
            }
        }

        this.lookup = isGrayscale ? new PaletteLookup(entries) : new AlphaPaletteLookup(entries);
        this.entries = entries;
        this.alpha = hasAlpha;
    }

    @Override
    public int getCount()
    {
        return this.entries.length;
    }

    @Override
    public int[] toArray()
    {
        // Returns a fresh copy, so callers cannot change the palette through the result.
        int[] result = ArrayHelper.newIntArray(this.entries.length);
        System.arraycopy(this.entries, 0, result, 0, this.entries.length);
        return result;
    }

    @Override
    public boolean hasAlpha()
    {
        return this.alpha;
    }

    @Override
    public int findIndex(int entry)
    {
        return this.lookup.findNearestIndex(entry);
    }

    @Override
    public int getEntry(int index)
    {
        // Valid indexes run from 0 to getCount() - 1.
        if (index >= this.entries.length || index < 0)
        {
            throw new com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException("index", "The specified index lies out of the entries length.");
        }
        return this.entries[index];
    }
}
