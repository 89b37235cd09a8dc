/*
 * Turns rows of 16-bit 555 pixels into packed palette indices. Each pixel is read little-endian
 * and its three 5-bit channels are widened to an opaque ARGB value. The palette's nearest index is
 * then ORed into currentByte from startBitPos downward, and the byte is written when full or at
 * the row end.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.Rectangle2;

class Rgb555IndexedWriter extends IndexedConverterBase
{
    private byte currentByte;

    public Rgb555IndexedWriter(int i, int i1, int i2, PixelFormat pixelFormat, Rectangle2 rectangle2, PixelFormat pixelFormat1, int i3, Palette palette, int i4)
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
                // The low byte comes first: bits 10-14 are red, 5-9 green and 0-4 blue, so 0x7FFF
                // widens to 255, 255, 255.
                int color = srcBuffer[srcIndex] & 0xFF | (srcBuffer[srcIndex + 1] & 0xFF) << 8;
                // Expand the 5-bit channels to 8 bits and build an opaque ARGB value
                color = 0xFF000000
                        | (int)(255.0 / 31.0 * ((color & 0x7C00) >> 10) + 0.5) << 16
                        | (int)(255.0 / 31.0 * ((color & 0x3E0) >> 5) + 0.5) << 8
                        | (int)(255.0 / 31.0 * (color & 0x1F) + 0.5);
                // The + 0.5 rounds to nearest: a channel of 16 gives 255 / 31 * 16 = 131.6, plus
                // 0.5, truncated to 132.
                int paletteIndex = palette.getNearestIndex(color);
                if (paletteIndex > indexMask)
                {
                    paletteIndex = bitsPerPixelOut;
                }

                currentByte = (byte)(currentByte | paletteIndex << bitPos);
                // Flushes on underflow of the bit position or at the last pixel, so no byte is
                // shared between rows and currentByte is 0 when the next row starts.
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
