/*
 * Converts interleaved CMYK bytes to four-byte pixels: the yellow-derived byte, then the
 * magenta-derived byte, then the cyan-derived byte, then alpha. Each colour byte is the product of
 * its ink byte and the black byte divided by 255, clamped to 0..255. Alpha comes from a fifth
 * source byte when sourceModel has five channels and is 255 otherwise.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.util.MathHelper;

public class CmykToArgbConverter extends ColorConverterBase {
    @Override
    protected void convertData(byte[] src, int srcOffset, int sourceLineStride, int xOffset, int yOffset, byte[] dest, int destOffset, int destLineSize) {
        boolean hasAlpha = this.sourceModel.getChannelCount() == 5;

        for (int row = 0; row < yOffset; ++row) {
            // Each source row begins sourceLineSize bytes after the previous one, and each dest
            // row destLineSize bytes after it.
            int rowStart = srcOffset + this.sourceLineSize * row;
            int destIndex = row * destLineSize + destOffset;
            int srcIndex = rowStart;

            for (int col = 0; col < xOffset; ++col) {
                // cyan here is 1 minus the byte over 255, so 1 - cyan in the products below is the
                // stored byte over 255.
                double cyan = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double magenta = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double yellow = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double black = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                // Worked value: yellow byte 200 and black byte 128 give 255 * (200/255) *
                // (128/255), about 100.4.
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - yellow) * (1.0D - black)))), 14);
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - magenta) * (1.0D - black)))), 14);
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - cyan) * (1.0D - black)))), 14);
                // the fifth source channel is taken as alpha, otherwise fully opaque
                dest[destIndex++] = (byte) (hasAlpha ? src[srcIndex] : 255);
            }
        }

    }
}
