/*
 * Converts pixels whose four channel bytes come from a RowSource rather than straight from
 * imageData. decodeRun asks the source for one pixel at a time. onRowStart resets the source, and
 * onPixelCopy hands skipped pixels to it, so the source sees the skipped pixels of a row as well
 * as the decoded ones.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.internal.imaging.codecs.converters.internal.RowSource;

class ReorderedArgbReader extends BitPackedDecoder {

    private final RowSource decoder;

    public ReorderedArgbReader(int width, int height, int bytesPerPixel, Rectangle2 bounds, RowSource decoder) {
        super(width, height, bytesPerPixel, bounds.copy());
        this.decoder = decoder;
    }

    @Override
    protected void decodeRun(int[] destPixels, int[] destPos, byte[] imageData, int stride, int x, int count) {
        for (int i = 0; i < count; i++) {
            int dst = destPos[0];

            int offset = stride;
            // readRow reports its new offset through this one-element array. Copying it back into
            // stride makes the next call start where the source stopped, because this loop never
            // advances stride itself.
            int[] ref = new int[]{offset};
            byte[] px = decoder.readRow(imageData, ref);
            offset = ref[0];
            stride = offset;

            // The returned bytes are read as red, green, blue and alpha at indexes 0 to 3.
            int a = px[3] & 0x000000FF;
            int r = px[0] & 0x000000FF;
            int g = px[1] & 0x000000FF;
            int b = px[2] & 0x000000FF;

            destPixels[dst++] = ColorUtils.toArgb(ColorUtils.argb(a, r, g, b));
            destPos[0] = dst;
        }
    }

    @Override
    protected void onRowStart() {
        this.decoder.reset();
    }

    @Override
    protected void onPixelCopy(byte[] imageData, int stride, int x, int count) {
        this.decoder.copyPixels(imageData, stride, x, count);
    }
}
