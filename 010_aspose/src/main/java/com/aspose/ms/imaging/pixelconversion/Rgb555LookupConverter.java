/*
 * Builds the lookup for 16-bit destination pixels, reducing each palette color's low three bytes
 * to five bits each and packing them as 5-5-5, leftmost pixel first.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;

class Rgb555LookupConverter extends PaletteLookupConverter {
    private static final int MAX_CHANNEL = 31;

    public Rgb555LookupConverter(int srcLineSizeAddition, int srcLineSizeSub, int destLineSize, PixelFormat srcFormat, Rectangle2 bounds, PixelFormat destFormat, int destBitsPerPixel, Palette sourcePalette) {
        super(srcLineSizeAddition, srcLineSizeSub, destLineSize, srcFormat, bounds.copy(), destFormat, destBitsPerPixel, sourcePalette);
    }

    @Override
    protected byte[][] buildLookup(int[] entries) {
        byte[][] lookup = new byte[256][];
        int size = this.bytesPerUnit * this.pixelsPerByte;
        for (int l = 0; l < 256; ++l) {
            lookup[l] = new byte[size];
            int pos = 0;
            for (int i = 0; i < this.pixelsPerByte; ++i) {
                int tempColor = entries[(l >> 8 - (i + 1) * this.srcLineSizeAddition) & this.indexMask];
                // Scale each 8-bit channel down to 5 bits and pack as 5-5-5.
                int argb = (31 & (int) ((double) (tempColor & 0xFF) / 8.225806451612904d + 0.5d)) | ((31 & (int) ((double) ((tempColor >> 8) & 0xFF) / 8.225806451612904d + 0.5d)) << 5) | ((31 & (int) ((double) ((tempColor >> 16) & 0xFF) / 8.225806451612904d + 0.5d)) << 10);
                // Stored low byte first.
                lookup[l][pos++] = (byte) (argb & 0xFF);
                lookup[l][pos++] = (byte) ((argb & 0xFF00) >> 8);
            }
        }
        return lookup;
    }
}
