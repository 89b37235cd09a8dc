/*
 * Converts four-byte CMYK pixels into two-byte packed pixels. Three channels are computed as the
 * other CMYK converters do, each reduced to five bits and packed into a 16-bit value, with the low
 * byte written first. The destination stride from PixelConverter.getDestinationLength separates
 * the output rows.
 */
package com.belvovio.parser.internal.c.a.i.t.cmyk;

import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class CmykToRgb16Converter extends PixelConverter {
    public CmykToRgb16Converter(int width, int height, int lineSize, ColorModel2 sourceFormat, Rectangle2 bounds, ColorModel2 destinationFormat, int destinationLineSize) {
        super(width, height, lineSize, sourceFormat, bounds.copy(), destinationFormat, destinationLineSize);
    }

    @Override
    protected void convertPixels(byte[] source, int sourceOffset, int startBit, int columns, int rows, byte[] destination, int destinationOffset, int destinationStride) {
        for (int row = 0; row < rows; ++row) {
            int rowStart = sourceOffset + this.lineSize * row;
            int outIndex = destinationOffset + row * destinationStride;

            for (int column = 0; column < columns; ++column) {
                // The source step is fixed at four bytes, whatever the source format reports.
                int index = column * 4 + rowStart;
                double cyan = 1.0D - (double) (source[index++] & 255) / 255.0D;
                double magenta = 1.0D - (double) (source[index++] & 255) / 255.0D;
                double yellow = 1.0D - (double) (source[index++] & 255) / 255.0D;
                // No increment is needed here, since index is recomputed from the column.
                double black = 1.0D - (double) (source[index] & 255) / 255.0D;
                byte red = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - cyan) * (1.0D - black)));
                byte green = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - magenta) * (1.0D - black)));
                byte blue = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - yellow) * (1.0D - black)));
                // 5 bits per channel (255 / 31), blue in the low bits and red in the high bits
                int packed = 31 & (int) ((double) (blue & 255) / 8.225806451612904D + 0.5D) | (31 & (int) ((double) (green & 255) / 8.225806451612904D + 0.5D)) << 5 | (31 & (int) ((double) (red & 255) / 8.225806451612904D + 0.5D)) << 10;
                // Little-endian: 0x7E00 is written as 0x00 then 0x7E.
                destination[outIndex++] = (byte) (packed & 255);
                destination[outIndex++] = (byte) ((packed & '\uff00') >> 8);
            }
        }

    }
}
