/*
 * Produces four output bytes per pixel from one source byte per pixel. The byte is scaled to 0..1
 * and used as each of the r, g and b inputs to a min-and-difference calculation. The results are
 * clamped to 0..255 before being stored, and rows are addressed with sourceLineSize and
 * destinationWorkingXOffset.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.shared.port.ms.System.MathHelper;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

/**
 * RGB to CMYK bitmap conversion.
 */
public class RgbToCmykConverter extends PixelConverter {
    public RgbToCmykConverter(int sourceWidth, int sourceHeight, int sourceXOffset, PixelFormat sourceFormat,
                              Rectangle2 destinationRectangle, PixelFormat destinationFormat, int destinationXOffset) {
        super(sourceWidth, sourceHeight, sourceXOffset, sourceFormat, destinationRectangle.copy(), destinationFormat, destinationXOffset);
    }

    @Override
    protected void convertRows(byte[] sourceBuffer, int sourceOffset, int sourceWorkingXOffset, int width, int height,
                               byte[] destinationBuffer, int destinationOffset, int destinationWorkingXOffset) {
        for (int y = 0; y < height; y++) {
            int sin = sourceOffset + sourceLineSize * y;
            int d = y * destinationWorkingXOffset + destinationOffset;

            for (int x = 0; x < width; x++) {
                byte v = sourceBuffer[x + sin];
                // Unsigned scaling keeps bytes above 0x7F positive: 0x80 gives about 0.502.
                double r = (v & 0xFF) / 255d;
                double g = (v & 0xFF) / 255d;
                double b = (v & 0xFF) / 255d;

                // w is the smallest of the three inputs and 1.0, so it never exceeds 1.
                double w = MathHelper.min(MathHelper.min(MathHelper.min(1.0, g), b), r);
                double c, m, yellow, key = w;
                // When w is within 0.001 of 1, the divisor 1 - w is close to zero, so the three
                // first outputs are set to 0 instead of dividing.
                if (MathHelper.abs(w - 1) >= 0.001) {
                    c = (g - w) / (1 - w);
                    m = (b - w) / (1 - w);
                    yellow = (r - w) / (1 - w);
                } else {
                    c = 0;
                    m = 0;
                    yellow = 0;
                }

                // The product is clamped to 0..255 before the cast. With r, g and b all equal to
                // w, the three differences are 0 whenever the division branch runs, for example
                // 0x80 yields 0, 0, 0 and then about 128.
                destinationBuffer[d++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * c));
                destinationBuffer[d++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * m));
                destinationBuffer[d++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * yellow));
                // key equals w, so an input of 0xFF reaches the guarded branch and stores 0, 0, 0
                // and 255.
                destinationBuffer[d++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * key));
            }
        }
    }
}
