/*
 * Builds the lookup for three-byte destination pixels: each entry lists, leftmost pixel first, the
 * low three bytes of that pixel's palette color.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;

class Rgb24LookupConverter extends PaletteLookupConverter {
    public Rgb24LookupConverter(int srcLineSizeAddition, int srcLineSizeSub, int destLineSize, PixelFormat srcFormat, Rectangle2 bounds, PixelFormat destFormat, int destBitsPerPixel, Palette sourcePalette) {
        super(srcLineSizeAddition, srcLineSizeSub, destLineSize, srcFormat, bounds.copy(), destFormat, destBitsPerPixel, sourcePalette);
    }

    @Override
    protected byte[][] buildLookup(int[] entries) {
        byte[][] lookup = new byte[256][];
        int size = this.bytesPerUnit * this.pixelsPerByte;
        for (int l = 0; l < 256; ++l) {
            lookup[l] = new byte[size];
            int i1 = 0;
            for (int i = 0; i < this.pixelsPerByte; ++i) {
                // The subtraction binds before the shift, so pixel i is shifted right by 8 - (i +
                // 1) * bits; with 1-bit pixels, pixel 0 reads bit 7 and pixel 7 reads bit 0.
                int tempColor = entries[(l >> 8 - (i + 1) * this.srcLineSizeAddition) & this.indexMask];
                byte blue = (byte) ((tempColor >> 16) & 0xFF);
                byte green = (byte) ((tempColor >> 8) & 0xFF);
                // Written from bits 0-7, then 8-15, then 16-23; the slot layout assumes
                // bytesPerUnit is 3.
                lookup[l][i1++] = (byte) (tempColor & 0xFF);
                lookup[l][i1++] = green;
                lookup[l][i1++] = blue;
            }
        }
        return lookup;
    }
}
