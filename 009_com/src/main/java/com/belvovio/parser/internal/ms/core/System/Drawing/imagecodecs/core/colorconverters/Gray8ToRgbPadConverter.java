/*
 * Expands each 8-bit grey byte into a four-byte destination pixel: three copies of the value and a
 * fourth byte left unwritten. Rows are addressed with sourceLineSize and
 * destinationWorkingXOffset.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public class Gray8ToRgbPadConverter extends PixelConverter {
    public Gray8ToRgbPadConverter(int sourceWidth, int sourceHeight, int sourceXOffset, PixelFormat sourceFormat,
                                  Rectangle2 destinationRectangle, PixelFormat destinationFormat, int destinationXOffset) {
        super(sourceWidth, sourceHeight, sourceXOffset, sourceFormat, destinationRectangle.copy(), destinationFormat, destinationXOffset);
    }

    @Override
    protected void convertRows(byte[] sourceBuffer, int sourceOffset, int sourceWorkingXOffset, int width, int height,
                               byte[] destinationBuffer, int destinationOffset, int destinationWorkingXOffset) {
        for (int y = 0; y < height; y++) {
            int sin = sourceOffset + sourceLineSize * y;
            int d = y * destinationWorkingXOffset + destinationOffset;
            for (int x = 0; x < width; x++) {
                // One source byte per pixel, found at sin + x.
                byte b = sourceBuffer[x + sin];
                destinationBuffer[d++] = b;
                destinationBuffer[d++] = b;
                destinationBuffer[d++] = b;
                // The fourth byte is skipped rather than written, so it keeps whatever the
                // destination buffer already held; the pixel stride is 4 bytes.
                d++;
            }
        }
    }
}
