/*
 * Supplies the byte lookup that IndexedPixelConverter uses to turn packed palette indices into
 * three-byte pixels. The base calls buildPalettes once, on its first convertLine, with the palette
 * expanded to srcBitCount bits, and then copies slices of these patterns into each dest row.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.ColorPalette;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;

class PaletteToRgb24Converter extends IndexedPixelConverter {
    public PaletteToRgb24Converter(int width, int height, int rowBits, ImageDataKind srcKind, FrameRectangle frame, ImageDataKind destKind, int destBitCount, ColorPalette sourcePalette) {
        super(width, height, rowBits, srcKind, frame, destKind, destBitCount, sourcePalette);
    }


    @Override
    protected byte[][] buildPalettes(int[] colors) {
        byte[][] result = new byte[256][];

        // For 2-bit indices and a 24-bit dest, bytesPerGroup 3 and pixelsPerByte 4 give 12 bytes.
        int patternLength = this.bytesPerGroup * this.pixelsPerByte;

        for (int index = 0; index < 256; ++index) {
            result[index] = new byte[patternLength];

            int i = 0;
            // With 4-bit indices, source byte 0x3A selects colors[3] and then colors[10].
            for (int gr = 0; gr < this.pixelsPerByte; ++gr) {
                // Pixels come from the most significant bits first. Each pattern needs 3 *
                // pixelsPerByte bytes.
                int key = colors[(index >> 8 - (gr + 1) * this.srcBitCount & this.indexMask)];
                // Bits 24 to 31 of key are dropped.
                byte pix0 = (byte) (key >> 16 & 255);
                byte pix1 = (byte) (key >> 8 & 255);
                byte pix2 = (byte) (key & 255);

                // Bytes are written lowest key byte first.
                result[index][(i++)] = pix2;
                result[index][(i++)] = pix1;
                result[index][(i++)] = pix0;
            }

        }

        return result;
    }
}
