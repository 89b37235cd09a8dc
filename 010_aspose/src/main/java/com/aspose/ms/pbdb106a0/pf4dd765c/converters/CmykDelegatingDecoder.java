/*
 * Converts CMYK pixels to RGB ints but leaves the byte reading to a RowSource. Each decodeRun step
 * asks the source for one pixel and takes the read position it hands back. Row resets and copied
 * spans are forwarded to the same source, so any per-row state lives there.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.core.palette.codecs.converters.sources.RowSource;

class CmykDelegatingDecoder extends BitPackedDecoder {
    private final RowSource rowSource;

    public CmykDelegatingDecoder(int bitsPerPixel, int width, int height, Rectangle2 bounds, RowSource rowSource) {
        super(bitsPerPixel, width, height, bounds.copy());
        this.rowSource = rowSource;
    }

    @Override
    protected void decodeRun(int[] pixels, int[] pixelIndex, byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            // This one-element holder lets readPixels report the new read position. The next pos
            // comes from it, so the source sets the stride, not this class.
            int[] posHolder = {pos};
            byte[] cmyka = this.rowSource.readPixels(data, posHolder);
            pos = posHolder[0];
            byte c = cmyka[0];
            byte m = cmyka[1];
            byte y = cmyka[2];
            byte k = cmyka[3];
            // Only the first four returned entries are used, as C, M, Y and K.
            pixels[pixelIndex[0]] = ColorUtils.toArgb(ColorUtils.rgb((byte) (int) (255.0d * (1.0d - ((c & 255) / 255.0d)) * (1.0d - ((k & 255) / 255.0d))) & 255, (byte) (int) (255.0d * (1.0d - ((m & 255) / 255.0d)) * (1.0d - ((k & 255) / 255.0d))) & 255, (byte) (int) (255.0d * (1.0d - ((y & 255) / 255.0d)) * (1.0d - ((k & 255) / 255.0d))) & 255));
            pixelIndex[0] = pixelIndex[0] + 1;
        }
    }

    @Override
    protected void onRowStart() {
        this.rowSource.reset();
    }

    @Override
    protected void onPixelCopy(byte[] data, int offset, int bitOffset, int count) {
        this.rowSource.copyRow(data, offset, bitOffset, count);
    }
}
