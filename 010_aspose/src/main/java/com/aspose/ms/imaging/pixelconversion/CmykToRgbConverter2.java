/*
 * Converts CMYK source pixels to three output bytes each. It reads the first three bytes of every
 * pixel, stepping by the source format's bytes per pixel. Each byte is complemented into the 0..1
 * range, the smallest complement is taken as the black share, and the three values are
 * renormalised against it before being scaled back to 0..255 and clamped.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

class CmykToRgbConverter2 extends PixelConverter
{
    public CmykToRgbConverter2(int i, int i1, int i2, PixelFormat pixelFormat, Rectangle2 rectangle2, PixelFormat pixelFormat1, int i3)
    {
        super(i, i1, i2, pixelFormat, rectangle2.copy(), pixelFormat1, i3);
    }

    @Override
    protected void convertRows(byte[] source, int position, int offset, int width, int height, byte[] destination, int destOffset, int stride)
    {
        int bytesPerPixel = srcFormat.getBytesPerPixel();
        for (int h = 0; h < height; ++h)
        {
            int srcOffset = position + srcLineSize * h;
            int dstOffset = destOffset + stride * h;
            for (int w = 0; w < width; ++w)
            {
                int pos = srcOffset + w * bytesPerPixel;

                double red = 1.0 - (source[pos++] & 0xFF) / (double)255;
                double green = 1.0 - (source[pos++] & 0xFF) / (double)255;
                double blue = 1.0 - (source[pos++] & 0xFF) / (double)255;
                // Black is the smallest of the three complemented values, capped at 1; for source
                // bytes 255, 0, 0 the complements are 0, 1, 1, so black is 0.
                double black = MathHelper.min(MathHelper.min(MathHelper.min(1, green), blue), red);
                // Black reaches 1 only when all three source bytes are 0, and the division by 1 -
                // black below would then be by zero, so that case writes zeros directly.
                if (MathHelper.abs(black - 1) < 0.001)
                {
                    red = green = blue = 0;
                }
                else
                {
                    red = 1 - (red - black) / (1 - black);
                    green = 1 - (green - black) / (1 - black);
                    blue = 1 - (blue - black) / (1 - black);
                }

                // Continuing 255, 0, 0: red becomes 1 and green and blue become 0, so the three
                // bytes written are 0, 255, 255; the clamp keeps rounding results inside 0..255.
                destination[dstOffset++] = (byte)MathHelper.max(0, MathHelper.min(255, 255 * (1 - red) * (1 - black)));
                destination[dstOffset++] = (byte)MathHelper.max(0, MathHelper.min(255, 255 * (1 - blue) * (1 - black)));
                destination[dstOffset++] = (byte)MathHelper.max(0, MathHelper.min(255, 255 * (1 - green) * (1 - black)));
            }
        }
    }
}
