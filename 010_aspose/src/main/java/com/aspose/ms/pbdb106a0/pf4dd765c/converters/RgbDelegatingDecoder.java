/*
 * Builds RGB ints from pixels read through a RowSource, which supplies each pixel's bytes and the
 * next read position. Row resets and copied spans are forwarded to the source so it can keep its
 * own state.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.core.palette.codecs.converters.sources.RowSource;

class RgbDelegatingDecoder extends BitPackedDecoder {
    private final RowSource rowSource;

    public RgbDelegatingDecoder(int bitsPerPixel, int width, int height, Rectangle2 bounds, RowSource rowSource) {
        super(bitsPerPixel, width, height, bounds.copy());
        this.rowSource = rowSource;
    }

    @Override
    protected void decodeRun(int[] pixels, int[] pixelIndex, byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            // Position holder passed to readPixels. The stride comes from the source.
            int[] posHolder = {pos};
            byte[] readPixels = this.rowSource.readPixels(data, posHolder);
            pos = posHolder[0];
            // Only the first three returned entries are used, as red, green and blue.
            pixels[pixelIndex[0]] = ColorUtils.toArgb(ColorUtils.rgb(readPixels[0] & 255, readPixels[1] & 255, readPixels[2] & 255));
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
