/*
 * Walks the source rectangle row by row, reading each pixel's bytes as values scaled to 0..1 and
 * writing one byte per destination channel into the destination row that starts at destByteIndex
 * plus the row index times destRowSize.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.palette.SubStream;

public class NormalizedChannelConverter extends PixelConverter {
    public NormalizedChannelConverter(
            int srcTop, int srcLineSize, int srcLastByte,
            PixelFormat srcFormat, Rectangle2 srcRect, PixelFormat destFormat, int destTop,
            SubStream sourceSubStream, SubStream destSubStream) {
        super(srcTop, srcLineSize, srcLastByte, srcFormat, srcRect.copy(), destFormat, destTop);
    }

    @Override
    protected void convertRows(byte[] srcBits, int srcByteIndex, int srcBitIndex, int width, int height, byte[] destBits,
                               int destByteIndex, int destRowSize) {
        // Channel counts come from each format's bytes per pixel, so the per-pixel strides on the
        // two sides can differ, e.g. 4 bytes read and 3 bytes written for every pixel.
        int inputChannels = srcFormat.getBytesPerPixel();
        int outputChannels = destFormat.getBytesPerPixel();
        for (int y = 0; y < height; y++) {
            int i = srcByteIndex + srcLineSize * y;
            int arrayPos = y * destRowSize + destByteIndex;
            // Both buffers are allocated once per row and reused for every pixel in that row.
            double[] inValues = new double[inputChannels];
            double[] outValues = new double[outputChannels];
            for (int x = 0; x < width; x++) {
                int pos = i + x * inputChannels;

                for (int b = 0; b < inputChannels; b++) {
                    // Masking with 0xff keeps bytes 128..255 positive before scaling, so 255 maps
                    // to 1.0 and 0 to 0.0.
                    inValues[b] = (srcBits[pos++] & 0xff) / 255.0;
                }

                // The output values are never computed, so zeros are written.
                for (int b = 0; b < outputChannels; b++) {
                    destBits[arrayPos++] = (byte)(outValues[b] * 255.0);
                }
            }
        }
    }
}
