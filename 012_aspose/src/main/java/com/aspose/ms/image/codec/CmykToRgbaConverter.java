/*
 * Reads three bytes per pixel and writes four: cyan, magenta, yellow and black. Each source byte
 * is inverted into a 0–1 ink, the smallest ink is taken as black, and the rest are expressed as
 * shares of the ink left after black. Rows start at srcOffset plus sourceStride times the row, and
 * output rows start at dstOffset plus dstStride times the row.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.internal.lang.TypeUtil;
import com.aspose.slides.internal.util.MathUtil;

public class CmykToRgbaConverter extends PixelConverter {
    public CmykToRgbaConverter(int width, int height, int bitsPerPixel, ByteSource source, Rectangle2 bounds, ByteSource destination, int rowPadding) {
        super(width, height, bitsPerPixel, source, bounds.getValue(), destination, rowPadding);
    }

    @Override
    protected void decodeRows(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        channelInfo.getBytesPerPixel();
        for(int row = 0; row < height; row++) {
            int rowStart = srcOffset + sourceStride * row;
            int outIndex = row * dstStride + dstOffset;
            int inIndex = rowStart;
            for(int col = 0; col < width; col++) {
                // Inversion means a byte of 0 is full ink and 255 is none.
                double c = 1.0 - TypeUtil.toDouble(src[inIndex++], 6) / 255.0;
                double m = 1.0 - TypeUtil.toDouble(src[inIndex++], 6) / 255.0;
                double y = 1.0 - TypeUtil.toDouble(src[inIndex++], 6) / 255.0;
                // For example, bytes 0, 128, 255 give c=1, m≈0.498, y=0, so k=0 and the ratios
                // equal the inks, written as about 255, 127, 0, 0.
                double k = MathUtil.min(MathUtil.min(MathUtil.min(1.0, c), m), y);

                double yellowRatio;
                double magentaRatio;
                double cyanRatio;
                // Bytes 0, 0, 0 make every ink 1 and k=1. The ratios are then forced to 0,
                // avoiding division by zero, and the pixel is written as 0, 0, 0, 255.
                if (MathUtil.abs(k - 1.0) < 0.001) {
                    yellowRatio = 0.0;
                    magentaRatio = 0.0;
                    cyanRatio = 0.0;
                } else {
                    cyanRatio = (c - k) / (1.0 - k);
                    magentaRatio = (m - k) / (1.0 - k);
                    yellowRatio = (y - k) / (1.0 - k);
                }


                // Every channel is clamped to 0–255 before byte conversion, and outIndex advances
                // four bytes per pixel.
                dst[outIndex++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * cyanRatio)), 14);
                dst[outIndex++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * magentaRatio)), 14);
                dst[outIndex++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * yellowRatio)), 14);
                dst[outIndex++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * k)), 14);
            }
        }
    }
}
