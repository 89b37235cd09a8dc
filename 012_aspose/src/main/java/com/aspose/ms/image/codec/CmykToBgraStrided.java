/*
 * Converts CMYK pixels into four-byte output with an opaque alpha byte, writing the cyan-derived
 * value first, then magenta, then yellow. Each source pixel is located at column times the
 * format's bytes per pixel, not at a fixed four-byte step. Source pixels wider than four bytes
 * therefore work, and only their first four bytes are read.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.util.common.MathUtil;
import com.aspose.slides.util.util.TypeUtil;

public class CmykToBgraStrided extends PixelConverter {
    public CmykToBgraStrided(int width, int height, int stride, ByteSource source, Rectangle2 area, ByteSource target, int tolerance) {
        super(width, height, stride, source, area.copy(), target, tolerance);
    }

    @Override
    protected void decodeRows(byte[] source, int sourceOffset, int row, int blockStride, int blockHeight, byte[] target, int targetOffset, int width) {
        for(int index = 0; index < blockHeight; ++index) {
            int offset = sourceOffset + this.stride * index;
            int pixel = index * width + targetOffset;

            for(int column = 0; column < blockStride; ++column) {
                // With 5 bytes per pixel, column 3 starts 15 bytes past the row start, and each
                // pixel's fifth byte is skipped.
                int location = column * this.format.bytesPerPixel() + offset;
                double c = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                double m = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                double y = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                double k = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                // As 1 - c equals byte/255, a C byte of 255 with a K byte of 255 gives 255, while
                // a K byte of 0 gives 0 whatever C is.
                target[pixel++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - c) * (1.0 - k))), 14);
                target[pixel++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - m) * (1.0 - k))), 14);
                target[pixel++] = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - y) * (1.0 - k))), 14);
                target[pixel++] = -1;
            }
        }

    }
}
