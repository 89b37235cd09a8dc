/*
 * Converts 3-byte YCbCr pixels to 4-byte output one pixel at a time over the whole source array,
 * first to float RGB and then through a CMYK split with a shared black term. The offset, stride
 * and size arguments are not used, and dst is written from index 0.
 */
package com.belvovio.parser.internal.c.a.i.t.cmyk;

import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class YCbCrToCmykConverter extends PixelConverter {
    public YCbCrToCmykConverter(int sourceOffset, int sourceStride, int sourceFormatBitsPerPixel, ColorModel2 sourceFormat, Rectangle2 sourceBounds, ColorModel2 destinationFormat, int destinationOffset) {
        super(sourceOffset, sourceStride, sourceFormatBitsPerPixel, sourceFormat, sourceBounds.copy(), destinationFormat, destinationOffset);
    }

    @Override
    protected void convertRows(byte[] src, int sourceOffset, int sourceStride, int sourceFormatBitsPerPixel, int sourceFormatBytesPerPixel, byte[] dst, int destinationOffset, int destinationStride) {
        int ptrDst = 0;
        for (int ptrSrc = 0; ptrSrc < src.length;) {
            short y = (short) (src[ptrSrc++] & 0xff);
            short cb = (short) (src[ptrSrc++] & 0xff);
            short cr = (short) (src[ptrSrc++] & 0xff);

            // These RGB values are not clamped, so r, g and b below can fall outside 0..1.
            float red = (float) (y + 1.402 * (cr - 128));
            float green = (float) (y - 0.34414 * (cb - 128) - 0.71414 * (cr - 128));
            float blue = (float) (y + 1.772 * (cb - 128));


            float r = 1.0f - red / 255f;
            float g = 1.0f - green / 255f;
            float b = 1.0f - blue / 255f;

            // k is the smallest of the inverted channels, capped at 1.
            float k = MathHelper.min(MathHelper.min(MathHelper.min(1.0f, r), g), b);
            float c;
            float m;
            float yellow;
            // Near k = 1 the divisor 1 - k is almost 0, so c, m and yellow are set to 0 instead.
            // Example: Y = 0, Cb = Cr = 128 gives red = 0, r = 1 and k = 1, and all four outputs
            // are 0.
            if (MathHelper.abs(k - 1.0f) < 1e-3) {
                c = 0f;
                m = 0f;
                yellow = 0f;
            }
            else {
                c = (r - k) / (1.0f - k);
                m = (g - k) / (1.0f - k);
                yellow = (b - k) / (1.0f - k);
            }

            // For k below 1, 255 × (1 - c) × (1 - k) works out to 255 × (1 - r), which is red
            // clamped to 0..255 and truncated by the cast; the fourth byte is 255 × (1 - k).
            dst[ptrDst++] = (byte) (MathHelper.max(0f, MathHelper.min(255f, 255f * (1.0f - c) * (1.0f - k))));
            dst[ptrDst++] = (byte) (MathHelper.max(0f, MathHelper.min(255f, 255f * (1.0f - m) * (1.0f - k))));
            dst[ptrDst++] = (byte) (MathHelper.max(0f, MathHelper.min(255f, 255f * (1.0f - yellow) * (1.0f - k))));
            dst[ptrDst++] = (byte) (MathHelper.max(0f, MathHelper.min(255f, 255f * (1.0f - k))));
        }
    }
}
