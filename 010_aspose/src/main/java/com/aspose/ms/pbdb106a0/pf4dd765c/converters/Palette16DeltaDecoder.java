/*
 * Decodes 16-bit palette indices stored as low-byte-first deltas. A running index adds each delta,
 * and its low 16 bits select the palette color. The index carries across decodeRun and onPixelCopy
 * until onRowStart zeroes it.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.Rectangle2;

class Palette16DeltaDecoder extends BitPackedDecoder {
    private final int[] palette;
    private int index;

    public Palette16DeltaDecoder(int bitsPerPixel, int width, int height, int[] palette, Rectangle2 bounds) {
        super(bitsPerPixel, width, height, bounds.copy());
        this.palette = palette;
    }

    @Override
    protected void decodeRun(int[] pixels, int[] pixelIndex, byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            // The stored sum can pass 16 bits, but masking before each use wraps it. For example,
            // 0xFFFF plus a delta of 2 is 0x10001, which selects entry 1.
            this.index = (this.index & 65535) + (data[pos] & 255) + ((data[pos + 1] & 255) << 8);
            pixels[pixelIndex[0]] = this.palette[this.index & 65535];
            pixelIndex[0] = pixelIndex[0] + 1;
            pos += 2;
        }
    }

    @Override
    protected void onRowStart() {
        this.index = 0;
    }

    @Override
    protected void onPixelCopy(byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            this.index = (this.index & 65535) + (data[pos] & 255) + ((data[pos + 1] & 255) << 8);
            pos += 2;
        }
    }
}
