/*
 * Converts four-byte CMYK pixels into three-byte pixels, keeping the source channel order and
 * writing no alpha byte. Each row starts at sourceOffset plus row times lineSize, and the pixels
 * are read back to back from there. PixelConverter.convert supplies the block's offsets and the
 * destination stride.
 */
package com.belvovio.parser.internal.c.a.i.t.cmyk;

import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class CmykToRgbAlignedConverter extends PixelConverter {
    public CmykToRgbAlignedConverter(int width, int height, int lineSize, ColorModel2 sourceFormat, Rectangle2 bounds, ColorModel2 destinationFormat, int destinationLineSize) {
        super(width, height, lineSize, sourceFormat, bounds.copy(), destinationFormat, destinationLineSize);
    }

    @Override
    protected void convertPixels(byte[] source, int sourceOffset, int startBit, int columns, int rows, byte[] destination, int destinationOffset, int destinationStride) {
        this.sourceFormat.getChannelCount();

        for (int row = 0; row < rows; ++row) {
            int rowStart = sourceOffset + this.lineSize * row;
            int outIndex = row * destinationStride + destinationOffset;
            // The index runs on four bytes per pixel, so the source pixels must be packed with no
            // gaps.
            int index = rowStart;

            for (int column = 0; column < columns; ++column) {
                double cyan = 1.0D - (double) (source[index++] & 255) / 255.0D;
                double magenta = 1.0D - (double) (source[index++] & 255) / 255.0D;
                double yellow = 1.0D - (double) (source[index++] & 255) / 255.0D;
                double black = 1.0D - (double) (source[index++] & 255) / 255.0D;
                // Output byte = source byte times fourth byte / 255, e.g. 200 and 128 give 255 *
                // (200/255) * (128/255) = 100.39, stored as 100.
                destination[outIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - cyan) * (1.0D - black)));
                destination[outIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - magenta) * (1.0D - black)));
                destination[outIndex++] = (byte) MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - yellow) * (1.0D - black)));
            }
        }

    }
}
