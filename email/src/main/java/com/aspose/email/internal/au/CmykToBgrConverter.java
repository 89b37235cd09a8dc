/*
 * Converts rectangles of four-byte CMYK-ordered pixels into three-byte output pixels, one
 * rectangle row at a time. It uses the row stride and source format inherited from PixelConverter.
 * Each input byte becomes a fraction, and each output channel is one ink fraction times the black
 * fraction, scaled back to 0–255.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;

class CmykToBgrConverter extends PixelConverter {
    public CmykToBgrConverter(int width, int height, int rowBits, ImageDataKind srcKind, FrameRectangle frame, ImageDataKind destKind, int destBitCount) {
        super(width, height, rowBits, srcKind, frame, destKind, destBitCount);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int columns, int rows, byte[] dest, int destOffset, int destStride) {
        for (int i = 0; i < rows; i++) {
            int srcBase = srcOffset + this.srcLineSize * i;
            int destBase = i * destStride + destOffset;
            for (int j = 0; j < columns; j++) {
                // Pixels sit channel-count bytes apart, but four bytes are read for each one, so
                // the source format must have at least four channels.
                int srcPixelOffset = srcBase + j * this.srcFormat.getChannelCount();

                // Each channel becomes 1 minus byte/255, so the 1.0 - c terms below give byte/255
                // back again.
                double c = 1.0D - (src[srcPixelOffset++] & 255) / 255D;
                double m = 1.0D - (src[srcPixelOffset++] & 255) / 255D;
                double y = 1.0D - (src[srcPixelOffset++] & 255) / 255D;
                double k = 1.0D - (src[srcPixelOffset++] & 255) / 255D;

                // Output bytes go third channel, second, first, each multiplied by the fourth.
                // With third and fourth source bytes both 255 the first output is 255; with 128
                // and 255 it is 128. The clamp keeps 0–255, and the cast stores values above 127
                // as negative bytes with the same bits.
                dest[(destBase++)] = ((byte) (int) BitUtils.max(0.0D, BitUtils.min(255D, 255D * (1.0D - y) * (1.0D - k))));
                dest[(destBase++)] = ((byte) (int) BitUtils.max(0.0D, BitUtils.min(255D, 255D * (1.0D - m) * (1.0D - k))));
                dest[(destBase++)] = ((byte) (int) BitUtils.max(0.0D, BitUtils.min(255D, 255D * (1.0D - c) * (1.0D - k))));
            }
        }
    }
}
