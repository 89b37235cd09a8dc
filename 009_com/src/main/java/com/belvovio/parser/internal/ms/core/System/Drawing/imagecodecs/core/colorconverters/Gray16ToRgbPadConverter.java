/*
 * Writes three equal bytes per pixel, taking each from the first byte of a 16-bit grey sample.
 * Rows are located with sourceLineSize on the source side and destinationWorkingXOffset on the
 * destination side.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public class Gray16ToRgbPadConverter extends PixelConverter {
    public Gray16ToRgbPadConverter(int sourceWidth, int sourceHeight, int sourceXOffset, PixelFormat sourceFormat,
                                   Rectangle2 destinationRectangle, PixelFormat destinationFormat, int destinationXOffset) {
        super(sourceWidth, sourceHeight, sourceXOffset, sourceFormat, destinationRectangle.copy(), destinationFormat, destinationXOffset);
    }

    @Override
    protected void convertRows(byte[] sourceBuffer, int sourceOffset, int sourceWorkingXOffset, int width, int height,
                               byte[] destinationBuffer, int destinationOffset, int destinationWorkingXOffset) {
        for (int y = 0; y < height; y++) {
            int sin = sourceOffset + sourceLineSize * y;
            int d = y * destinationWorkingXOffset + destinationOffset;
            int s = sin;

            for (int x = 0; x < width; x++) {
                // The post-increment reads the first byte of the sample and the next line skips
                // the second, so the cursor moves two bytes per pixel.
                byte b = sourceBuffer[s++];
                s++;
                // Three consecutive bytes are written with no gap between pixels; a sample 20 FF
                // yields 20 20 20.
                destinationBuffer[d++] = b;
                destinationBuffer[d++] = b;
                destinationBuffer[d++] = b;
            }
        }
    }
}
