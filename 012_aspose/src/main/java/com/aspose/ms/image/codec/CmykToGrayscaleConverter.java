/*
 * Flattens four-byte CMYK pixels into two-byte gray-plus-alpha pixels. Each channel byte becomes a
 * 0–1 ink amount, RGB is formed by multiplying each ink's complement by the black complement, and
 * the RGB values are weighted into one luminance byte.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.internal.lang.TypeUtil;
import com.aspose.slides.internal.util.MathUtil;

public class CmykToGrayscaleConverter extends PixelConverter {
    public CmykToGrayscaleConverter(int width, int height, int bitsPerPixel, ByteSource source, Rectangle2 bounds, ByteSource destination, int rowPadding) {
        super(width, height, bitsPerPixel, source, bounds.getValue(), destination, rowPadding);
    }

    @Override
    protected void decodeRows(byte[] src, int srcOffset, int srcX, int width, int height, byte[] pixels, int dstOffset, int dstStride) {
        for(int row = 0; row < height; row++) {
            int rowStart = srcOffset + sourceStride * row;
            int outIndex = row * dstStride + dstOffset;
            int inIndex = rowStart;
            for(int col = 0; col < width; col++) {
                // Bytes are read directly as ink amounts, without inversion: 0 means no ink and
                // 255 means full ink. inIndex advances four bytes per pixel and outIndex two.
                double c = TypeUtil.toDouble(src[inIndex++], 6) / 255.0;
                double m = TypeUtil.toDouble(src[inIndex++], 6) / 255.0;
                double y = TypeUtil.toDouble(src[inIndex++], 6) / 255.0;
                double black = TypeUtil.toDouble(src[inIndex++], 6) / 255.0;
                // The three weights sum to 1, so equal channels keep their value. CMYK bytes 0, 0,
                // 0, 128 give black≈0.502 and r=g=b≈127, hence gray≈127.
                double r = MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - c) * (1.0 - black)));
                double g = MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - m) * (1.0 - black)));
                double b = MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - y) * (1.0 - black)));
                // Luminance followed by an opaque alpha byte
                pixels[outIndex++] = TypeUtil.toByte(0.2126 * r + 0.7152 * g + 0.0722 * b, 14);
                pixels[outIndex++] = -1;
            }
        }
    }
}
