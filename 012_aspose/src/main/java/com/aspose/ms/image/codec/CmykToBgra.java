/*
 * Converts four-byte CMYK source pixels into four-byte output pixels: three colour bytes followed
 * by an opaque alpha byte. Each colour byte is the channel byte times the K byte over 255, written
 * in yellow, magenta, cyan order. Rows are found from sourceOffset plus stride times the row
 * index, so sourceOffset itself stays unchanged.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.util.common.MathUtil;
import com.aspose.slides.util.util.TypeUtil;

public class CmykToBgra extends PixelConverter {
    public CmykToBgra(int width, int height, int stride, ByteSource source, Rectangle2 area, ByteSource target, int tolerance) {
        super(width, height, stride, source, area.copy(), target, tolerance);
    }

    @Override
    protected void decodeRows(byte[] source, int sourceOffset, int row, int blockStride, int blockHeight, byte[] target, int targetOffset, int width) {
        this.format.bytesPerPixel();

        for(int index = 0; index < blockHeight; ++index) {
            int offset = sourceOffset + this.stride * index;
            int pixel = index * width + targetOffset;
            int location = offset;

            for(int column = 0; column < blockStride; ++column) {
                // Source pixels are read back to back, four bytes each, so the source must have no
                // padding between pixels inside a row.
                double c = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                double m = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                double y = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                double k = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                target[pixel++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - y) * (1.0 - k))), 14);
                target[pixel++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - m) * (1.0 - k))), 14);
                target[pixel++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - c) * (1.0 - k))), 14);
                // -1 is the byte 0xFF, so every pixel is written fully opaque.
                target[pixel++] = -1;
            }
        }

    }
}
