/*
 * Turns rows of four-byte CMYK pixels into two-byte gray plus alpha pixels. For each pixel it
 * first derives red, green and blue as the C, M or Y byte times the K byte over 255. It then mixes
 * them with the Rec. 709 luma weights and writes the result, followed by an opaque alpha of 255.
 * Rows are located from the row index using the inherited sourceLineSize and the given
 * destinationStride.
 */
package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.common.platform.ms.System.MathHelper;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public class CmykToGrayAlphaConverter extends PixelConverter {
    public CmykToGrayAlphaConverter(int unadjustedWidth, int sourcePixelType, int sourceStride,
                                    PixelFormat sourcePixelFormat, Rectangle2 adjustedSize,
                                    PixelFormat destinationPixelFormat, int destinationStride) {
        super(unadjustedWidth, sourcePixelType, sourceStride, sourcePixelFormat, adjustedSize.copy(),
                destinationPixelFormat, destinationStride);
    }

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int adjustedHeight,
                               int adjustedWidth, int rowCount, byte[] destination,
                               int destinationOffset, int destinationStride) {
        for (int i = 0; i < rowCount; i++) {
            int sourceRowOffset = sourceOffset + sourceLineSize * i;
            int destRowOffset = destinationOffset + destinationStride * i;
            int sourcePixelOffset = sourceRowOffset;
            int destPixelOffset = destRowOffset;

            // Each pixel consumes four source bytes and produces two destination bytes.
            for (int pixel = 0; pixel < adjustedWidth; pixel++) {
                double c = 1.0D - (source[sourcePixelOffset++] & 0xFF) / 255.0D;
                double m = 1.0D - (source[sourcePixelOffset++] & 0xFF) / 255.0D;
                double y = 1.0D - (source[sourcePixelOffset++] & 0xFF) / 255.0D;
                double k = 1.0D - (source[sourcePixelOffset++] & 0xFF) / 255.0D;

                // The channels stay as clamped doubles in 0..255, so rounding happens only once,
                // when the weighted sum is cast.
                double r = MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - c) * (1.0D - k)));
                double g = MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - m) * (1.0D - k)));
                double b = MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - y) * (1.0D - k)));

                // The weights sum to 1, so white gives 255. Pure red (255, 0, 0) gives 0.2126 *
                // 255 = 54.21, truncated to 54.
                destination[destPixelOffset++] = (byte) (0.2126D * r + 0.7152D * g + 0.0722D * b);
                destination[destPixelOffset++] = (byte) 0xFF;
            }
        }
    }
}
