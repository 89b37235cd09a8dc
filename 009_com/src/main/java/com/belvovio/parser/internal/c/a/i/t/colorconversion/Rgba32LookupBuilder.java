/*
 * Fills the per-byte lookup table for four-byte output: red, green, blue, then the top byte of
 * each palette int as alpha.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

class Rgba32LookupBuilder extends IndexedPixelConverter {
    @Override
    protected byte[][] buildLookup(int[] palette) {
        byte[][] lookups = new byte[256][];
        int bytesPerPixel = this.bytesPerPixel * pixelsPerByte2;
        for (int i = 0; i < 256; i++) {
            lookups[i] = new byte[bytesPerPixel];
            int j = 0;
            for (int p = 0; p < pixelsPerByte2; p++) {
                // With 8-bit indices pixelsPerByte2 is 1, so the shift is 0 and each entry holds a
                // single palette color.
                int color = palette[(i >> (8 - ((p + 1) * destBitsPerPixel))) & indexMask];
                byte a = (byte) (color >> 24);
                byte r = (byte) ((color >> 16) & 255);
                byte g = (byte) ((color >> 8) & 255);
                byte b = (byte) (color & 255);
                lookups[i][j++] = r;
                lookups[i][j++] = g;
                lookups[i][j++] = b;
                lookups[i][j++] = a;
            }
        }
        return lookups;
    }
}
