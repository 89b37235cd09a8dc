/*
 * Holds an array of ARGB colour entries and answers the ScanState queries over it: the entry
 * count, a copy of the entries, the immutable flag, the nearest index for a colour, and the colour
 * at an index. On construction, the alpha byte of each entry is checked. When every entry has
 * alpha 0xFF, the RGB tree in PaletteLookup handles nearest-colour queries; otherwise
 * LinearPaletteLookup does.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.shared.imaging.engine.core.support.ArrayAllocator;
import com.belvovio.parser.internal.shared.imaging.engine.core.support.LinearPaletteLookup;
import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

public final class Palette implements ScanState
{
    /**
     * Kept by reference as passed in; the constructor does not copy it.
     */
    private int[] entries;
    private PaletteLookup lookup;
    private boolean immutable;

    public Palette(int[] entries, boolean immutable)
    {
        initialize(entries, immutable);
    }

    public Palette(int[] entries)
    {
        this(entries, false);
    }

    private void initialize(int[] entries, boolean immutable)
    {
        boolean opaque = true;
        for (int entry : entries)
        {
            // Alpha is the top byte, so 0x80FF0000 gives 0x80 and marks the palette as not opaque.
            // A null array throws NullPointerException here. An empty array leaves opaque true and
            // is then rejected by PaletteLookup.
            if ((entry >> 0x18 & 0xFF) != 0xFF)
            {
                opaque = false;
                break;
            }
        }
        lookup = opaque ? new PaletteLookup(entries) : new LinearPaletteLookup(entries);
        this.entries = entries;
        this.immutable = immutable;
    }

    @Override
    public int getComponentCount()
    {
        return entries.length;
    }

    @Override
    public int[] getComponentIds()
    {
        // Copies into a separate array of the same length, so callers never get the held array.
        int[] result = ArrayAllocator.create(entries.length);
        System.arraycopy(entries, 0, result, 0, entries.length);
        return result;
    }

    @Override
    public boolean isInterleaved()
    {
        return immutable;
    }

    @Override
    public int getBlockWidth(int index)
    {
        // Treats the argument as an ARGB colour and returns the index of the nearest palette
        // entry.
        return lookup.findClosestIndex(index);
    }

    @Override
    public int getBlockHeight(int index)
    {
        if ((index >= this.entries.length) || (index < 0))
        {
            throw new ArgumentOutOfRangeException2("index", "The specified index lies out of the entries length.");
        }
        return entries[index];
    }

}
