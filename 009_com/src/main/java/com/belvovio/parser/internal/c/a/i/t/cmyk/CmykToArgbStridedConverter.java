/*
 * Converts a block of CMYK pixels into four-byte output pixels ending in 0xFF, keeping the source
 * channel order. The source pixel step comes from the source format's channel count, so source
 * pixels may hold more than four bytes. It is run through PixelConverter.convert, which supplies
 * the offsets and the destination stride.
 */
package com.belvovio.parser.internal.c.a.i.t.cmyk;

import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class CmykToArgbStridedConverter extends PixelConverter {
    public CmykToArgbStridedConverter(int width, int height, int lineSize, ColorModel2 sourceFormat, Rectangle2 bounds, ColorModel2 destinationFormat, int destinationLineSize) {
        super(width, height, lineSize, sourceFormat, bounds.copy(), destinationFormat, destinationLineSize);
    }

    @Override
    protected void convertPixels(byte[] source, int sourceOffset, int startBit, int columns, int rows, byte[] destination, int destinationOffset, int destinationStride) {
        for (int row = 0; row < rows; ++row) {
            int rowStart = sourceOffset + this.lineSize * row;
            int outIndex = row * destinationStride + destinationOffset;

            for (int column = 0; column < columns; ++column) {
                // Recomputed per pixel: with five channels, column 2 starts 10 bytes into the row,
                // and only the first four bytes are read.
                int index = column * this.sourceFormat.getChannelCount() + rowStart;
                double cyan = 1.0D - (double) (source[index++] & 255) / 255.0D;
                double magenta = 1.0D - (double) (source[index++] & 255) / 255.0D;
                double yellow = 1.0D - (double) (source[index++] & 255) / 255.0D;
                double black = 1.0D - (double) (source[index++] & 255) / 255.0D;
                // Unlike CmykToArgbConverter, the first output byte comes from the first source
                // byte, e.g. bytes 128, 0, 0, 255 give 128.
                destination[outIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - cyan) * (1.0D - black)));
                destination[outIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - magenta) * (1.0D - black)));
                destination[outIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - yellow) * (1.0D - black)));
                // The fourth output byte is always 0xFF.
                destination[outIndex++] = -1;
            }
        }

    }
}
