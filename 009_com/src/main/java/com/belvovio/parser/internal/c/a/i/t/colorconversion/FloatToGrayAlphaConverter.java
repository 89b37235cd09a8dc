/*
 * Converts four-byte float samples into four-byte pixels made of three gray bytes and an alpha
 * byte, after scaling each float by 1/255.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class FloatToGrayAlphaConverter extends ColorConverter {
    public FloatToGrayAlphaConverter() {
    }

    @Override
    protected void convertLine(byte[] data, int sourceOffset, int destOffset, int width, int height, byte[] outputData, int outputDataOffset, int outputLineBytes) {
        for (int y = 0; y < height; ++y) {
            int heightOffset = sourceOffset + this.sourceLineSize * y;
            int convertedLineOffset = y * outputLineBytes + outputDataOffset;
            int k = convertedLineOffset;

            for (int x = 0; x < width; ++x) {
                // The x-th float of a row sits x * 4 bytes past the row start.
                double value0to1 = ByteConverter.getSingle(data, x * 4 + heightOffset) / 255.0;
                double alpha0to1 = MathHelper.min((double) 1.0F, value0to1);
                double gray0to1;
                // Alpha is the scaled value capped at 1. Gray is the part above alpha relative to
                // the room left below 1, and it is set to 0 when alpha is within 0.001 of 1. A
                // float of 127.5 gives 0.5 for both value and alpha, so gray is 0 and alpha is
                // built from 127.5.
                if (MathHelper.abs(alpha0to1 - (double) 1.0F) < 0.001) {
                    gray0to1 = (double) 0.0F;
                } else {
                    gray0to1 = (value0to1 - alpha0to1) / ((double) 1.0F - alpha0to1);
                }

                // Both channels are clamped to 0..255 before the byte conversion.
                byte b = TypeHelper.toByteClamped(MathHelper.max((double) 0.0F, MathHelper.min((double) 255.0F, (double) 255.0F * gray0to1)));
                outputData[k++] = b;
                outputData[k++] = b;
                outputData[k++] = b;
                outputData[k++] = TypeHelper.toByteClamped(MathHelper.max((double) 0.0F, MathHelper.min((double) 255.0F, (double) 255.0F * alpha0to1)));
            }
        }

    }
}
