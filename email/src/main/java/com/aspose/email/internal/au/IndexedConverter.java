/*
 * Serves as the base for converters that write palette indices into packed destination bytes. The
 * constructor derives the packing constants once, and each call is handed to convertIndexedLine
 * together with the bit shift of the first output pixel.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.internal.tiling.ColorPalette;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.system.exceptions.ArgumentNullException;

abstract class IndexedConverter extends PixelConverter {
    protected final int firstBitShift;
    protected final ColorPalette destPalette;
    protected final int indexMask;
    protected final int fallbackIndex;
    protected final int srcBytesPerPixel;
    protected final int pixelsPerByte;
    protected final int srcPixelsPerRow;

    protected IndexedConverter(int width, int height, int srcLineSize, ImageDataKind srcFormat, FrameRectangle rect, ImageDataKind destFormat, int destLineSize, ColorPalette colorPalette, int fallbackIndex) {
        super(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
        if (destBitCount <= 8 && colorPalette == null) {
           throw new ArgumentNullException("destinationPalette");
        }

        this.destPalette = colorPalette;
        // For a 4-bit destination: indexMask is 15, pixelsPerByte 2 and firstBitShift 4. With a
        // 32-bit source, srcPixelsPerRow is 8 and srcBytesPerPixel is 4.
        this.indexMask = (int) BitUtils.pow((double) 2, destBitCount) - 1;
        this.fallbackIndex = fallbackIndex;
        pixelsPerByte = 8 / destBitCount;
        srcPixelsPerRow = srcBitCount / destBitCount;
        srcBytesPerPixel = srcBitCount / 8;
        firstBitShift = 8 - destBitCount;
    }

    @Override
    protected void convertLine(byte[] data, int srcByteOffset, int srcBitOffset, int dstWidth, int dstHeight, byte[] dstData, int dstOffset, int bytesPerLine) {
        // Bit shift of the first destination pixel inside its byte.
        final int shiftBits = (pixelsPerByte - srcBitOffset / srcBitCount % pixelsPerByte - 1) * destBitCount;
        // Example: 4-bit output starting at source bit 96 of a 32-bit source is column 3, which is
        // position 1 within its byte. The shift is therefore 0, and the first index lands in the
        // low half.
        convertIndexedLine(data, srcByteOffset, srcBitOffset, dstWidth, dstHeight, dstData, dstOffset, bytesPerLine, shiftBits);
    }

    /**
     * Receives the convertLine arguments plus the starting shift, which the packing subclass
     * applies to the first pixel of each row.
     */
    protected abstract void convertIndexedLine(byte[] data, int srcByteOffset, int srcBitOffset, int dstWidth, int dstHeight, byte[] dstData, int dstOffset, int bytesPerLine, int startShiftBits );
}
