/*
 * Supplies IndexedPixelConverter with 16-bit RGB555 output patterns built from the palette colors,
 * two bytes per pixel.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.ColorPalette;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;

class Rgb555PaletteConverter extends IndexedPixelConverter {
    public Rgb555PaletteConverter(int width, int height, int rowBits, ImageDataKind srcKind, FrameRectangle frame, ImageDataKind destKind, int destBitCount, ColorPalette sourcePalette) {
        super(width, height, rowBits, srcKind, frame, destKind, destBitCount, sourcePalette);
    }

    @Override
    protected byte[][] buildPalettes(int[] colors) {
        byte[][] result = new byte[256][];

        int patternLength = this.bytesPerGroup * this.pixelsPerByte;

        for (int index = 0; index < 256; ++index) {
            result[index] = new byte[patternLength];

            int i = 0;
            for (int gr = 0; gr < this.pixelsPerByte; ++gr) {
                int key = colors[(index >> 8 - (gr + 1) * this.srcBitCount & this.indexMask)];
                // 8.2258... is 255 / 31, which scales each 8-bit channel to 5 bits with rounding:
                // 255 gives 31, 128 gives 16. The lowest byte of the color fills bits 0–4, the
                // next bits 5–9 and the third bits 10–14; the top byte is dropped.
                int pix = 31 & (int) ((key & 255) / 8.225806451612904D + 0.5D) | (31 & (int) ((key >> 8 & 255) / 8.225806451612904D + 0.5D)) << 5 | (31 & (int) ((key >> 16 & 255) / 8.225806451612904D + 0.5D)) << 10;

                // Low byte first; two bytes per pixel, so bytesPerGroup must be 2 here.
                result[index][(i++)] = ((byte) (pix & 255));
                result[index][(i++)] = ((byte) ((pix & 65280) >> 8));
            }

        }

        return result;
    }
}
