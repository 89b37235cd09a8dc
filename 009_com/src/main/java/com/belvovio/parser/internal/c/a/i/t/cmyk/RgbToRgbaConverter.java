/*
 * Expands 3-byte source pixels into 4-byte destination pixels, keeping the three color bytes in
 * their order and appending 0xff as the fourth byte.
 */
package com.belvovio.parser.internal.c.a.i.t.cmyk;

import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.Rectangle2;

public class RgbToRgbaConverter extends PixelConverter {
    public RgbToRgbaConverter(int sourceOffset, int sourceStride, int sourceFormatBitsPerPixel, ColorModel2 sourceFormat, Rectangle2 sourceBounds, ColorModel2 destinationFormat, int destinationOffset) {
        super(sourceOffset, sourceStride, sourceFormatBitsPerPixel, sourceFormat, sourceBounds.copy(), destinationFormat, destinationOffset);
    }

    @Override
    protected void convertRows(byte[] src, int sourceOffset, int sourceStride, int sourceFormatBitsPerPixel, int sourceFormatBytesPerPixel, byte[] dst, int destinationOffset, int destinationStride) {
        // Rows are counted up to the sourceFormatBytesPerPixel argument and pixels per row up to
        // sourceFormatBitsPerPixel; each source row starts at the sourceStride field times the row
        // index, and each destination row at destinationStride times the row index plus
        // destinationOffset.
        for (int y = 0; y < sourceFormatBytesPerPixel; y++) {
            int ptrSrc = sourceOffset + this.sourceStride * y;
            int ptrDst = y * destinationStride + destinationOffset;
            int ptrSrcLim = ptrSrc;
            for (int x = 0; x < sourceFormatBitsPerPixel; x++) {
                byte red = src[ptrSrcLim++];
                byte green = src[ptrSrcLim++];
                byte blue = src[ptrSrcLim++];
                // Example: source bytes 10, 20, 30 become 10, 20, 30, 0xff.
                dst[ptrDst++] = red;
                dst[ptrDst++] = green;
                dst[ptrDst++] = blue;
                dst[ptrDst++] = (byte) 0xff;
            }
        }
    }
}
