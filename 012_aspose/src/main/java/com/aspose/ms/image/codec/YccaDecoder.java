/*
 * Converts four-byte YCbCr-plus-alpha pixels into four-byte output and carries the alpha byte
 * through unchanged. Each colour comes from a YCbCr-to-RGB formula with chroma centred on 128. The
 * result is then subtracted from 255, so the stored colours are inverted.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.util.common.MathUtil;

public class YccaDecoder extends PixelConverter {
    public YccaDecoder(int width, int height, int stride, ByteSource source, Rectangle2 area, ByteSource target, int tolerance) {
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
                byte y = source[location++];
                byte cb = source[location++];
                byte cr = source[location++];
                byte alpha = source[location++];
                // 179.456 is 1.402 times 128, and the other constants likewise fold the 128
                // centring in. With Y, Cb and Cr all at 128, r and g come to 127 and b to about
                // 127.03.
                double r = 255.0 - ((y & 255) + (cr & 255) * 1.402 - 179.456);
                double g = 255.0 - ((y & 255) - 0.34414 * (cb & 255) - 0.71414 * (cr & 255) + 135.45984);
                double b = 255.0 - ((y & 255) + 1.7718 * (cb & 255) - 226.816);
                // The clamp keeps values in 0..255 before the int cast, and the cast drops the
                // fraction, so 127.03 is stored as 127.
                target[pixel++] = (byte)((int) MathUtil.max(0.0, MathUtil.min(255.0, r)));
                target[pixel++] = (byte)((int) MathUtil.max(0.0, MathUtil.min(255.0, g)));
                target[pixel++] = (byte)((int) MathUtil.max(0.0, MathUtil.min(255.0, b)));
                target[pixel++] = alpha;
            }
        }

    }
}
