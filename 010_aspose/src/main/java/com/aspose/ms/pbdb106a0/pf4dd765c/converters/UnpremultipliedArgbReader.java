/*
 * Reads 4-byte premultiplied pixels, stored red, green, blue, alpha, and emits unpremultiplied
 * colors at the output cursor in destPos[0]. Each color channel is multiplied by 255 over alpha,
 * rounded, and capped.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;

class UnpremultipliedArgbReader extends BitPackedDecoder {

    protected final int bytesPerPixel;

    public UnpremultipliedArgbReader(int width, int height, int bytesPerPixel, Rectangle2 bounds) {
        super(width, height, bytesPerPixel, bounds.copy());
        this.bytesPerPixel = (width / 8);
    }

    @Override
    protected void decodeRun(int[] destPixels, int[] destPos, byte[] imageData, int stride, int x, int count) {
        for (int i = 0; i < count; i++) {
            int dst = destPos[0];

            byte a = imageData[stride + 3];
            int r = imageData[stride] & 0x000000FF;
            int g = imageData[stride + 1] & 0x000000FF;
            int b = imageData[stride + 2] & 0x000000FF;
            // A zero alpha writes 0 instead of dividing by zero, so such pixels lose their color
            // bytes.
            if (a == 0) {
                destPixels[dst++] = 0;
                destPos[0] = dst;
            }
            else {
                // Undo the premultiplication by alpha.
                double alphaFactor = 255.0 / (a & 0x000000FF);
                // Adding 0.5 before truncation rounds to nearest: alpha 128 and red 64 give 127.5
                // + 0.5, which truncates to 128.
                r = (int)(alphaFactor * r + 0.5);
                g = (int)(alphaFactor * g + 0.5);
                b = (int)(alphaFactor * b + 0.5);
                // A color byte larger than alpha scales past 255 (red 200 at alpha 100 gives 510),
                // so it is capped.
                if (r > 255) {
                    r = 255;
                }
                if (g > 255) {
                    g = 255;
                }
                if (b > 255) {
                    b = 255;
                }

                destPixels[dst++] = ColorUtils.toArgb(ColorUtils.argb(a & 0x000000FF, r, g, b));
                destPos[0] = dst;
            }

            // stride advances after both branches, so zero-alpha pixels still consume their bytes
            // of input.
            stride += this.bytesPerPixel;
        }
    }
}
