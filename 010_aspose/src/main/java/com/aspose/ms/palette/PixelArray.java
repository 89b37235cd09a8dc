/*
 * A palette backed by an int array of packed colors. getPixel returns an entry by index, and
 * mapIndex asks a PaletteMatcher built from the same array for the nearest entry. toArray and
 * copyOf hand out copies rather than the backing array.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public final class PixelArray implements Palette
{
    private final PaletteMatcher lookup;
    private final int[] pixels;

    private final boolean readOnly;

    public PixelArray(int[] pixels, boolean readOnly)
    {
        // The caller's array is stored directly, not copied, and the matcher is built from that
        // same array.
        this.lookup = new PaletteMatcher(pixels);
        this.pixels = pixels;
        this.readOnly = readOnly;
    }

    public PixelArray(int[] pixels)
    {
        this(pixels, false);
    }

    @Override
    public int getCount()
    {
        return pixels.length;
    }

    @Override
    public int[] toArray()
    {
        int[] dst = ArrayAllocator.newIntArray(pixels.length);
        System.arraycopy(pixels, 0, dst, 0, pixels.length);
        return dst;
    }

    @Override
    public boolean isReadOnly()
    {
        return readOnly;
    }

    /**
     * Returns null for a null palette; otherwise it copies the palette's entries into a new array.
     */
    public static PixelArray copyOf(Palette palette, boolean readOnly)
    {
        PixelArray copy = null;

        if (palette != null)
        {
            int[] dst = ArrayAllocator.newIntArray(palette.getCount());
            ArrayUtil2.wrap(palette.toArray()).copyTo(ArrayUtil2.wrap(dst), 0);
            copy = new PixelArray(dst, readOnly);
        }

        return copy;
    }

    public static PixelArray copyOf(Palette palette)
    {
        // A null palette gets false here, and copyOf then returns null.
        return copyOf(palette, palette != null ? palette.isReadOnly() : false);
    }

    @Override
    public int mapIndex(int color)
    {
        return lookup.findNearestIndex(color);
    }

    @Override
    public int getPixel(int index)
    {
        // Both negative and too-large indexes throw.
        if (index >= pixels.length || index < 0)
            throw new ArgumentOutOfRangeException("index", "The specified index lies out of the entries length.");
        return pixels[index];
    }
}
