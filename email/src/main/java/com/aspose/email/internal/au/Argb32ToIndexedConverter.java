/*
 * Maps 32-bit pixels stored as blue, green, red and alpha bytes to palette indices. The indices
 * are packed into destination bytes using the shift and mask values that IndexedConverter derives.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.ColorPalette;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;

class Argb32ToIndexedConverter extends IndexedConverter {
    /**
     * Holds the byte being packed. As a field it keeps its bits from one pixel to the next, and it
     * is cleared each time it is written out.
     */
    private byte pendingByte;

    public Argb32ToIndexedConverter(int width, int height, int srcLineSize, ImageDataKind srcFormat, FrameRectangle rect, ImageDataKind destFormat, int destLineSize, ColorPalette colorPalette, int fallbackIndex) {
        super(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize, colorPalette, fallbackIndex);
    }

    @Override
    protected void convertIndexedLine(byte[] data, int srcByteOffset, int srcBitOffset, int dstWidth, int dstHeight, byte[] dstData, int dstOffset, int bytesPerLine, int startShiftBits) {
        for (int y = 0; y < dstHeight; y++)
        {
            int inputLineStart = srcByteOffset + y * this.srcLineSize;
            int outputIndex = dstOffset + y * bytesPerLine;
            int shiftBits = startShiftBits;
            for (int x = 0; x < dstWidth; x++)
            {
                int inputIndex = x * srcBytesPerPixel + inputLineStart;
                byte b = data[inputIndex++];
                byte g = data[inputIndex++];
                byte r = data[inputIndex++];
                byte a = data[inputIndex];
                // The four bytes are rebuilt into one ARGB int for the palette lookup; bytes 0x10,
                // 0x20, 0x30, 0xFF give 0xFF302010.
                int color = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
                int colorIndex = this.destPalette.getIndex(color);
                // A lookup above indexMask, such as 16 for a 4-bit destination, is replaced by the
                // fallback index.
                if (colorIndex > indexMask)
                {
                    colorIndex = this.fallbackIndex;
                }
                // Several palette indices are packed into one byte, highest bits first.
                pendingByte |= (byte) (colorIndex << shiftBits);
                shiftBits -= destBitCount;
                // The byte is flushed when no room is left or the row ends, and packing of the
                // next byte restarts at the high bits. A row of 3 pixels at 4 bits writes two
                // bytes, the last with its low half empty.
                if (shiftBits < 0 || x + 1 == dstWidth)
                {
                    shiftBits = this.firstBitShift;
                    dstData[outputIndex++] = pendingByte;
                    pendingByte = 0;
                }
            }
        }
    }
}
