/*
 * Fills the per-byte lookup table for three-byte output, one red, green, blue triple per index
 * packed into the input byte.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

class Rgb24LookupBuilder extends IndexedPixelConverter {
    @Override
    protected byte[][] buildLookup(int[] palette) {
        byte[][] lookups = new byte[256][];
        int bytesPerPixel = this.bytesPerPixel * pixelsPerByte2;
        for (int i = 0; i < 256; i++) {
            lookups[i] = new byte[bytesPerPixel];
            int offset = 0;
            for (int p = 0; p < pixelsPerByte2; p++) {
                // For 1-bit indices, byte 0x80 sets only p = 0. So only the first triple comes
                // from palette entry 1, and the other seven use entry 0.
                int color = palette[(i >> (8 - ((p + 1) * destBitsPerPixel))) & indexMask];
                byte red = (byte) ((color >> 16) & 255);
                byte green = (byte) ((color >> 8) & 255);
                byte blue = (byte) (color & 255);
                lookups[i][offset++] = red;
                lookups[i][offset++] = green;
                lookups[i][offset++] = blue;
            }
        }
        return lookups;
    }
}
