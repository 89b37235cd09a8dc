/*
 * Converts four-byte CMYK source pixels into packed three-byte output in cyan, magenta, yellow
 * order. Each output byte is the channel byte times the K byte over 255, clamped to 0..255. Source
 * rows start at sourceOffset plus stride times the row index. Target rows start at the row index
 * times width plus targetOffset.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.util.common.MathUtil;
import com.aspose.slides.util.util.TypeUtil;

public class CmykToRgb2 extends PixelConverter {
    public CmykToRgb2(int width, int height, int stride, ByteSource source, Rectangle2 area, ByteSource target, int tolerance) {
        super(width, height, stride, source, area.copy(), target, tolerance);
    }

    @Override
    protected void decodeRows(byte[] source, int sourceOffset, int row, int blockStride, int blockHeight, byte[] target, int targetOffset, int width) {
        this.format.bytesPerPixel();

        for(int index = 0; index < blockHeight; ++index) {
            int offset = sourceOffset + this.stride * index;
            int pixel = index * width + targetOffset;
            int location = offset;

            // Each pass consumes four source bytes and produces three target bytes, so location
            // and pixel advance at different rates.
            for(int column = 0; column < blockStride; ++column) {
                double c = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                double m = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                double y = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                double k = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                // A cyan byte of 255 with a K byte of 51 gives 255 * 1 * 0.2 = 51.
                target[pixel++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - c) * (1.0 - k))), 14);
                target[pixel++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - m) * (1.0 - k))), 14);
                target[pixel++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - y) * (1.0 - k))), 14);
            }
        }

    }
}
