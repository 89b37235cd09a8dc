/*
 * Decodes delta-coded Lab pixels. Running L, a and b byte sums take each pixel's deltas, and L is
 * rescaled to 0..100. The inherited labToColor then turns the triple into a color stored as an
 * int. The sums carry across decodeRun and onPixelCopy until onRowStart clears them.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArrayHelper;
import com.aspose.slides.internal.convert.ArrayWrapper;

class LabRowDecoder extends LabPixelDecoder {
    /**
     * Running channel sums. Each addition wraps modulo 256 through the byte cast.
     */
    private byte a;
    private byte b;
    private byte l;

    public LabRowDecoder(int bitsPerPixel, int width, int height, Rectangle2 bounds) {
        super(bitsPerPixel, width, height, bounds.copy());
    }

    @Override
    protected void decodeRun(int[] pixels, int[] pixelIndex, byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            this.l = (byte) (this.l + data[pos]);
            // lightness scaled from 0..255 to 0..100, rounded
            byte lightness = (byte) (int) (0.5d + 100.0d * (this.l & 255) / 255.0d);
            this.a = (byte) (this.a + data[pos + 1]);
            this.b = (byte) (this.b + data[pos + 2]);
            byte[] lab = new byte[3];
            // The three values are copied into lab before the call, so labToColor receives the
            // summed a and b unchanged.
            ArrayHelper.copy(ArrayWrapper.wrap(new byte[]{lightness, this.a, this.b}), 0, ArrayWrapper.wrap(lab), 0, 3);
            pixels[pixelIndex[0]] = ColorUtils.toArgb(super.labToColor(lab[0], lab[1], lab[2]));
            pixelIndex[0] = pixelIndex[0] + 1;
            pos += this.bytesPerPixel;
        }
    }

    @Override
    protected void onRowStart() {
        this.l = (byte) 0;
        this.a = (byte) 0;
        this.b = (byte) 0;
    }

    @Override
    protected void onPixelCopy(byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            this.l = (byte) (this.l + data[pos]);
            this.a = (byte) (this.a + data[pos + 1]);
            this.b = (byte) (this.b + data[pos + 2]);
            pos += this.bytesPerPixel;
        }
    }
}
