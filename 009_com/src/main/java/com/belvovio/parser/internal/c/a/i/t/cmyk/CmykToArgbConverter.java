/*
 * Converts a rectangular block of CMYK pixels, four source bytes each, into four-byte output
 * pixels whose last byte is always 0xFF. PixelConverter.convert finds the block and calls
 * convertPixels, which starts each row at sourceOffset plus row times lineSize and each output row
 * at row times destinationStride.
 */
package com.belvovio.parser.internal.c.a.i.t.cmyk;

import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class CmykToArgbConverter extends PixelConverter {
    public CmykToArgbConverter(int width, int height, int lineSize, ColorModel2 sourceFormat, Rectangle2 bounds, ColorModel2 destinationFormat, int destinationLineSize) {
        super(width, height, lineSize, sourceFormat, bounds.copy(), destinationFormat, destinationLineSize);
    }

    @Override
    protected void convertPixels(byte[] source, int sourceOffset, int startBit, int columns, int rows, byte[] destination, int destinationOffset, int destinationStride) {
        this.sourceFormat.getChannelCount();

        for (int row = 0; row < rows; ++row) {
            int rowStart = sourceOffset + this.lineSize * row;
            int outIndex = row * destinationStride + destinationOffset;
            // Pixels are read back to back, so any row padding is skipped only through rowStart.
            int index = rowStart;

            for (int column = 0; column < columns; ++column) {
                // 1 - byte/255 is undone later by (1 - channel), so each output byte is a source
                // byte scaled by the fourth byte.
                double cyan = 1.0D - (double) (source[index++] & 255) / 255.0D;
                double magenta = 1.0D - (double) (source[index++] & 255) / 255.0D;
                double yellow = 1.0D - (double) (source[index++] & 255) / 255.0D;
                double black = 1.0D - (double) (source[index++] & 255) / 255.0D;
                // The first output byte uses the third source byte: bytes 200, 100, 50, 255 give
                // 255 * (50/255) * (255/255) = 50, clamped to 0..255 and truncated.
                destination[outIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - yellow) * (1.0D - black)));
                destination[outIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - magenta) * (1.0D - black)));
                destination[outIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - cyan) * (1.0D - black)));
                // -1 is the byte 0xFF.
                destination[outIndex++] = -1;
            }
        }

    }
}
