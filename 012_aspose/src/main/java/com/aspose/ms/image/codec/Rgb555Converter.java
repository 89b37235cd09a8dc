/*
 * Decodes 16-bit 5-5-5 pixels into three-byte RGB. Each pixel is read as two little-endian bytes,
 * and its three 5-bit fields are scaled to 0–255 with Rgb555Constants. Each colour then goes
 * through a CMY form with black separated out and is written back as RGB.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.internal.lang.TypeUtil;
import com.aspose.slides.internal.util.MathUtil;

public class Rgb555Converter extends PixelConverter {
    private static final int BYTES_PER_PIXEL = 2;

    public Rgb555Converter(int width, int height, int bitsPerPixel, ByteSource source, Rectangle2 bounds, ByteSource destination, int rowPadding) {
        super(width, height, bitsPerPixel, source, bounds.getValue(), destination, rowPadding);
    }

    @Override
    protected void decodeRows(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for(int row = 0; row < height; row++) {
            int rowStart = srcOffset + sourceStride * row;
            int outIndex = row * dstStride + dstOffset;
            int srcIndex = 0;
            for(int col = 0; col < width; col++) {
                // The low byte comes first, and bit 15 is ignored by the masks. srcIndex counts
                // from rowStart in BYTES_PER_PIXEL steps, while outIndex steps three.
                int pixel = TypeUtil.toInt(src[rowStart + srcIndex], 6) | TypeUtil.toInt(src[rowStart + srcIndex + 1], 6) << 8;
                // A 5-bit field is multiplied by 255/31 and 0.5 is added: a field of 31 gives
                // 255.5 before byte conversion, and a field of 16 gives about 132.
                byte r = TypeUtil.toByte(Rgb555Constants.SCALE_5_TO_8 * ((pixel & Rgb555Constants.RED_MASK) >> 10) + 0.5, 14);
                byte g = TypeUtil.toByte(Rgb555Constants.SCALE_5_TO_8 * ((pixel & Rgb555Constants.GREEN_MASK) >> 5) + 0.5, 14);
                byte b = TypeUtil.toByte(Rgb555Constants.SCALE_5_TO_8 * (pixel & Rgb555Constants.BLUE_MASK) + 0.5, 14);
                // Inversion turns each 8-bit channel into an ink from 0 to 1.
                double c = 1.0 - TypeUtil.toDouble(r, 6) / 255.0;
                double m = 1.0 - TypeUtil.toDouble(g, 6) / 255.0;
                double y = 1.0 - TypeUtil.toDouble(b, 6) / 255.0;
                double k = MathUtil.min(MathUtil.min(MathUtil.min(1.0, c), m), y);

                // Separate the black component before converting back to RGB
                double yellowRatio;
                double magentaRatio;
                double cyanRatio;
                // When k is near 1 the pixel is black, so the ratios are set to 0 and the output
                // is 255*(1-k), which is near 0.
                if (MathUtil.abs(k - 1.0) < 0.001) {
                    yellowRatio = 0.0;
                    magentaRatio = 0.0;
                    cyanRatio = 0.0;
                } else {
                    cyanRatio = (c - k) / (1.0 - k);
                    magentaRatio = (m - k) / (1.0 - k);
                    yellowRatio = (y - k) / (1.0 - k);
                }

                // Because (1-(c-k)/(1-k))*(1-k) equals 1-c, each channel comes back to its 8-bit
                // value apart from floating-point error. For example, pixel 0x7C00 gives 255, 0,
                // 0.
                dst[outIndex++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - cyanRatio) * (1.0 - k))), 14);
                dst[outIndex++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - magentaRatio) * (1.0 - k))), 14);
                dst[outIndex++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - yellowRatio) * (1.0 - k))), 14);
                srcIndex += BYTES_PER_PIXEL;
            }
        }
    }
}
