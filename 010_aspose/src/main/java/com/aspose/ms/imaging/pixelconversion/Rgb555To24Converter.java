/*
 * Widens 16-bit 555 pixels to 24-bit output, row by row. Each pixel's channels are scaled from
 * 0..31 to 0..255 with rounding and written in blue, green, red order, with source and destination
 * rows advanced by their own strides.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;

class Rgb555To24Converter extends PixelConverter
{
    private static final int paletteThreshold = 2;

    public Rgb555To24Converter(int i, int i1, int i2, PixelFormat pixelFormat, Rectangle2 rectangle2, PixelFormat pixelFormat1, int i3)
    {
        super(i, i1, i2, pixelFormat, rectangle2.copy(), pixelFormat1, i3);
    }

    @Override
    protected void convertRows(byte[] source, int position, int offset, int width, int height, byte[] destination, int destOffset, int stride)
    {
        for (int h = 0; h < height; ++h)
        {
            int srcOffset = position + srcLineSize * h;
            int dstOffset = destOffset + stride * h;
            for (int w = 0; w < width; ++w)
            {
                // Two bytes per pixel, low byte first; 0x7C00 selects bits 10-14 for red, 0x3E0
                // bits 5-9 for green and 0x1F bits 0-4.
                int rgbColor = source[srcOffset + w * 2] & 255 | (source[srcOffset + w * 2 + 1] & 255) << 8;
                // Expand the 5-bit channels to 8 bits
                byte red = (byte)((255.0 / 31.0) * ((rgbColor & 31744) >> 10) + 0.5);
                // Rounds to nearest: a channel of 16 gives 131.6 + 0.5, truncated to 132, while 31
                // gives exactly 255.
                byte green = (byte)((255.0 / 31.0) * ((rgbColor & 992) >> 5) + 0.5);
                byte blue = (byte)((255.0 / 31.0) * (rgbColor & 31) + 0.5);
                destination[dstOffset++] = blue;
                destination[dstOffset++] = green;
                destination[dstOffset++] = red;
            }
        }
    }
}
