/*
 * Looks up each two-byte, low-byte-first index in a table and writes the first entry of the
 * matching row.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.Rectangle2;

class Palette16Decoder extends BitPackedDecoder {
    private final int[][] table;

    public Palette16Decoder(int bitsPerPixel, int width, int height, int[][] table, Rectangle2 bounds) {
        super(bitsPerPixel, width, height, bounds.copy());
        this.table = table;
    }

    @Override
    protected void decodeRun(int[] pixels, int[] pixelIndex, byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            // Example: bytes 0x34 then 0x12 give index 0x1234. The table needs a row, with at
            // least one entry, for every index that occurs.
            pixels[pixelIndex[0]] = this.table[((data[pos] & 255) | ((data[pos + 1] & 255) << 8)) & 65535][0];
            pixelIndex[0] = pixelIndex[0] + 1;
            // The stride is fixed at 2 bytes, whatever bitsPerPixel is.
            pos += 2;
        }
    }
}
