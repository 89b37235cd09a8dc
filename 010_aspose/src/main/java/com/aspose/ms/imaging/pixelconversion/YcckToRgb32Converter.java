/*
 * Converts four-byte pixels holding Y, Cb, Cr and K into four output bytes per pixel: the three
 * colour bytes are the YCbCr to RGB result subtracted from 255, and the fourth byte copies K
 * unchanged.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class YcckToRgb32Converter extends PixelConverter {
    public YcckToRgb32Converter(
            int srcTop, int srcLineSize, int srcLastByte,
            PixelFormat srcFormat, Rectangle2 srcRect, PixelFormat destFormat, int destTop) {
        super(srcTop, srcLineSize, srcLastByte, srcFormat, srcRect.copy(), destFormat, destTop);
    }

    @Override
    protected void convertRows(byte[] srcBits, int srcByteIndex, int srcBitIndex, int width, int height, byte[] destBits,
                               int destByteIndex, int destRowSize) {
        for (int y = 0; y < height; y++) {
            int i = srcByteIndex + srcLineSize * y;
            int arrayPos = y * destRowSize + destByteIndex;
            for (int x = 0; x < width; x++) {
                // The source pointer steps by the source format's bytes per pixel, but only the
                // first four bytes are read, and the destination always advances by four.
                int pos = i + x * srcFormat.getBytesPerPixel();

                byte yp = srcBits[pos++];
                byte cb = srcBits[pos++];
                byte cr = srcBits[pos++];
                byte k = srcBits[pos++];

                //res value = 255 - cmyk value
                double r = 255 - (((yp & 0xFF) +
                        1.402 * (cr & 0xFF)) - (1.402 * 128));
                // With Cb = Cr = 128 the chroma terms cancel, so Y = 100 gives g = 255 - 100 =
                // 155, and Y = 255 gives 0 on all three channels.
                double g = 255 - (((yp & 0xFF) -
                        0.34414 * (cb & 0xFF)
                        - 0.71414 * (cr & 0xFF)) + (0.34414 * 128 + 0.71414 * 128));
                double b = 255 - ((yp & 0xFF) + 1.772 * (cb & 0xFF) -
                        ((1.772) * 128));

                // Clamping keeps each result in 0..255 before the narrowing cast truncates the
                // fraction; for example Y = 0 and Cr = 0 give r = 255 + 179.456 = 434.456, which
                // is stored as 255.
                destBits[arrayPos++] = (byte) MathHelper.max(0, MathHelper.min(255, r));
                destBits[arrayPos++] = (byte) MathHelper.max(0, MathHelper.min(255, g));
                destBits[arrayPos++] = (byte) MathHelper.max(0, MathHelper.min(255, b));
                destBits[arrayPos++] = k;
            }
        }
    }
}
