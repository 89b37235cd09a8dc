/*
 * Turns interleaved CMYK bytes into three bytes per pixel, each being the ink byte times the black
 * byte over 255, clamped to 0..255 and cast through TypeCaster. The source index moves four bytes
 * per pixel. Rows advance by sourceLineSize in the source and by destLineSize in dest.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;

public class CmykToRgbClampConverter extends ColorConverterBase {
    @Override
    protected void convertData(byte[] src, int srcOffset, int sourceLineStride, int xOffset, int yOffset, byte[] dest, int destOffset, int destLineSize) {
        this.sourceModel.getChannelCount();

        for (int row = 0; row < yOffset; ++row) {
            int rowStart = srcOffset + this.sourceLineSize * row;
            int destIndex = row * destLineSize + destOffset;
            int srcIndex = rowStart;

            for (int col = 0; col < xOffset; ++col) {
                // With this inversion, 255 * (1 - cyan) * (1 - black) equals the cyan byte times
                // the black byte over 255. Bytes 255 and 255 give 255, and a black byte of 0 gives
                // 0 whatever the ink.
                double cyan = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double magenta = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double yellow = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double black = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(clamp(255.0D * (1.0D - cyan) * (1.0D - black), 0.0D, 255.0D)), 14);
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(clamp(255.0D * (1.0D - magenta) * (1.0D - black), 0.0D, 255.0D)), 14);
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(clamp(255.0D * (1.0D - yellow) * (1.0D - black), 0.0D, 255.0D)), 14);
            }
        }

    }

    /**
     * Returns min for values below min and max for values above max, otherwise the value itself;
     * NaN passes through unchanged because both comparisons fail.
     */
    private static double clamp(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }
}
