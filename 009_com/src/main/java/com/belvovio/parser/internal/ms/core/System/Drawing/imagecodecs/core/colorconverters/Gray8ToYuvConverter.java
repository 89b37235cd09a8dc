/*
 * Reads every second byte of the whole source array and writes a three-byte group for each: that
 * byte followed by 0x80 twice.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public class Gray8ToYuvConverter extends PixelConverter {
    public Gray8ToYuvConverter(int sourceWidth, int sourceHeight, int sourceXOffset, PixelFormat sourceFormat,
                               Rectangle2 destinationRectangle, PixelFormat destinationFormat, int destinationXOffset) {
        super(sourceWidth, sourceHeight, sourceXOffset, sourceFormat, destinationRectangle.copy(), destinationFormat, destinationXOffset);
    }

    @Override
    protected void convertRows(byte[] sourceBuffer, int sourceOffset, int sourceWorkingXOffset, int width, int height,
                               byte[] destinationBuffer, int destinationOffset, int destinationWorkingXOffset) {
        int d = 0;
        // Both cursors start at 0, and the offset, width and height arguments are not consulted.
        // Because s steps by 2, a 5-byte source visits indices 0, 2 and 4, so the destination
        // needs 3 * ceil(length / 2) = 9 bytes.
        for (int s = 0; s < sourceBuffer.length; s += 2) {
            destinationBuffer[d] = sourceBuffer[s];
            destinationBuffer[d + 1] = (byte) 0x80;
            destinationBuffer[d + 2] = (byte) 0x80;
            d += 3;
        }
    }
}
