/*
 * Turns rows of four-byte CMYK pixels into two-byte RGB555 pixels. Each pixel's red, green and
 * blue are the C, M or Y byte times the K byte over 255. Each channel is then reduced to five
 * bits, and the three are packed into one 16-bit value written low byte first. Rows are located
 * from the row index with the inherited sourceLineSize and the given destinationStride.
 */
package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.common.platform.ms.System.MathHelper;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public class CmykToRgb555Converter extends PixelConverter {
    public CmykToRgb555Converter(int unadjustedWidth, int sourcePixelType, int sourceStride,
                                 PixelFormat sourcePixelFormat, Rectangle2 adjustedSize,
                                 PixelFormat destinationPixelFormat,
                                 int destinationStride) {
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
            int destIndex = destRowOffset;

            for (int j = 0; j < adjustedWidth; j++) {
                // The source index is recomputed from the pixel number at four bytes per pixel, so
                // the K read below does not need to advance it.
                int sourceIndex = sourceRowOffset + j * 4;

                // Чтение CMYK компонентов
                double c = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double m = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double y = 1.0D - (source[sourceIndex++] & 0xFF) / 255.0D;
                double k = 1.0D - (source[sourceIndex] & 0xFF) / 255.0D;

                // Вычисление RGB компонентов
                byte r = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - c) * (1.0D - k)));
                byte g = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - m) * (1.0D - k)));
                // The channels are held as signed bytes here; the & 0xFF below turns them back
                // into 0..255.
                byte b = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - y) * (1.0D - k)));

                // Преобразование в RGB555 (5 бит на канал)
                int blue = 0x1F & (int) ((b & 0xFF) / 8.225806451612904D + 0.5D);
                // 8.225806451612904 is 255/31. Dividing by it and adding 0.5 before truncation
                // rounds to the nearest five-bit level: 255 gives 31, and 128 gives 15.56 + 0.5,
                // truncated to 16.
                int green = (0x1F & (int) ((g & 0xFF) / 8.225806451612904D + 0.5D)) << 5;
                int red = (0x1F & (int) ((r & 0xFF) / 8.225806451612904D + 0.5D)) << 10;
                // Blue fills bits 0 to 4, green bits 5 to 9 and red bits 10 to 14; bit 15 stays 0.
                int rgb555 = blue | green | red;

                // Запись в буфер назначения (little-endian)
                destination[destIndex++] = (byte) (rgb555 & 0xFF);
                destination[destIndex++] = (byte) ((rgb555 & 0xFF00) >> 8);
            }
        }
    }
}
