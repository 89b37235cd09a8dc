/*
 * Converts four-byte CMYK pixels into three-byte pixels, with the first three channels written in
 * reverse order and no alpha byte. The source row start moves forward by lineSize after each row,
 * while each output row starts at row times destinationStride. PixelConverter.convert supplies the
 * block's offsets and the destination stride.
 */
package com.belvovio.parser.internal.c.a.i.t.cmyk;

import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class CmykToRgbConverter extends PixelConverter {
    public CmykToRgbConverter(int width, int height, int lineSize, ColorModel2 sourceFormat, Rectangle2 bounds, ColorModel2 destinationFormat, int destinationLineSize) {
        super(width, height, lineSize, sourceFormat, bounds.copy(), destinationFormat, destinationLineSize);
    }

    @Override
    protected void convertPixels(byte[] source, int sourceOffset, int startBit, int columns, int rows, byte[] destination, int destinationOffset, int destinationStride) {
        // Held across the rows and moved by lineSize after each row, which gives the same start as
        // sourceOffset + row * lineSize.
        int rowStart = sourceOffset;

        for (int row = 0; row < rows; ++row) {
            int outIndex = row * destinationStride + destinationOffset;
            int index = rowStart;

            for (int column = 0; column < columns; ++column) {
                double cyan = 1.0D - (double) (source[index++] & 255) / 255.0D;
                double magenta = 1.0D - (double) (source[index++] & 255) / 255.0D;
                double yellow = 1.0D - (double) (source[index++] & 255) / 255.0D;
                double black = 1.0D - (double) (source[index++] & 255) / 255.0D;
                // The reversed order: bytes 10, 20, 30, 255 produce 30, 20, 10.
                destination[outIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - yellow) * (1.0D - black)));
                destination[outIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - magenta) * (1.0D - black)));
                destination[outIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - cyan) * (1.0D - black)));
            }

            rowStart += this.lineSize;
        }

    }
}
