/*
 * Converts one-byte gray samples to four-byte pixels. It treats each sample as equal red, green
 * and blue values, each scaled to 0–1, and applies a CMYK formula that takes k as the smallest of
 * them.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.casting.TypeCaster;

public class RgbToCmyk2 extends ColorConverterBase {
    @Override
    protected void convertData(byte[] source, int ptr, int w, int finalWidth, int finalHeight, byte[] bytes, int max, int finalHeight2) {
        double r, g, b;
        double c, m, y, k;
        for (int i = 0; i < finalHeight; i++) {
            int l = ptr + sourceLineSize * i;
            int current = i * finalHeight2 + max;
            for (int j = 0; j < finalWidth; j++) {
                final byte gray = source[j + l];
                r = (double) (gray & 0xFF) / 255;
                g = (double) (gray & 0xFF) / 255;
                b = (double) (gray & 0xFF) / 255;
                // With r, g and b equal, k is just the scaled gray value, because taking the min
                // with 1.0 does not change a value that is at most 1.
                k = MathHelper.min(MathHelper.min(MathHelper.min(1.0, g), b), r);

                // When k is within 0.001 of 1 (input 255), the divisor 1 − k would be near zero,
                // so the colour parts are set to 0. Otherwise each part is (v − k)/(1 − k), which
                // is also 0 here because every v equals k.
                if (MathHelper.abs((k - 1.0)) < 0.001) {
                    c = m = y = 0.0;
                } else {
                    m = ((g - k) / (1.0 - k));
                    y = ((b - k) / (1.0 - k));
                    c = ((r - k) / (1.0 - k));
                }

                // Bytes are written in m, y, c, k order, each scaled by 255 and clamped to 0–255.
                // For example, gray 128 gives 0, 0, 0 and 128.
                bytes[current++] = TypeCaster.castToByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * m)), 14);
                bytes[current++] = TypeCaster.castToByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * y)), 14);
                bytes[current++] = TypeCaster.castToByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * c)), 14);
                bytes[current++] = TypeCaster.castToByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * k)), 14);
            }
        }
    }
}
