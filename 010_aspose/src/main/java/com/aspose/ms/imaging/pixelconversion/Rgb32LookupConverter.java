/*
 * Builds the lookup for four-byte destination pixels, storing each palette color's 32 bits as
 * bytes from least to most significant, leftmost pixel first.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;

class Rgb32LookupConverter extends PaletteLookupConverter {
    public Rgb32LookupConverter(int srcLineSizeAddition, int srcLineSizeSub, int destLineSize, PixelFormat srcFormat, Rectangle2 bounds, PixelFormat destFormat, int destBitsPerPixel, Palette sourcePalette) {
        super(srcLineSizeAddition, srcLineSizeSub, destLineSize, srcFormat, bounds.copy(), destFormat, destBitsPerPixel, sourcePalette);
    }

    @Override
    protected byte[][] buildLookup(int[] entries) {
        byte[][] lookup = new byte[256][];
        // Each entry holds pixelsPerByte slots of bytesPerUnit bytes, and four bytes are written
        // per pixel.
        int size = this.bytesPerUnit * this.pixelsPerByte;
        for (int l = 0; l < 256; ++l) {
            lookup[l] = new byte[size];
            int i1 = 0;
            for (int i = 0; i < this.pixelsPerByte; ++i) {
                int tempColor = entries[(l >> 8 - (i + 1) * this.srcLineSizeAddition) & this.indexMask];
                // The byte cast keeps bits 24-31 with no mask. Example: color 0xFF102030 yields
                // bytes 0x30, 0x20, 0x10 and 0xFF.
                byte alpha = (byte) (tempColor >> 24);
                byte red = (byte) ((tempColor >> 16) & 0xFF);
                byte green = (byte) ((tempColor >> 8) & 0xFF);
                lookup[l][i1++] = (byte) (tempColor & 0xFF);
                lookup[l][i1++] = green;
                lookup[l][i1++] = red;
                lookup[l][i1++] = alpha;
            }
        }
        return lookup;
    }
}
