/*
 * Reads interleaved CMYK bytes and turns each pixel into an RGB triple by multiplying each ink
 * byte with the black byte over 255. It then feeds that triple through lookupTable from the base
 * class. Each output byte is the sum of three table entries shifted right by 16, where each entry
 * is picked by one RGB component inside its own 256-entry block.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.util.MathHelper;

public class CmykToRgbLutConverter extends RgbToYCbCrTableBase {
    @Override
    protected void convertData(byte[] src, int srcOffset, int sourceLineStride, int xOffset, int yOffset, byte[] dest, int destOffset, int destLineSize) {
        for (int row = 0; row < yOffset; ++row) {
            int rowStart = srcOffset + this.sourceLineSize * row;
            // Dest rows are destLineSize apart and receive three bytes per pixel.
            int destIndex = row * destLineSize + destOffset;

            for (int col = 0; col < xOffset; ++col) {
                // Pixels start channelCount bytes apart, so only the first four channels of each
                // source pixel are read.
                int srcIndex = col * this.sourceModel.getChannelCount() + rowStart;
                double cyan = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double magenta = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double yellow = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double black = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                // Each value is clamped to 0..255 before the byte cast; for example, ink 255 with
                // black 255 gives 255, and black 0 gives 0.
                byte red = TypeCaster.toByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - cyan) * (1.0D - black)))), 14);
                byte green = TypeCaster.toByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - magenta) * (1.0D - black)))), 14);
                byte blue = TypeCaster.toByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - yellow) * (1.0D - black)))), 14);
                // the RGB result is turned into three channels through the weight table
                dest[destIndex++] = (byte) (lookupTable[(red & 255) + 0] + lookupTable[(green & 255) + 256] + lookupTable[(blue & 255) + 512] >> 16);
                dest[destIndex++] = (byte) (lookupTable[(red & 255) + 768] + lookupTable[(green & 255) + 1024] + lookupTable[(blue & 255) + 1280] >> 16);
                dest[destIndex++] = (byte) (lookupTable[(red & 255) + 1280] + lookupTable[(green & 255) + 1536] + lookupTable[(blue & 255) + 1792] >> 16);
            }
        }

    }
}
