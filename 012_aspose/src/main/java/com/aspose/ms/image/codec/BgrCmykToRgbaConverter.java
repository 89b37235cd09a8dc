/*
 * Turns packed three-byte source pixels into four-byte colour separations. Each byte is inverted
 * to a 0–1 ink value, the smallest ink becomes the black share, and the other inks are rescaled
 * against what remains. decodeRows overrides the PixelConverter row hook and steps rows by the
 * inherited sourceStride.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.internal.lang.TypeUtil;
import com.aspose.slides.internal.util.MathUtil;

public class BgrCmykToRgbaConverter extends PixelConverter {
    public BgrCmykToRgbaConverter(int width, int height, int bitsPerPixel, ByteSource source, Rectangle2 bounds, ByteSource destination, int rowPadding) {
        super(width, height, bitsPerPixel, source, bounds.getValue(), destination, rowPadding);
    }

    @Override
    protected void decodeRows(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for(int row = 0; row < height; ++row) {
            int rowStart = srcOffset + sourceStride * row;
            int outIndex = row * dstStride + dstOffset;
            int inIndex = rowStart;
            for(int col = 0; col < width; ++col) {
                // A source byte of 255 gives 0 and a byte of 0 gives 1. inIndex steps three bytes
                // per pixel while outIndex steps four.
                double c = 1.0 - TypeUtil.toDouble(src[inIndex++], 6) / 255.0;
                double m = 1.0 - TypeUtil.toDouble(src[inIndex++], 6) / 255.0;
                double y = 1.0 - TypeUtil.toDouble(src[inIndex++], 6) / 255.0;
                // k is the least of the three inks, capped at 1. For example, bytes 51, 102, 204
                // give c=0.8, m=0.6, y=0.2 and k=0.2.
                double k = MathUtil.min(MathUtil.min(MathUtil.min(1.0, y), m), c);

                double cyanRatio;
                double magentaRatio;
                double yellowRatio;
                // When k is within 0.001 of 1, dividing by 1-k would blow up, so all three ratios
                // are forced to 0.
                if (MathUtil.abs(k - 1.0) < 0.001) {
                    cyanRatio = 0.0;
                    magentaRatio = 0.0;
                    yellowRatio = 0.0;
                } else {
                    // In the example, yellow is (0.2-0.2)/0.8=0, magenta is 0.5 and cyan is 0.75.
                    yellowRatio = (y - k) / (1.0 - k);
                    magentaRatio = (m - k) / (1.0 - k);
                    cyanRatio = (c - k) / (1.0 - k);
                }

                // Output order is yellow, magenta, cyan, black, each scaled to 0–255 and clamped.
                // The example gives about 0, 127.5, 191.25 and 51 before byte conversion.
                dst[outIndex++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * yellowRatio)), 14);
                dst[outIndex++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * magentaRatio)), 14);
                dst[outIndex++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * cyanRatio)), 14);
                dst[outIndex++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * k)), 14);
            }
        }
    }
}
