package com.aspose.email.internal.imaging;

/**
 * A colour palette over the given ARGB entries: see {@link ColorPalette}.
 */
public class ColorPaletteImpl extends ColorPalette
{
    public ColorPaletteImpl(int[] entries)
    {
        super(entries);
    }
}
