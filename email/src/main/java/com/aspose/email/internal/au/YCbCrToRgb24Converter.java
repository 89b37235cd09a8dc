/*
 * Converts pixels with four leading bytes into four output bytes: three computed channels followed
 * by the unchanged fourth input byte.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;

public class YCbCrToRgb24Converter extends PixelConverter {

    public YCbCrToRgb24Converter(int width, int height, int srcLineSize, ImageDataKind srcFormat, FrameRectangle rect, ImageDataKind destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] data, int srcByteOffset, int srcBitOffset, int width, int height, byte[] dstData, int dstOffset, int bytesPerLine) {
        for (int y = 0; y < height; y++)
        {
            int lineStartIndex = srcByteOffset + y * srcLineSize;
            int outputIndex = dstOffset + y * bytesPerLine;
            for (int x = 0; x < width; x++)
            {
                // Pixels advance by the source channel count, while four bytes are read and four
                // written per pixel.
                int inputIndex = x * srcFormat.getChannelCount() + lineStartIndex;
                final byte y1 = data[inputIndex++];
                final byte cb = data[inputIndex++];
                final byte cr = data[inputIndex++];

                final byte k = data[inputIndex++];

                // The converted RGB values are inverted; the K channel is kept as is.
                double b = 255.0 - ((y1 & 0xFF) + 1.7718 * (cb  & 0xFF) - 226.816);
                // The constants include centring the second and third inputs at 128: 1.402 x 128 =
                // 179.456 and (0.34414 + 0.71414) x 128 = 135.45984. Inputs of 128, 128, 128
                // therefore give about 127 for each channel.
                double g = 255.0 - ((y1 & 0xFF) - 0.34414 * (cb & 0xFF) - 0.71414 * (cr & 0xFF) + 135.45984);
                double r = 255.0 - ((y1 & 0xFF) + 1.402 * (cr & 0xFF) - 179.456);
                // Values are clamped to 0..255, then truncated rather than rounded, and written as
                // r, g, b, so 127.03 is stored as 127.
                dstData[outputIndex++] = ((byte) BitUtils.max((double) 0, BitUtils.min(255.0, r)));
                dstData[outputIndex++] = ((byte) BitUtils.max((double) 0, BitUtils.min(255.0, g)));
                dstData[outputIndex++] = ((byte) BitUtils.max((double) 0, BitUtils.min(255.0, b)));
                dstData[outputIndex++] = k;
            }
        }
    }
}
