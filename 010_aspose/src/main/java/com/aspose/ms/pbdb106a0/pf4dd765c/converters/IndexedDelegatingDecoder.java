/*
 * Maps palette indices to colors, with a RowSource doing the byte reading. Each step asks the
 * source for the next pixel, looks its first byte up in the palette and stores the result at
 * pixelIndex[0]. Row resets and copied spans are passed straight to the source.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.core.palette.codecs.converters.sources.RowSource;

class IndexedDelegatingDecoder extends BitPackedDecoder {
    private final int[] palette;
    private final RowSource rowSource;

    public IndexedDelegatingDecoder(int bitsPerPixel, int width, int height, int[] palette, Rectangle2 bounds, RowSource rowSource) {
        super(bitsPerPixel, width, height, bounds.copy());
        this.palette = palette;
        this.rowSource = rowSource;
    }

    @Override
    protected void decodeRun(int[] pixels, int[] pixelIndex, byte[] data, int offset, int bitOffset, int count) {
        int pos = offset;
        for (int i = 0; i < count; i++) {
            // The source reports, through this holder, where the next read starts.
            int[] posHolder = {pos};
            byte[] readPixels = this.rowSource.readPixels(data, posHolder);
            pos = posHolder[0];
            // The index is read unsigned, 0 to 255, so the palette needs an entry for every value
            // the source can return.
            pixels[pixelIndex[0]] = this.palette[readPixels[0] & 255];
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
