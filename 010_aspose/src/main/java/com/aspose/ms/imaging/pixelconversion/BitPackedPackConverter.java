/*
 * Remaps bit-packed pixels into bytes that each gather the pixels of ratio = srcLineSizeAddition /
 * destBitsPerPixel source bytes. The inherited constructor builds a single 256-entry table whose
 * entries carry one source byte's remapped pixels in their top 8 / ratio bits. convertRows shifts
 * each entry into its slot, ORs it into colorBuffer and writes the byte once ratio entries are in,
 * so a row split across calls must be fed in order.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.slides.escher.ColorPalette;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;

class BitPackedPackConverter extends BitPackedRemapConverter {
    private byte colorBuffer;

    public BitPackedPackConverter(int srcLineSizeAddition, int srcLineSizeSub, int destLineSize, Palette sourcePalette, PixelFormat srcFormat, Rectangle2 bounds, int destBitsPerPixel, Palette destinationPalette, PixelFormat destFormat, int fallbackMode, ColorPalette fallbackPalette, int oversizedColorIndex) {
        super(srcLineSizeAddition, srcLineSizeSub, destLineSize, sourcePalette, srcFormat, bounds.copy(), destBitsPerPixel, destinationPalette, destFormat, fallbackMode, fallbackPalette, oversizedColorIndex);
    }

    @Override
    protected void convertRows(byte[] src, int srcSub, int srcPixelOffset, int width, int height, byte[] dest, int destSub, int destLineAddition) {
        int lastBytePos = (srcPixelOffset + width * srcLineSizeAddition - 1) / 8;
        int startBytePos = srcPixelOffset / 8;
        int length = lastBytePos - startBytePos + 1;
        // Slot of the first source byte within its destination byte: the bit offset modulo the
        // bits of ratio source bytes, in whole bytes. Example with 4-bit source and 1-bit
        // destination (ratio 4): offset 12 gives 12 % 32 / 8 = 1.
        int destLengthNeeded = srcPixelOffset % (srcLineSizeAddition / destBitsPerPixel * 8) / 8;
        // Set to 1 when the last source byte read is the last byte of a full bounds row, allowing
        // the final partial byte to be flushed.
        int destLength = (lastBytePos == (bounds.getWidth() * srcLineSizeAddition - 1) / 8) ? 1 : 0;
        for (int i = 0; i < height; i++) {
            int indexSrc = srcSub + srcLineSizeSub * i;
            int indexDest = destSub + destLineAddition * i;
            int counter = destLengthNeeded;
            for (int k = 0; k < length; k++) {
                byte jump = src[indexSrc++];
                int newColor = table[jump & 0xFF] & 0xFF;
                // Moves the entry's top bits down by 8 / ratio bits per slot; with ratio 4,
                // counter 0 to 3 shifts by 0, 2, 4 and 6, filling bits 7-6 down to bits 1-0.
                byte value = (byte) (newColor >> ((8 / (srcLineSizeAddition / destBitsPerPixel)) * counter));
                // colorBuffer is a field, so a partial byte left unflushed is still held when the
                // next call starts.
                colorBuffer |= value;
                counter++;
                if (counter == (srcLineSizeAddition / destBitsPerPixel)) {
                    counter = 0;
                    dest[indexDest++] = colorBuffer;
                    colorBuffer = 0;
                }
            }

            // Flush a partially filled byte at the end of the image row, or of any row but the
            // last, whose byte may go on in the next call.
            if ((destLength != 0 || i < height - 1) && (counter > 0)) {
                dest[indexDest] = colorBuffer;
                colorBuffer = 0;
            }
        }
    }
}
