/*
 * Remaps palette indices within a single format, so each source byte maps to exactly one
 * destination byte through a 256-entry table. The constructor takes each pixel's new index from
 * convertIndexed when fallbackMode is 2, and otherwise by finding the source color in the
 * destination palette. convertRows then rewrites the region's bytes through the table.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.slides.escher.ColorPalette;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

final class PaletteRemapConverter extends PixelConverter {
    private static final int TABLE_SIZE = 256;
    private final byte[] lookup;
    private final int srcLineSizeAddition;
    private final int srcLineSizeSub;

    public PaletteRemapConverter(int srcLineSizeAddition, int srcLineSizeSub, int destLineSize, Palette sourcePalette, PixelFormat format, Rectangle2 bounds, int destBitsPerPixel, Palette destinationPalette, int fallbackMode, ColorPalette fallbackPalette, int oversizedColorIndex) {
        super(srcLineSizeAddition, srcLineSizeSub, destLineSize, format, bounds.copy(), format, destBitsPerPixel);
        this.srcLineSizeAddition = srcLineSizeAddition;
        this.srcLineSizeSub = srcLineSizeSub;
        if (sourcePalette == null)
            throw new ArgumentNullException3("sourcePalette");

        if (destinationPalette == null)
            throw new ArgumentNullException3("destinationPalette");

        lookup = new byte[TABLE_SIZE];
        int colorCount = (int) MathHelper.pow(2, this.srcLineSizeAddition);
        int[] entries = null;
        int pixelsPerByte = 8 / this.srcLineSizeAddition;
        int indexMask = colorCount - 1;
        int maxValidColor = indexMask;
        if (fallbackMode == 2) {
            // Both sides share one format, so the remapped array covers colorCount indices.
            byte[] remapped = convertIndexed(fallbackPalette, format, format, colorCount, colorCount);
            for (int j = 0; j < TABLE_SIZE; ++j) {
                byte value = 0;
                int shift = 8 - this.srcLineSizeAddition;
                // Shifts run from the leftmost pixel down: 2-bit pixels use shifts 6, 4, 2 and 0,
                // so byte 0b00011011 holds indices 0, 1, 2 and 3 from left to right.
                for (int i = 0; i < pixelsPerByte; ++i) {
                    int index = j;
                    index >>= shift;
                    byte newColor = (byte) (remapped[index & indexMask] & 0xFF);
                    value |= (byte) (newColor << shift);
                    shift -= this.srcLineSizeAddition;
                }
                lookup[j] = value;
            }
        } else {
            // Every fallbackMode other than 2, including 0 and 1, matches colors.
            entries = extendPalette(sourcePalette, this.srcLineSizeAddition).getEntries();
            for (int j = 0; j < TABLE_SIZE; ++j) {
                byte value = 0;
                int shift = 8 - this.srcLineSizeAddition;
                for (int i = 0; i < pixelsPerByte; ++i) {
                    int index = j;
                    index >>= shift;
                    int lookupValue = destinationPalette.indexOf(entries[index & indexMask]);
                    // Missing colors and indices beyond the pixel's bit range are replaced. oversizedColorIndex is
                    // shifted unmasked, so a value wider than srcLineSizeAddition bits reaches
                    // into the neighbouring pixels.
                    if (lookupValue < 0 || lookupValue > maxValidColor)
                        lookupValue = oversizedColorIndex;
                    value |= (byte) (lookupValue << shift);
                    shift -= this.srcLineSizeAddition;
                }
                lookup[j] = value;
            }
        }
    }

    @Override
    protected void convertRows(byte[] src, int srcSub, int srcPixelOffset, int width, int height, byte[] dest, int destSub, int destLineAddition) {
        int lastBytePos = (srcPixelOffset + width * srcLineSizeAddition - 1) / 8;
        int startBytePos = srcPixelOffset / 8;
        // Whole bytes are rewritten, so pixels outside the region that share a byte with it are
        // remapped too.
        int length = lastBytePos - startBytePos + 1;
        for (int i = 0; i < height; i++) {
            int indexSrc = srcSub + srcLineSizeSub * i;
            int indexDest = destSub + destLineAddition * i;
            for (int k = 0; k < length; k++) {
                // Source and destination advance byte for byte because the format is the same.
                int index = src[k + indexSrc] & 0xFF;
                dest[k + indexDest] = lookup[index];
            }
        }
    }
}
