/*
 * Fills the per-byte lookup table for three-byte output. Each palette color is written as blue,
 * green, red, and the top byte of the int is dropped.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

class Bgr24LookupBuilder extends IndexedPixelConverter {
    @Override
    protected byte[][] buildLookup(int[] palette) {
        byte[][] lookups = new byte[256][];
        int bytesPerPixel = this.bytesPerPixel * pixelsPerByte2;
        for (int i = 0; i < 256; i++) {
            lookups[i] = new byte[bytesPerPixel];
            int j = 0;
            for (int p = 0; p < pixelsPerByte2; p++) {
                // Pixels are taken from the high bits first, so with 4-bit indices p = 0 reads
                // bits 7..4 of i.
                int color = palette[(i >> (8 - ((p + 1) * destBitsPerPixel))) & indexMask];
                byte red = (byte) ((color >> 16) & 255);
                byte green = (byte) ((color >> 8) & 255);
                byte blue = (byte) (color & 255);
                lookups[i][j++] = blue;
                lookups[i][j++] = green;
                lookups[i][j++] = red;
            }
        }
        return lookups;
    }
}
