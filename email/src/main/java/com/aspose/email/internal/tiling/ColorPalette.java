package com.aspose.email.internal.tiling;

/**
 * The colour palette as the pixel converters and image blocks name it: the imaging palette, with the
 * nearest-entry lookup under the names they call.
 */
public class ColorPalette extends com.aspose.email.internal.imaging.ColorPalette
{
    public ColorPalette(int[] entries)
    {
        super(entries);
    }

    /** The index of the entry nearest to the ARGB colour. */
    public int findColorIndex(int argb)
    {
        return nearestIndex(argb);
    }

    public int getIndex(int argb)
    {
        return nearestIndex(argb);
    }
}
