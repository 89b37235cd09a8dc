package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.graphics.imaging.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.graphics.imaging.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.imaging.pixels.ColorUtils;
import com.belvovio.parser.internal.imaging.pixels.PaletteMapper;

/**
 * Specifies the colors in an image.
 */
public final class ColorPalette2 implements IBrushCollection {
    /**
     * Kept as passed, not copied. getOffsets returns a clone.
     */
    private final int[] argb32Entries;
    private final PaletteMapper lookup;
    private final boolean transparent;

    /** 
     Initializes a new instance of the ColorPalette class.
     
     @param argb32Entries The color entries of the palette.
    */

    public ColorPalette2(final int[] argb32Entries, boolean transparent) {
        // Null entries are rejected; an empty array is accepted.
        if (argb32Entries == null) {
            throw new ArgumentNullException2("argb32Entries");
        }

        this.argb32Entries = argb32Entries;
        this.lookup = new PaletteMapper(argb32Entries);
        this.transparent = transparent;
    }

    public ColorPalette2(final int[] argb32Entries) {
        this(argb32Entries, false);
    }

    public ColorPalette2(final Color2[] entries, boolean transparent) {
        this(ColorUtils.toArgbArray(entries), transparent);
    }

    @Override
    public int getBrushCount() {
        return this.argb32Entries.length;
    }

    @Override
    public int[] getOffsets() {
        return this.argb32Entries.clone();
    }

    @Override
    public boolean hasItems() {
        // Returns the transparent flag passed to the constructor.
        return this.transparent;
    }

    /**
     * A null source gives null. A source whose getOffsets is shorter than getBrushCount makes
     * arraycopy throw.
     */
    public static ColorPalette2 copyPalette(IBrushCollection sourcePalette, boolean transparent) {
        ColorPalette2 result = null;

        if (sourcePalette != null) {
            int[] entries = new int[sourcePalette.getBrushCount()];
            System.arraycopy(sourcePalette.getOffsets(), 0, entries, 0, entries.length);
            result = new ColorPalette2(entries, transparent);
        }

        return result;
    }

    public static ColorPalette2 copyPalette(IBrushCollection sourcePalette) {
        // Carries over the source's hasItems flag as the new palette's transparent flag.
        return copyPalette(sourcePalette, sourcePalette != null && sourcePalette.hasItems());
    }

    /**
     * Returns the palette index mapped to the specified ARGB value.
     *
     * @return pixel index from color palette.
     */
    @Override
    public int getPatternIndex(int argb) {
        return lookup.map(argb);
    }

    /**
     * Returns the palette index mapped to the specified color.
     *
     * @return pixel index from color palette.
     */
    @Override
    public int indexOf(Color2 value) {
        return lookup.map(value.getArgb());
    }

    /**
     * Gets pixel value from palette by specific index.
     *
     * @param index Pixel index.
     * @return Pixel value.
     */
    @Override
    public int getLevel(int index) {
        // Valid indexes are 0 to length - 1.
        if (index >= this.argb32Entries.length || index < 0) {
            throw new ArgumentOutOfRangeException2("index", "The specified index lies out of the entries length.");
        }

        return this.argb32Entries[index];
    }

    /**
     * Gets the color at the specified index.
     *
     * @param index Brush index.
     * @return Brush.
     */
    @Override
    public Color2 getBrush(int index) {
        // The result has no name, so it equals a table color with the same value.
        return Color2.fromArgb(this.getLevel(index));
    }
}
