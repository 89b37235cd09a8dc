/*
 * Turns interleaved four-byte YCCK pixels into CMYK. The first three bytes are run through
 * YCbCr-to-RGB formulas, each result is subtracted from 255 and clamped to 0..255, and the fourth
 * byte is copied through as black. Source rows are sourceLineSize bytes apart and dest rows
 * destLineSize bytes apart, with four bytes per pixel in each.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.util.MathHelper;

public class YcckToCmykConverter extends ColorConverterBase {
    @Override
    protected void convertData(byte[] src, int srcOffset, int sourceLineStride, int xOffset, int yOffset, byte[] dest, int destOffset, int destLineSize) {
        for (int row = 0; row < yOffset; ++row) {
            int rowStart = srcOffset + this.sourceLineSize * row;
            int destIndex = row * destLineSize + destOffset;
            int srcIndex = rowStart;

            for (int col = 0; col < xOffset; ++col) {
                byte luma = src[srcIndex++];
                byte cb = src[srcIndex++];
                byte cr = src[srcIndex++];
                byte black = src[srcIndex++];
                // The offsets hold the 128 bias: 1.402 * 128 = 179.456 and 0.34414 * 128 + 0.71414
                // * 128 = 135.45984. Y = 255 with Cb = Cr = 128 gives cyan 0, and Y = 0 gives cyan
                // 255.
                double cyan = 255.0D - ((double) (luma & 255) + (double) (cr & 255) * 1.402D - 179.456D);
                double magenta = 255.0D - ((double) (luma & 255) - 0.34414D * (double) (cb & 255) - 0.71414D * (double) (cr & 255) + 135.45984D);
                double yellow = 255.0D - ((double) (luma & 255) + 1.7718D * (double) (cb & 255) - 226.816D);
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, cyan))), 14);
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, magenta))), 14);
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, yellow))), 14);
                // Black is stored unchanged, with no inversion or clamping.
                dest[destIndex++] = black;
            }
        }

    }
}
