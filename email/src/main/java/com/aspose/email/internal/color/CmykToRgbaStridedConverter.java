/*
 * Converts interleaved CMYK to four bytes per pixel: three colour bytes, then an alpha byte. Each
 * colour byte is an ink byte times the black byte over 255, clamped to 0..255. Source pixels are
 * located from the column and sourceModel's channel count, so five-channel input supplies its
 * fifth byte as alpha, and four-channel input gets 255.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;

public class CmykToRgbaStridedConverter extends ColorConverterBase {
    @Override
    protected void convertData(byte[] src, int srcOffset, int sourceLineStride, int xOffset, int yOffset, byte[] dest, int destOffset, int destLineSize) {
        boolean hasAlpha = this.sourceModel.getChannelCount() == 5;

        for (int row = 0; row < yOffset; ++row) {
            int rowStart = srcOffset + this.sourceLineSize * row;
            int destIndex = row * destLineSize + destOffset;

            for (int col = 0; col < xOffset; ++col) {
                // Computing the start from col keeps each pixel aligned to channelCount, so the
                // alpha byte read after the four inks is never taken as the next pixel's cyan.
                int srcIndex = col * this.sourceModel.getChannelCount() + rowStart;
                double cyan = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double magenta = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double yellow = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double black = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                // Worked value: cyan byte 100 and black byte 255 give 255 * (100/255) * 1 = 100.
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(clamp(255.0D * (1.0D - cyan) * (1.0D - black), 0.0D, 255.0D)), 14);
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(clamp(255.0D * (1.0D - magenta) * (1.0D - black), 0.0D, 255.0D)), 14);
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(clamp(255.0D * (1.0D - yellow) * (1.0D - black), 0.0D, 255.0D)), 14);
                // the fifth source channel is taken as alpha, otherwise fully opaque
                dest[destIndex++] = (byte) (hasAlpha ? src[srcIndex] : 255);
            }
        }

    }

    /**
     * Values below min give min and values above max give max; NaN falls through unchanged.
     */
    private static double clamp(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }
}
