/*
 * Turns packed RGB pixels into four bytes each. It goes through an inverted, black-extracted CMYK
 * form in floating point, then writes that back scaled to 0..255. Nothing is kept between calls
 * beyond the sink and byte-source type set in the constructor.
 */
package com.aspose.ms.jpeg.colorconversion;

import com.aspose.ms.drawing.core.BlockSink;
import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.jpeg.codec.ColorConverterBase;
import com.aspose.slides.runtime.util.TypeUtil;
import com.aspose.slides.runtime.lang.MathUtil;

/**
 * Color converter from RGB to CMYK.
 */
public class RgbToCmykConverter extends ColorConverterBase {
    /**
     * Initializes a new instance of the RgbToCmykConverter class.
     * @param sink Sink block provider for converted blocks.
     */
    public RgbToCmykConverter(BlockSink sink) {
        this.sink = sink;
        this.type = ByteSource.createRgbToCmyk();
    }

    /**
     * Converts the pixel values to CMYK bytes.
     * @param pixels Pixels block.
     * @param bytes  Output bytes block.
     */
    @Override
    protected void convert(int[] pixels, byte[] bytes) {
        int byteIndex = 0;

        // Writes four bytes per pixel, so bytes needs at least 4*pixels.length entries.
        for (int i = 0; i < pixels.length; ++i) {
            int pixel = pixels[i];

            byte red = (byte) ((pixel >> 16) & 0xFF);
            byte green = (byte) ((pixel >> 8) & 0xFF);
            byte blue = (byte) (pixel & 0xFF);

            double r = 1.0 - TypeUtil.toUnsigned(red, 6) / 255.0;
            double g = 1.0 - TypeUtil.toUnsigned(green, 6) / 255.0;
            double b = 1.0 - TypeUtil.toUnsigned(blue, 6) / 255.0;

            // k is the smallest inverted channel, so it tracks the brightest input channel.
            double k = MathUtil.min(MathUtil.min(MathUtil.min(1, r), g), b);

            double c;
            double m;
            double y;

            // When k is about 1 (all channels dark), 1-k is near zero, so c, m and y are set to 0
            // instead of dividing by it.
            if (MathUtil.abs(k - 1.0) < 0.001) {
                c = 0;
                m = 0;
                y = 0;
            } else {
                c = (r - k) / (1 - k);
                m = (g - k) / (1 - k);
                y = (b - k) / (1 - k);
            }

            // Algebraically 255*(1-c)*(1-k) equals 255*(1-r), so the first three bytes give back
            // the channel values and the fourth is 255*(1-k). Pure red (255,0,0) yields k=0, c=0,
            // m=y=1 and bytes 255, 0, 0, 255.
            bytes[byteIndex++] = TypeUtil.fixedPointToByte(
                    MathUtil.max(0, MathUtil.min(255, 255 * (1 - c) * (1 - k))), 14);
            bytes[byteIndex++] = TypeUtil.fixedPointToByte(
                    MathUtil.max(0, MathUtil.min(255, 255 * (1 - m) * (1 - k))), 14);
            bytes[byteIndex++] = TypeUtil.fixedPointToByte(
                    MathUtil.max(0, MathUtil.min(255, 255 * (1 - y) * (1 - k))), 14);
            bytes[byteIndex++] = TypeUtil.fixedPointToByte(
                    MathUtil.max(0, MathUtil.min(255, 255 * (1 - k))), 14);
        }
    }
}
