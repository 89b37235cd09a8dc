/*
 * Turns grey bytes into two-byte pixels holding three 5-bit fields at bits 0, 5 and 10, written
 * low byte first. All three fields get the same rounded, scaled value from one source byte. For
 * pixel x that byte is read at the row start plus 2x.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public class Gray8To16Converter extends PixelConverter {
    public Gray8To16Converter(int sourceWidth, int sourceHeight, int sourceXOffset, PixelFormat sourceFormat,
                              Rectangle2 destinationRectangle, PixelFormat destinationFormat, int destinationXOffset) {
        super(sourceWidth, sourceHeight, sourceXOffset, sourceFormat, destinationRectangle.copy(), destinationFormat, destinationXOffset);
    }

    @Override
    protected void convertRows(byte[] sourceBuffer, int sourceOffset, int sourceWorkingXOffset, int width, int height,
                               byte[] destinationBuffer, int destinationOffset, int destinationWorkingXOffset) {
        for (int y = 0; y < height; y++) {
            int sin = sourceOffset + sourceLineSize * y;
            int s = y * destinationWorkingXOffset + destinationOffset;

            for (int x = 0; x < width; x++) {
                // The source index advances by two per pixel, so a row of width pixels spans 2 *
                // width source bytes.
                byte v = (byte) (sourceBuffer[sin + x * 2] & 0xFF);

                // The unsigned value is divided, rounded by adding 0.5 before truncation, and
                // masked to 5 bits; 255 gives about 31.0 and then 31, and 128 gives about 15.56
                // and then 16.
                int b5 = (0x1F & ((int) (((v & 0xFF) / 8.225806451612904) + 0.5)));
                int g6 = (0x1F & ((int) (((v & 0xFF) / 8.225806451612904) + 0.5)));
                int r5 = (0x1F & ((int) (((v & 0xFF) / 8.225806451612904) + 0.5)));
                // For an input of 255 the fields combine as 31 | 31 << 5 | 31 << 10 = 0x7FFF, so
                // bit 15 is always 0.
                int filtered = b5 | (g6 << 5) | (r5 << 10);

                // Low byte first: 0x7FFF is stored as FF then 7F.
                destinationBuffer[s++] = (byte) (filtered & 0xFF);
                destinationBuffer[s++] = (byte) ((filtered & 0xFF00) >> 8);
            }
        }
    }
}
