/*
 * Keeps the first byte of every two-byte sample in the whole source array, halving the data.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public class Sample16ToSample8Converter extends PixelConverter {
    public Sample16ToSample8Converter(int sourceWidth, int sourceHeight, int sourceXOffset, PixelFormat sourceFormat,
                                      Rectangle2 destinationRectangle, PixelFormat destinationFormat, int destinationXOffset) {
        super(sourceWidth, sourceHeight, sourceXOffset, sourceFormat, destinationRectangle.copy(), destinationFormat, destinationXOffset);
    }

    @Override
    protected void convertRows(byte[] sourceBuffer, int sourceOffset, int sourceWorkingXOffset, int width, int height,
                               byte[] destinationBuffer, int destinationOffset, int destinationWorkingXOffset) {
        int d = 0;
        // Both cursors start at 0, and the offset, width and height arguments are not consulted. A
        // 6-byte source fills destination indices 0 to 2, and a 5-byte source also yields 3 bytes,
        // the last taken from index 4.
        for (int s = 0; s < sourceBuffer.length; s += 2) {
            destinationBuffer[d++] = sourceBuffer[s];
        }
    }
}
