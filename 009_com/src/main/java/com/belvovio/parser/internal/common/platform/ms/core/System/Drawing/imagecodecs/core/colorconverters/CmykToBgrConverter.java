/*
 * Turns rows of four-byte CMYK pixels into three-byte pixels ordered blue, green, red.
 * PixelConverter supplies the inherited sourceLineSize and calls convertRows with both buffers and
 * a row count. The source moves forward sourceLineSize bytes per row and the destination moves
 * forward destinationStride bytes. Each output channel is its matching C, M or Y byte times the K
 * byte divided by 255, truncated.
 */
package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.common.platform.ms.System.MathHelper;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public class CmykToBgrConverter extends PixelConverter {
    public CmykToBgrConverter(int unadjustedWidth, int sourcePixelType, int sourceStride,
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
        int sourceRowOffset = sourceOffset;

        for (int i = 0; i < rowCount; i++) {
            int destRowOffset = destinationOffset + destinationStride * i;
            int sourceIndex = sourceRowOffset;
            int destIndex = destRowOffset;

            // Each pixel reads four bytes and writes three. Each read stores one minus byte/255,
            // so every (1 - x) factor below is just the raw byte over 255.
            for (int j = 0; j < adjustedWidth; j++) {
                // Чтение CMYK компонентов
                double c = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double m = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double y = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double k = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;

                // Запись в BGR (обратный порядок)
                destination[destIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - y) * (1.0D - k))); // Blue
                // Green uses the M byte: with M byte 200 and K byte 128, 255 * (200/255) *
                // (128/255) = 100.39, which truncates to 100.
                destination[destIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - m) * (1.0D - k))); // Green
                destination[destIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - c) * (1.0D - k))); // Red
            }

            // Advancing by sourceLineSize rather than by the bytes just read skips any padding at
            // the end of a source row.
            sourceRowOffset += sourceLineSize;
        }
    }
}
