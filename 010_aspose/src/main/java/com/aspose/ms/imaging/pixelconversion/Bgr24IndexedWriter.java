/*
 * Turns rows of 24-bit blue-green-red pixels into packed palette indices. Each pixel becomes an
 * opaque ARGB value and the palette picks its nearest entry. The indices are ORed into currentByte
 * from startBitPos downward and flushed to the destination when a byte fills or the row ends.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.Rectangle2;

class Bgr24IndexedWriter extends IndexedConverterBase
{
    /**
     * Holds the destination byte being assembled; it is reset to 0 after every write, so each byte
     * starts empty.
     */
    private byte currentByte;

    public Bgr24IndexedWriter(int i, int i1, int i2, PixelFormat pixelFormat, Rectangle2 rectangle2, PixelFormat pixelFormat1, int i3, Palette palette, int i4)
    {
        super(i, i1, i2, pixelFormat, rectangle2.copy(), pixelFormat1, i3, palette, i4);
    }

    @Override
    protected void packRow(byte[] srcBuffer, int srcRowBase, int srcPixelOffset, int packedWidth, int height, byte[] destBuffer, int destRowOffset, int destRowStride, int startBitPos)
    {
        for (int y = 0; y < height; ++y)
        {
            int srcRow = srcRowBase + srcLineSize * y;
            int destOffset = destRowOffset + destRowStride * y;
            int bitPos = startBitPos;

            for (int x = 0; x < packedWidth; ++x)
            {
                int srcIndex = srcRow + rowByteStride * x;
                int blue = srcBuffer[srcIndex++];
                int green = srcBuffer[srcIndex++];
                int red = srcBuffer[srcIndex++];
                int color = 0xFF000000 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF) << 0;
                int paletteIndex = palette.getNearestIndex(color);
                if (paletteIndex > indexMask)
                {
                    paletteIndex = bitsPerPixelOut;
                }

                currentByte = (byte)(currentByte | paletteIndex << bitPos);
                // Writes the byte when the next slot would fall below bit 0 or at the row's last
                // pixel, so a row never spills into the next row's bytes; with 4-bit indices
                // starting at bit 4, two pixels fill one byte.
                if ((bitPos -= destBitsPerPixel) < 0 || x + 1 == packedWidth)
                {
                    bitPos = unusedBits;
                    destBuffer[destOffset++] = currentByte;
                    currentByte = 0;
                }
            }
        }

    }
}
