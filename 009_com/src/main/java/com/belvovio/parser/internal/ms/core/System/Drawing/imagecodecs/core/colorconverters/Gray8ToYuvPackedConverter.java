/*
 * Writes a three-byte group for every byte of the whole source array: the byte itself followed by
 * 0x80 twice.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public class Gray8ToYuvPackedConverter extends PixelConverter {
    public Gray8ToYuvPackedConverter(int sourceWidth, int sourceHeight, int sourceXOffset, PixelFormat sourceFormat,
                                     Rectangle2 destinationRectangle, PixelFormat destinationFormat, int destinationXOffset) {
        super(sourceWidth, sourceHeight, sourceXOffset, sourceFormat, destinationRectangle.copy(), destinationFormat, destinationXOffset);
    }

    @Override
    protected void convertRows(byte[] sourceBuffer, int sourceOffset, int sourceWorkingXOffset, int width, int height,
                               byte[] destinationBuffer, int destinationOffset, int destinationWorkingXOffset) {
        int d = 0;
        // The walk covers the full source array from index 0 and ignores the offset and dimension
        // arguments. A 4-byte source produces 12 destination bytes, so the destination must be at
        // least three times the source length.
        for (int s = 0; s < sourceBuffer.length; s++) {
            destinationBuffer[d++] = sourceBuffer[s];
            destinationBuffer[d++] = (byte) 0x80;
            destinationBuffer[d++] = (byte) 0x80;
        }
    }
}
