/*
 * Turns rows of CMYK pixels into four-byte red, green, blue, alpha pixels, with alpha fixed at
 * 255. Rows are located from the row index, sourceLineSize bytes apart in the source and
 * destinationStride bytes apart in the destination. Each colour byte is its C, M or Y byte times
 * the K byte over 255, truncated.
 */
package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.common.platform.ms.System.MathHelper;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public class CmykToRgbaConverter extends PixelConverter {
    public CmykToRgbaConverter(int unadjustedWidth, int sourcePixelType, int sourceStride,
                               PixelFormat sourcePixelFormat,
                               Rectangle2 adjustedSize,
                               PixelFormat destinationPixelFormat,
                               int destinationStride) {
        super(unadjustedWidth, sourcePixelType, sourceStride, sourcePixelFormat,
                adjustedSize.copy(), destinationPixelFormat, destinationStride);
    }

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int adjustedHeight,
                               int adjustedWidth, int rowCount, byte[] destination,
                               int destinationOffset, int destinationStride) {
        for (int i = 0; i < rowCount; i++) {
            int sourceRowOffset = sourceOffset + sourceLineSize * i;
            int destRowOffset = destinationOffset + destinationStride * i;
            // Only the destination index runs through the row; the source index is set afresh for
            // each pixel below.
            int destIndex = destRowOffset;

            for (int j = 0; j < adjustedWidth; j++) {
                int sourceIndex = sourceRowOffset + j * destinationPixelFormat.getChannelCount();

                // Чтение CMYK компонентов
                double c = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double m = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double y = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double k = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;

                // Запись в RGB + Alpha
                destination[destIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - c) * (1.0D - k))); // Red
                // With C, M, Y and K bytes all 255, every colour channel is 255, giving white.
                // Lowering K to 128 gives 128 in each channel.
                destination[destIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - m) * (1.0D - k))); // Green
                destination[destIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - y) * (1.0D - k))); // Blue
                // Every pixel is opaque, since the CMYK input carries no alpha.
                destination[destIndex++] = (byte) 0xFF; // Alpha
            }
        }
    }
}
