/*
 * Turns interleaved CMYK bytes into three bytes per pixel written in reverse ink order: first from
 * yellow, then magenta, then cyan, each scaled by black. rowStart moves by sourceLineSize after
 * each row, while srcIndex moves four bytes per pixel within the row.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.util.MathHelper;

public class InvertedCmykToRgbConverter extends ColorConverterBase {
    @Override
    protected void convertData(byte[] src, int srcOffset, int sourceLineStride, int xOffset, int yOffset, byte[] dest, int destOffset, int destLineSize) {
        int rowStart = srcOffset;

        for (int row = 0; row < yOffset; ++row) {
            int destIndex = row * destLineSize + destOffset;
            int srcIndex = rowStart;

            for (int col = 0; col < xOffset; ++col) {
                // The stored byte is inverted here and inverted back in the products below, so
                // each output is the ink byte times the black byte over 255.
                double cyan = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double magenta = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double yellow = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                double black = 1.0D - (double) (src[srcIndex++] & 255) / 255.0D;
                // Worked value: yellow byte 255 with black byte 51 gives 255 * 1 * 0.2 = 51.
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - yellow) * (1.0D - black)))), 14);
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - magenta) * (1.0D - black)))), 14);
                dest[destIndex++] = TypeCaster.toByte(Double.valueOf(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - cyan) * (1.0D - black)))), 14);
            }

            rowStart += this.sourceLineSize;
        }

    }
}
