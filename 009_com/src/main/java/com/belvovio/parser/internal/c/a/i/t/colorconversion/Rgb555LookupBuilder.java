/*
 * Fills the per-byte lookup table with 15-bit colors. Each channel is reduced to 5 bits and packed
 * with blue lowest, green in bits 5..9 and red in bits 10..14.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

class Rgb555LookupBuilder extends IndexedPixelConverter {
    @Override
    protected byte[][] buildLookup(int[] palette) {
        byte[][] lookups = new byte[256][];
        int bytesPerPixel = this.bytesPerPixel * pixelsPerByte2;
        for (int i = 0; i < 256; i++) {
            lookups[i] = new byte[bytesPerPixel];
            int j = 0;
            for (int p = 0; p < pixelsPerByte2; p++) {
                // 0x1f keeps each scaled channel from spilling into the neighbouring field.
                int color = palette[(i >> (8 - ((p + 1) * destBitsPerPixel))) & indexMask];
                // 8.2258... is 255 / 31: scales each 8-bit channel down to 5 bits
                int packedInt16 =
                        0x1f & (TypeHelper.ToFloatHelper((color & 255) / 8.225806451612904 + 0.5)) |
                                (0x1f & (TypeHelper.ToFloatHelper(((color >> 8) & 255) / 8.225806451612904 + 0.5))) << 5 |
                                (0x1f & (TypeHelper.ToFloatHelper(((color >> 16) & 255) / 8.225806451612904 + 0.5))) << 10;
                // Each value is stored low byte first, giving two bytes per pixel; bit 15 is
                // always 0.
                lookups[i][j++] = (byte) (packedInt16 & 0xff);
                lookups[i][j++] = (byte) ((packedInt16 & 0xff00) >> 8);
            }
        }
        return lookups;
    }
}
