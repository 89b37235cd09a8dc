/*
 * Turns rows of four-byte CMYK pixels into one-byte gray pixels. Each pixel's red, green and blue
 * are the C, M or Y byte times the K byte over 255, and the gray value is their Rec. 709 weighted
 * sum, truncated. Rows are located from the row index, sourceLineSize bytes apart in the source
 * and destinationStride bytes apart in the destination.
 */
package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.common.platform.ms.System.MathHelper;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public class CmykToGrayConverter extends PixelConverter {
    public CmykToGrayConverter(int unadjustedWidth, int sourcePixelType, int sourceStride,
                               PixelFormat sourcePixelFormat,
                               Rectangle2 adjustedSize,
                               PixelFormat destinationPixelFormat,
                               int destinationStride) {
        super(unadjustedWidth, sourcePixelType, sourceStride, sourcePixelFormat,
                adjustedSize.copy(), destinationPixelFormat, destinationStride);
    }

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int adjustedHeight,
                               int adjustedWidth, int rowCount,
                               byte[] destination, int destinationOffset,
                               int destinationStride) {
        for (int i = 0; i < rowCount; i++) {
            int sourceRowOffset = sourceOffset + sourceLineSize * i;
            int destRowOffset = destinationOffset + destinationStride * i;
            int sourceIndex = sourceRowOffset;
            int destIndex = destRowOffset;

            // Four source bytes are consumed and one destination byte is written per pixel.
            for (int j = 0; j < adjustedWidth; j++) {
                double c = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double m = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double y = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double k = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;

                // Each channel is kept as a clamped double in 0..255, so the only truncation is
                // the final cast.
                double r = MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - c) * (1.0D - k)));
                double g = MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - m) * (1.0D - k)));
                double b = MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - y) * (1.0D - k)));

                // Pure green (0, 255, 0) gives 0.7152 * 255 = 182.38, stored as 182. Because the
                // weights sum to 1, the result stays within 0..255.
                destination[destIndex++] = (byte) (0.2126D * r + 0.7152D * g + 0.0722D * b);
            }
        }
    }
}
