/*
 * Supplies IndexedPixelConverter with 32-bit output patterns: each palette color int is written as
 * four bytes, lowest byte first.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.ColorPalette;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;

class PaletteToRgb32Converter extends IndexedPixelConverter {
    public PaletteToRgb32Converter(int width, int height, int rowBits, ImageDataKind srcKind, FrameRectangle frame, ImageDataKind destKind, int destBitCount, ColorPalette sourcePalette) {
        super(width, height, rowBits, srcKind, frame, destKind, destBitCount, sourcePalette);
    }


    @Override
    protected byte[][] buildPalettes(int[] colors) {
        byte[][] result = new byte[256][];

        // Four bytes are written per pixel, so bytesPerGroup must be 4 here; with 2-bit indices
        // each pattern is 16 bytes.
        int patternLength = this.bytesPerGroup * this.pixelsPerByte;

        for (int index = 0; index < 256; ++index) {
            result[index] = new byte[patternLength];

            int i = 0;
            for (int gr = 0; gr < this.pixelsPerByte; ++gr) {
                // Pixel gr sits at shift 8 - (gr + 1) * srcBitCount. For 1-bit indices and byte
                // 0x80, pixel 0 reads colors[1] and pixel 1 reads colors[0].
                int key = colors[(index >> 8 - (gr + 1) * this.srcBitCount & this.indexMask)];

                byte pix3 = (byte) (key >> 24);
                byte pix0 = (byte) (key >> 16 & 255);
                byte pix1 = (byte) (key >> 8 & 255);
                byte pix2 = (byte) (key & 255);

                // Bits 0–7 are written first, then 8–15, then 16–23, and the top byte last.
                result[index][(i++)] = pix2;
                result[index][(i++)] = pix1;
                result[index][(i++)] = pix0;
                result[index][(i++)] = pix3;
            }

        }

        return result;
    }
}
