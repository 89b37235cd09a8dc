/*
 * Turns rows of four-byte CMYK pixels into three-byte red, green, blue pixels. Rows are located
 * from the row index, sourceLineSize bytes apart in the source and destinationStride bytes apart
 * in the destination. Each output byte is its C, M or Y byte times the K byte over 255, truncated,
 * so a K byte of 0 gives black.
 */
package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.common.platform.ms.System.MathHelper;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public class CmykToRgbConverter extends PixelConverter {
    public CmykToRgbConverter(int unadjustedWidth, int sourcePixelType, int sourceStride,
                              PixelFormat sourcePixelFormat, Rectangle2 adjustedSize,
                              PixelFormat destinationPixelFormat, int destinationStride) {
        super(unadjustedWidth, sourcePixelType, sourceStride, sourcePixelFormat, adjustedSize.copy(),
                destinationPixelFormat, destinationStride);
    }

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int adjustedHeight, int adjustedWidth,
                               int rowCount, byte[] destination, int destinationOffset,
                               int destinationStride) {
        destinationPixelFormat.getChannelCount();

        for (int i = 0; i < rowCount; i++) {
            int sourceRowOffset = sourceOffset + sourceLineSize * i;
            int destRowOffset = destinationOffset + destinationStride * i;
            int sourceIndex = sourceRowOffset;
            int destIndex = destRowOffset;

            // Four bytes are read and three written per pixel. Bytes after the last pixel of a row
            // are left untouched.
            for (int j = 0; j < adjustedWidth; j++) {
                // Чтение CMYK компонентов
                double c = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double m = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double y = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double k = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;

                // Запись в RGB
                destination[destIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - c) * (1.0D - k))); // Red
                // Unlike the BGR converter, the output keeps the source order: red from C first,
                // then green from M, then blue from Y. With M byte 255 and K byte 51, green is 255
                // * 1 * 0.2 = 51.
                destination[destIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - m) * (1.0D - k))); // Green
                destination[destIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - y) * (1.0D - k))); // Blue
            }
        }
    }
}
