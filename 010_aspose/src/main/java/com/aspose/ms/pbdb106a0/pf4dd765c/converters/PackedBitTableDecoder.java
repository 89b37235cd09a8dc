/*
 * Decodes pixels narrower than a byte through a lookup table indexed by the whole byte value. Each
 * row of the table holds the decoded value for every pixel slot within that byte.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

class PackedBitTableDecoder extends BitPackedDecoder {
    private final int[][] table;

    public PackedBitTableDecoder(int bitsPerPixel, int width, int height, int[][] table, Rectangle2 bounds) {
        super(bitsPerPixel, width, height, bounds.copy());
        this.table = table;
    }

    @Override
    protected void decodeRun(int[] pixels, int[] pixelIndex, byte[] data, int offset, int bitOffset, int count) {
        int done = 0;
        int pos = offset;
        int bitPos = bitOffset;
        while (done < count) {
            // Takes as many pixels as remain in the current byte. Example with 4-bit pixels,
            // bitOffset 4 and count 3: one pixel comes from slot 1, then bitPos hits 8 and the
            // next byte begins. Its slots 0 and 1 give the other two pixels.
            int min = MathHelper.min(count - done, (8 - bitPos) / getPixelBits());
            int[] entry = this.table[data[pos] & 255];
            int index = bitPos / getPixelBits();
            for (int i = 0; i < min; i++) {
                int current = index;
                index++;
                pixels[pixelIndex[0]] = entry[current];
                pixelIndex[0] = pixelIndex[0] + 1;
            }
            done += min;
            bitPos += getPixelBits() * min;
            // The byte advances only when bitPos lands exactly on 8.
            if (bitPos == 8) {
                bitPos = 0;
                pos++;
            }
        }
    }
}
