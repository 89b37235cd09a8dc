/*
 * Converts 4-byte pixels whose first three bytes are treated as Y, Cb and Cr into inverted RGB,
 * and copies the fourth byte unchanged. It walks rows by offset and the sourceStride field.
 */
package com.belvovio.parser.internal.c.a.i.t.cmyk;

import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class YcckToCmykConverter extends PixelConverter {
    public YcckToCmykConverter(int sourceOffset, int sourceStride, int sourceFormatBitsPerPixel, ColorModel2 sourceFormat, Rectangle2 sourceBounds, ColorModel2 destinationFormat, int destinationOffset) {
        super(sourceOffset, sourceStride, sourceFormatBitsPerPixel, sourceFormat, sourceBounds.copy(), destinationFormat, destinationOffset);
    }

    @Override
    protected void convertRows(byte[] src, int sourceOffset, int sourceStride, int sourceFormatBitsPerPixel, int sourceFormatBytesPerPixel, byte[] dst, int destinationOffset, int destinationStride) {
        // Runs once per call, before any pixel is read.
        sourceFormat.validate();
        for (int y = 0; y < sourceFormatBytesPerPixel; y++) {
            int ptrSrc = sourceOffset + this.sourceStride * y;
            int ptrDst = y * destinationStride + destinationOffset;
            int ptrSrcLim = ptrSrc;
            for (int x = 0; x < sourceFormatBitsPerPixel; x++) {
                byte blue = src[ptrSrcLim++];
                byte green = src[ptrSrcLim++];
                byte red = src[ptrSrcLim++];
                byte key = src[ptrSrcLim++];

                // The constants fold the -128 chroma centering into one term: 179.456 = 1.402 ×
                // 128, 135.45984 = (0.34414 + 0.71414) × 128, and 226.816 = 1.772 × 128.
                // Subtracting from 255 inverts the result.
                double tmp1 = (255 - ((blue & 0xff) + (red & 0xff) * 1.402 - 179.456));
                double tmp2 = (255 - ((blue & 0xff) - 0.34414 * (green & 0xff) - 0.71414 * (red & 0xff) + 135.45984));
                double tmp3 = (255 - ((blue & 0xff) + 1.7718 * (green & 0xff) - 226.816));

                // Each value is clamped to 0..255 and truncated by the cast. Example: bytes 255,
                // 128, 128 give tmp1 = 0, tmp2 = 0 and tmp3 = 0.0256, all stored as 0.
                dst[ptrDst++] = (byte) (MathHelper.max(0d, MathHelper.min(255d, tmp1)));
                dst[ptrDst++] = (byte) (MathHelper.max(0d, MathHelper.min(255d, tmp2)));
                dst[ptrDst++] = (byte) (MathHelper.max(0d, MathHelper.min(255d, tmp3)));
                dst[ptrDst++] = key;
            }
        }
    }
}
