/*
 * Decodes sub-byte palette pixels in which each packed field is a delta. The running index adds
 * the delta, is masked to the pixel width, and then selects the palette color. Fields are read
 * from the most significant bits first. The running index carries across decodeRun and onPixelCopy
 * until onRowStart clears it.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

class PackedIndexDecoder extends BitPackedDecoder {
    private byte current;
    /**
     * Has the low bitsPerPixel bits set, for example 0x0F for 4 bits. For 8 bits the byte is -1,
     * and mask & 255 restores 255.
     */
    private final byte mask;
    private final int[] palette;

    public PackedIndexDecoder(int bitsPerPixel, int width, int height, int[] palette, Rectangle2 bounds) {
        super(bitsPerPixel, width, height, bounds.copy());
        this.mask = (byte) ((1 << bitsPerPixel) - 1);
        this.palette = palette;
    }

    @Override
    protected void decodeRun(int[] pixels, int[] pixelIndex, byte[] data, int offset, int bitOffset, int count) {
        int pixelBits = getPixelBits();
        int pos = offset;
        int bitPos = bitOffset;
        int remaining = count;
        while (true) {
            int left = remaining;
            if (left <= 0) {
                return;
            }
            // The number of pixels left in this byte, capped by the pixels still requested.
            int min = MathHelper.min(left, (8 - bitPos) / pixelBits);
            byte packed = data[pos];
            for (int i = 1; i <= min; i++) {
                // each packed value is a delta added to the running palette index
                byte delta = (byte) ((packed & 255) >> 8 - bitPos - i * pixelBits & (this.mask & 255));
                this.current = (byte) ((this.current & 255) + (delta & 255));
                // Masking wraps the index within the pixel width: for 4-bit pixels, 14 plus a
                // delta of 5 is 19, which becomes 3. The palette therefore needs 2^bitsPerPixel
                // entries.
                this.current = (byte) (this.current & this.mask);
                pixels[pixelIndex[0]] = this.palette[this.current & 255];
                pixelIndex[0] = pixelIndex[0] + 1;
            }
            bitPos += min * pixelBits;
            if (bitPos == 8) {
                bitPos = 0;
                pos++;
            }
            remaining = left - min;
        }
    }

    @Override
    protected void onRowStart() {
        this.current = (byte) 0;
    }

    @Override
    protected void onPixelCopy(byte[] data, int offset, int bitOffset, int count) {
        int pixelBits = getPixelBits();
        int pos = offset;
        int bitPos = bitOffset;
        int remaining = count;
        while (true) {
            int left = remaining;
            if (left <= 0) {
                return;
            }
            int min = MathHelper.min(left, (8 - bitPos) / pixelBits);
            byte packed = data[pos];
            for (int i = 1; i <= min; i++) {
                byte delta = (byte) ((packed & 255) >> 8 - bitPos - i * pixelBits & (this.mask & 255));
                this.current = (byte) ((this.current & 255) + (delta & 255));
                this.current = (byte) (this.current & this.mask);
            }
            bitPos += min * pixelBits;
            if (bitPos == 8) {
                bitPos = 0;
                pos++;
            }
            remaining = left - min;
        }
    }
}
