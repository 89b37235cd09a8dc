/*
 * Decodes CMYK pixels stored as per-byte differences. Each channel keeps a running byte sum that
 * adds the pixel's delta. The sum, not the raw byte, is converted to RGB as 255 × (1 − C/255) × (1
 * − K/255), and likewise for green and blue. The sums carry across decodeRun and onPixelCopy calls
 * until onRowStart clears them, so pixels that are not written still move the state that later
 * pixels depend on.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;

class CmykAccumRowDecoder extends CmykRowDecoder {
    /**
     * Running channel sums. The byte cast wraps each addition modulo 256, so 10 plus a delta of
     * 250 becomes 4.
     */
    private byte c;
    private byte m;
    private byte y;
    private byte k;

    public CmykAccumRowDecoder(int bitsPerPixel, int width, int height, Rectangle2 bounds) {
        super(bitsPerPixel, width, height, bounds.copy());
    }

    @Override
    protected void decodeRun(int[] pixels, int[] pixelIndex, byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            this.c = (byte) (this.c + data[pos]);
            this.m = (byte) (this.m + data[pos + 1]);
            this.y = (byte) (this.y + data[pos + 2]);
            this.k = (byte) (this.k + data[pos + 3]);
            byte red = (byte) (255.0d * (1.0d - ((this.c & 255) / 255.0d)) * (1.0d - ((this.k & 255) / 255.0d)));
            byte green = (byte) (255.0d * (1.0d - ((this.m & 255) / 255.0d)) * (1.0d - ((this.k & 255) / 255.0d)));
            byte blue = (byte) (255.0d * (1.0d - ((this.y & 255) / 255.0d)) * (1.0d - ((this.k & 255) / 255.0d)));
            pixels[pixelIndex[0]] = ColorUtils.toArgb(ColorUtils.rgb(red & 255, green & 255, blue & 255));
            pixelIndex[0] = pixelIndex[0] + 1;
            pos += this.bytesPerPixel;
        }
    }

    @Override
    protected void onRowStart() {
        this.c = (byte) 0;
        this.m = (byte) 0;
        this.y = (byte) 0;
        this.k = (byte) 0;
    }

    @Override
    protected void onPixelCopy(byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            this.c = (byte) (this.c + data[pos]);
            this.m = (byte) (this.m + data[pos + 1]);
            this.y = (byte) (this.y + data[pos + 2]);
            this.k = (byte) (this.k + data[pos + 3]);
            pos += this.bytesPerPixel;
        }
    }
}
