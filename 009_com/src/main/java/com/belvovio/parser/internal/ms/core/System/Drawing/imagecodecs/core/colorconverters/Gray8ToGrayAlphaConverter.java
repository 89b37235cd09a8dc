/*
 * Writes one two-byte pixel for each byte in the whole source array: the grey value followed by
 * 0xFF.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

/**
 * Converts Gray8 to grey with alpha; all pixels are opaque.
 */
public class Gray8ToGrayAlphaConverter extends PixelConverter {
    public Gray8ToGrayAlphaConverter(int sourceWidth, int sourceHeight, int sourceXOffset, PixelFormat sourceFormat,
                                     Rectangle2 destinationRectangle, PixelFormat destinationFormat, int destinationXOffset) {
        super(sourceWidth, sourceHeight, sourceXOffset, sourceFormat, destinationRectangle.copy(), destinationFormat, destinationXOffset);
    }

    @Override
    protected void convertRows(byte[] sourceBuffer, int sourceOffset, int sourceWorkingXOffset, int width, int height,
                               byte[] destinationBuffer, int destinationOffset, int destinationWorkingXOffset) {
        // Both cursors start at index 0 and the whole source array is walked. The offset, width
        // and height arguments are not consulted, so the destination must hold at least 2 *
        // sourceBuffer.length bytes or an ArrayIndexOutOfBoundsException is thrown.
        int d = 0;
        for (int s = 0; s < sourceBuffer.length; s++) {
            destinationBuffer[d] = sourceBuffer[s];
            destinationBuffer[d + 1] = (byte) 0xFF;
            d += 2;
        }
    }
}
