/*
 * Walks pixels by channel count rather than by bit depth. It normalises each source channel to
 * 0..1 and writes one byte per destination channel.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;

public class GenericPixelConverter extends PixelConverter {

    public GenericPixelConverter(int width, int height, int srcLineSize, ImageDataKind srcFormat, FrameRectangle rect, ImageDataKind destFormat, int destLineSize, ByteStreamWrapper srcPccStream, ByteStreamWrapper destPccStream) {
        super(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] data, int srcByteOffset, int srcBitOffset, int width, int height, byte[] dstData, int dstOffset, int bytesPerLine) {
        // Each channel is read and written as one byte, so the pixel strides equal the channel
        // counts.
        final int srcDataLen = srcFormat.getChannelCount();
        final int destDataLen = destFormat.getChannelCount();
        for (int y = 0; y < height; y++) {
            int inputLineIndex = srcByteOffset + y * srcLineSize;
            int outputIndex = dstOffset + y * bytesPerLine;
            double destValue;
            // The value buffers are allocated once per row and reused for every pixel in it.
            double[] srcValues = new double[srcDataLen];
            double[] destValues = new double[destDataLen];
            for (int x = 0; x < width; x++)
            {
                int pixelIndex = x * srcDataLen + inputLineIndex;
                for (int i = 0; i < srcDataLen; i++)
                {
                    srcValues[i] = (data[pixelIndex++] & 0xFF) / 255.0;
                }
                for (int j = 0; j < destDataLen; j++)
                {
                    // Destination values are scaled back by 255 and narrowed to a byte without
                    // rounding, so 0.999 becomes 254.
                    destValue = destValues[j] * 255.0;
                    dstData[outputIndex++] = (byte) destValue;
                }
            }
        }
    }
}
