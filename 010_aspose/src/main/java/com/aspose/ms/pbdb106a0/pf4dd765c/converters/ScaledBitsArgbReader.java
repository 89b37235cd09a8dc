/*
 * Reads premultiplied ARGB pixels through a RowSource and emits unpremultiplied colors. decodeRun
 * asks the source for one pixel at a time, taking the new read offset from the source, then
 * divides each color channel by alpha. onRowStart resets the source, and onPixelCopy passes
 * skipped pixels to it, so the source's position stays in step within each row.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.internal.imaging.codecs.converters.internal.RowSource;

class ScaledBitsArgbReader extends BitPackedDecoder {

    private final RowSource source;
    private final double scale;

    public ScaledBitsArgbReader(int bitsPerPixel, int width, int height, Rectangle2 bounds, RowSource source) {
        super(bitsPerPixel, width, height, bounds.copy());
        this.source = source;
        // The source already scales alpha and colors to 0..255, so alpha is divided out at 255.
        this.scale = 255;
    }

    @Override
    protected void decodeRun(int[] destPixels, int[] destPos, byte[] imageData, int stride, int x, int count) {
        int w = count;
        for (int i = 0; i < w; i++) {
            int offset = stride;
            // The one-element array carries the offset into readRow and back out. Copying it into
            // stride is what moves reading on to the next pixel.
            int[] ref = new int[]{offset};
            byte[] px = source.readRow(imageData, ref);
            offset = ref[0];
            stride = offset;

            byte a = px[3];
            int r = px[0] & 0x000000FF;
            int g = px[1] & 0x000000FF;
            int b = px[2] & 0x000000FF;

            int dst = destPos[0];
            // A zero alpha writes 0 instead of dividing by zero, and the pixel's color bytes are
            // ignored.
            if (a == 0) {
                destPixels[dst++] = 0;
                destPos[0] = dst;
            }
            else {
                // With alpha 51 the factor is 255 / 51 = 5, so red 40 becomes 200.5 and truncates
                // to 200.
                double alphaFactor = scale / (a & 0x000000FF);
                r = (int)(alphaFactor * r + 0.5);
                g = (int)(alphaFactor * g + 0.5);
                b = (int)(alphaFactor * b + 0.5);
                // Color bytes above alpha overflow the range (red 60 at alpha 51 gives 300), so
                // each channel is capped at 255.
                if (r > 255) {
                    r = 255;
                }
                if (g > 255) {
                    g = 255;
                }
                if (b > 255) {
                    b = 255;
                }
                if ((a & 0x000000FF) > 255) {
                    a = (byte) -1;
                }
                destPixels[dst++] = ColorUtils.toArgb(ColorUtils.argb(a & 0x000000FF, r, g, b));
                destPos[0] = dst;

            }

        }
    }

    @Override
    protected void onRowStart() {
        // Resetting here makes the source start each row from its initial state.
        this.source.reset();
    }

    @Override
    protected void onPixelCopy(byte[] imageData, int stride, int x, int count) {
        this.source.copyPixels(imageData, stride, x, count);
    }
}
