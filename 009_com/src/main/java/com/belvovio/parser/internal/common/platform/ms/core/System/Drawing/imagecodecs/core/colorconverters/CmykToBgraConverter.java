/*
 * Turns rows of four-byte CMYK pixels into four-byte blue, green, red, alpha pixels.
 * PixelConverter supplies sourceLineSize and calls convertRows with both buffers and a row count.
 * Each row's start is found from the row index: rows are sourceLineSize bytes apart in the source
 * and destinationStride bytes apart in the destination. Each colour byte is its C, M or Y byte
 * times the K byte over 255, truncated, and alpha is fixed at 255.
 */
package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.common.platform.ms.System.MathHelper;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public class CmykToBgraConverter extends PixelConverter {
    public CmykToBgraConverter(int unadjustedWidth, int sourcePixelType, int sourceStride,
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
        destinationPixelFormat.getChannelCount();

        for (int i = 0; i < rowCount; i++) {
            // Row starts come from the row index, so padding at the end of a source or destination
            // row is never read or written.
            int sourceRowOffset = sourceOffset + sourceLineSize * i;
            int destRowOffset = destinationOffset + destinationStride * i;
            int sourceIndex = sourceRowOffset;
            int destIndex = destRowOffset;

            for (int j = 0; j < adjustedWidth; j++) {
                // Чтение CMYK компонентов
                double c = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double m = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double y = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double k = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;

                // Запись в BGRA (обратный порядок)
                destination[destIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - y) * (1.0D - k))); // Blue
                // A K byte of 0 makes every colour channel 0 whatever C, M and Y hold, because the
                // K factor multiplies each. A K byte of 255 leaves the other byte unchanged.
                destination[destIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - m) * (1.0D - k))); // Green
                destination[destIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - c) * (1.0D - k))); // Red
                // The input carries no transparency, so every pixel is written opaque.
                destination[destIndex++] = (byte) 0xFF; // Alpha
            }
        }
    }
}
