/*
 * Builds fixed color tables on demand. Each static method fills an int array with packed colors
 * from ColorUtils and wraps it in a new PixelArray, which it returns as a Palette. No method reads
 * or writes shared state, so every call allocates its own array and wrapper. Array position is
 * palette index, so the order of entries is part of each result, not just the set of colors. The
 * two grayscale methods compute their entries in a loop and take a flag that reverses the ramp;
 * the other three use literal tables.
 */
package com.aspose.ms.palette;

/**
 * The static default palettes.
 */
public class Palettes
{
    /**
     * Gets a black-and-white palette.
     *
     * @return A black-and-white palette.
     */
    public static Palette blackAndWhite()
    {
        // Index 0 holds java.awt.Color.BLACK, which is (0,0,0), and index 1 holds Color.WHITE,
        // which is (255,255,255); swapping them would change what pixel values 0 and 1 map to.
        final int[] monoGrayColors =
        {
            ColorUtils.toArgb(java.awt.Color.BLACK),
            ColorUtils.toArgb(java.awt.Color.WHITE)
        };
        // The array is passed straight to the PixelArray constructor and no other reference to it
        // is kept here, so nothing else in this class can change it afterwards.
        return new PixelArray(monoGrayColors);
    }

    /**
     * Gets a standard 16-color palette.
     *
     * @return A standard 16-color palette.
     */
    public static Palette standardColors()
    {
        // Sixteen entries laid out by bit pattern. For indices 0 to 7, bit 0 selects red, bit 1
        // green and bit 2 blue at level 128, so index 6 (binary 110) is (0,128,128) and index 7 is
        // (128,128,128). Indices 9 to 15 use the bits of the index minus 8 at level 255, so 13
        // gives (255,0,255) and 15 gives white. Index 8, which that pattern would make black
        // again, holds (192,192,192) instead. Every entry passes 255 in the alpha position of
        // argb.
        final int[] standardColors =
        {
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 0, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 0, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 128, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 128, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 0, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 0, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 128, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 128, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 192, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 255, 0, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 255, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 255, 255, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 0, 255)),
            ColorUtils.toArgb(ColorUtils.argb(255, 255, 0, 255)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 255, 255)),
            ColorUtils.toArgb(ColorUtils.argb(255, 255, 255, 255))
        };

        // A new wrapper is returned on each call. Any index-based lookup into the palette sees the
        // 16-entry order above, so reordering the table changes the color of every pixel that
        // refers to a moved index.
        return new PixelArray(standardColors);
    }

    /**
     * Gets a 16-shades-of-gray palette.
     *
     * @param inverted
     *            A boolean value specifying whether the palette is inverted.
     * @return An inverted grayscale palette if <i>inverted</i> is {@code true}; otherwise, a non-inverted grayscale palette.
     */
    public static Palette grayscale16(boolean inverted)
    {
        // The loop below writes indices 0 through 15 and overwrites each one, so the starting
        // contents of those slots are never seen.
        final int[] grayColors = CodecConstants.newIntArray(16);

        // The defaults describe the inverted ramp, which starts at white and steps down; the
        // branch below swaps both values when the ramp should start at black.
        int levelGray = 255;
        // 17 is 255 divided by 15, so 16 evenly spaced levels cover 0 to 255 exactly; inverted,
        // this gives 255, 238, 221 and so on down to 17 and 0.
        int diff = -17;

        // In the non-inverted case the level starts at 0 and rises by 17, giving 0, 17, 34 and so
        // on up to 238 and 255, so index 15 ends on white.
        if (!inverted)
        {
            levelGray = 0;
            diff = 17;
        }

        // The level is stored before it is stepped, so index i holds 17*i, or 255 - 17*i when
        // inverted; for example, index 3 is 51 or 204.
        for (int i = 0; i < 16; i++)
        {
            // Equal red, green and blue make each entry a neutral gray. This uses the
            // three-argument rgb, unlike standardColors and extendedColors, which pass 255
            // explicitly in the alpha position of argb.
            grayColors[i] = ColorUtils.toArgb(ColorUtils.rgb(levelGray, levelGray, levelGray));
            // After the last pass the level has moved one step past the range, to 272 or -17, but
            // that value is never stored.
            levelGray += diff;
        }

        // Each call builds a new array, so the palettes returned for true and for false never
        // share storage.
        return new PixelArray(grayColors);
    }

    /**
     * Gets an extended color palette.
     *
     * @return An extended color palette.
     */
    public static Palette extendedColors()
    {
        // 256 entries: ten fixed head entries, a color grid, and ten fixed tail entries. A grid
        // cell whose red and green are multiples of 32 (0 to 224) and whose blue is a multiple of
        // 64 (0 to 192) sits at index r/32 + 8*(g/32) + 64*(b/64). For example, (64,32,0) gives 2
        // + 8 + 0 = 10, the first grid entry listed, and (160,192,192) gives 5 + 48 + 192 = 245,
        // the last. Grid cells 0 to 9 and 246 to 255 are left out, and the fixed entries take
        // those indices, so red varies fastest and blue slowest.
        final int[] extColors =
        {
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 0, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 0, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 128, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 128, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 0, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 0, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 128, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 192, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 160, 160)),
            ColorUtils.toArgb(ColorUtils.argb(255, 240, 240, 240)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 32, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 32, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 32, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 32, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 32, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 32, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 64, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 64, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 64, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 64, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 64, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 64, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 64, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 64, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 96, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 96, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 96, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 96, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 96, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 96, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 96, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 96, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 128, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 128, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 128, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 128, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 128, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 128, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 128, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 128, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 160, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 160, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 160, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 160, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 160, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 160, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 160, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 160, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 192, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 192, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 192, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 192, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 192, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 192, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 192, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 192, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 224, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 224, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 224, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 224, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 224, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 224, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 224, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 224, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 0, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 0, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 0, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 0, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 0, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 0, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 0, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 0, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 32, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 32, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 32, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 32, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 32, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 32, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 32, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 32, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 64, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 64, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 64, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 64, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 64, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 64, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 64, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 64, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 96, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 96, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 96, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 96, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 96, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 96, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 96, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 96, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 128, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 128, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 128, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 128, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 128, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 128, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 128, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 128, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 160, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 160, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 160, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 160, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 160, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 160, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 160, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 160, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 192, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 192, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 192, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 192, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 192, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 192, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 192, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 192, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 224, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 224, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 224, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 224, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 224, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 224, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 224, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 224, 64)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 0, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 0, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 0, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 0, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 0, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 0, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 0, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 0, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 32, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 32, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 32, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 32, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 32, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 32, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 32, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 32, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 64, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 64, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 64, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 64, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 64, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 64, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 64, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 64, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 96, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 96, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 96, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 96, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 96, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 96, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 96, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 96, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 128, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 128, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 128, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 128, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 128, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 128, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 128, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 128, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 160, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 160, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 160, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 160, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 160, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 160, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 160, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 160, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 192, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 192, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 192, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 192, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 192, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 192, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 192, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 192, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 224, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 224, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 224, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 224, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 224, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 224, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 224, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 224, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 0, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 0, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 0, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 0, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 0, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 0, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 0, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 0, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 32, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 32, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 32, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 32, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 32, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 32, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 32, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 32, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 64, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 64, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 64, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 64, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 64, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 64, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 64, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 64, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 96, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 96, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 96, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 96, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 96, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 96, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 96, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 96, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 128, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 128, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 128, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 128, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 128, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 128, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 128, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 128, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 160, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 160, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 160, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 160, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 160, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 160, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 192, 160, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 224, 160, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 192, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 32, 192, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 64, 192, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 96, 192, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 192, 192)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 192, 192)),

            ColorUtils.toArgb(ColorUtils.argb(255, 255, 251, 240)),
            ColorUtils.toArgb(ColorUtils.argb(255, 160, 160, 164)),
            ColorUtils.toArgb(ColorUtils.argb(255, 128, 128, 128)),
            ColorUtils.toArgb(ColorUtils.argb(255, 255, 0, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 255, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 255, 255, 0)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 0, 255)),
            ColorUtils.toArgb(ColorUtils.argb(255, 255, 0, 255)),
            ColorUtils.toArgb(ColorUtils.argb(255, 0, 255, 255)),
            ColorUtils.toArgb(ColorUtils.argb(255, 255, 255, 255))
        };

        // Indices 0 to 6 hold the 0/128 combinations in the same bit order as standardColors,
        // followed by (192,192,192), (160,160,160) and (240,240,240). The tail holds
        // (255,251,240), (160,160,164) and (128,128,128), then the seven non-black 255
        // combinations in standardColors order, ending with white at index 255. Adding or removing
        // even one entry would shift every later index and break the grid placement rule.
        return new PixelArray(extColors);
    }

    /**
     * Gets a 256-shades-of-gray palette.
     *
     * @param inverted
     *            A boolean value specifying whether the palette is inverted.
     * @return An inverted grayscale palette if <i>inverted</i> is {@code true}; otherwise, a non-inverted grayscale palette.
     */
    public static Palette grayscale256(boolean inverted)
    {
        // The loops fill slots 0 to 255, one for each possible 8-bit level, so every level from 0
        // to 255 appears exactly once in either order.
        final int[] grayColors = CodecConstants.newIntArray(256);

        // Unlike grayscale16, the two directions use separate loops: when inverted, a counter
        // counts down; otherwise, the loop index itself supplies the level.
        if (inverted)
        {
            // Starting at white makes index 0 (255,255,255) and index 255 (0,0,0).
            int levelGray = 255;

            // Index i ends up holding 255 - i; for example, index 100 holds level 155.
            for (int i = 0; i < 256; i++)
            {
                // The counter, not i, supplies the gray level here, and the same value goes into
                // all three channels.
                grayColors[i] = ColorUtils.toArgb(ColorUtils.rgb(levelGray, levelGray, levelGray));
                // After the final pass the counter reaches -1, which is never stored.
                levelGray--;
            }
        }
        else
        {
            // Non-inverted ramp: the index equals the level, so index 0 is black, index 128 is
            // (128,128,128) and index 255 is white.
            for (int i = 0; i < 256; i++)
            {
                // The int index is passed directly as each channel and stays between 0 and 255,
                // because the loop stops before 256.
                grayColors[i] = ColorUtils.toArgb(ColorUtils.rgb(i, i, i));
            }
        }

        // Returns a new PixelArray in which every 8-bit pixel value from 0 to 255 has an entry
        // written by one of the loops above.
        return new PixelArray(grayColors);
    }
}
