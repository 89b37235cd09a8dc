/*
 * Fills the per-byte lookup table with gray pixels. Each palette color becomes one luma byte
 * repeated three times.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

class GrayscaleLookupBuilder extends IndexedPixelConverter {
    @Override
    protected byte[][] buildLookup(int[] palette) {
        // c carries the rounded luma from the first write to the two copies.
        int c;
        byte[][] lookups = new byte[256][];
        int bytesPerPixel = this.bytesPerPixel * pixelsPerByte2;
        for (int i = 0; i < 256; i++) {
            lookups[i] = new byte[bytesPerPixel];
            int j = 0;
            for (int p = 0; p < pixelsPerByte2; p++) {
                int color = palette[(i >> (8 - ((p + 1) * destBitsPerPixel))) & indexMask];
                // Rec. 709 luma weights scaled by 10000, rounded to the nearest integer
                int magnitudedColor = (2126 * ((color >> 16) & 255)) + (7152 * ((color >> 8) & 255)) + (722 * (color & 255));
                // Rounds half up. Pure red gives 542130: that is 54 remainder 2130, below 5000, so
                // it stays 54. White gives exactly 255.
                lookups[i][j++] = (byte) ((c =
                        (magnitudedColor / 10000) + (((magnitudedColor % 10000) >= 5000) ? 1 : 0)));
                lookups[i][j++] = (byte) c;
                lookups[i][j++] = (byte) c;
            }
        }
        return lookups;
    }
}
