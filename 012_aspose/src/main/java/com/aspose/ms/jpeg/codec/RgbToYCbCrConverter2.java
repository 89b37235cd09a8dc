/*
 * Converts packed RGB pixels into four planar channels. Each pixel is mapped through a profile
 * transform, clamped, inverted and weighted into YCbCr, and the fourth transform output becomes
 * the fourth plane. The planes are stored at indices 1 to 4 of the returned array, each as long as
 * the input.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.drawing.core.ColorUtil;
import com.aspose.ms.icc.profile.Transform;
import com.aspose.ms.jpeg.markers.JpegLimits;
import com.aspose.slides.internal.core.MathUtil;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.internal.internal.TypeUtil;

public class RgbToYCbCrConverter2 extends ColorConverter {
    private final Transform mapper;

    public RgbToYCbCrConverter2(ByteStream profile1, ByteStream profile2) {
        this.mapper = new Transform(profile1, profile2);
    }

    @Override
    public int getComponentCount() {
        // Matches the four planes that toYCbCr fills.
        return 4;
    }

    @Override
    public short[][] toYCbCr(int[] data) {
        // Only slots 1 to 4 are filled; slot 0 stays null.
        short[][] ret = new short[JpegLimits.DECIMAL_BASE_2][];

        ret[1] = new short[data.length];
        ret[2] = new short[data.length];
        ret[3] = new short[data.length];
        ret[4] = new short[data.length];
        for (int x = 0; x < data.length; x++) {
            double[] source = {
                    TypeUtil.toScaled(ColorUtil.quantizeRed(data[x]), 6),
                    TypeUtil.toScaled(ColorUtil.quantizeGreen(data[x]), 6),
                    TypeUtil.toScaled(ColorUtil.quantizeBlue(data[x]), 6) };

            double[] target = new double[4];
            // Three colour inputs map to four outputs; the fourth is handled as alpha.
            this.mapper.transform(source, target);

            double r = target[0] * 255;
            double g = target[1] * 255;
            double b = target[2] * 255;
            double alpha = target[3] * 255;

            {
                // Each colour channel is clamped to 0..255 before the fixed-point round trip and
                // then inverted, so 255 becomes 0.
                byte nr = TypeUtil.toFixedByte(MathUtil.min(255.0, MathUtil.max(0.0, r)), 14);
                byte ng = TypeUtil.toFixedByte(MathUtil.min(255.0, MathUtil.max(0.0, g)), 14);
                byte nb = TypeUtil.toFixedByte(MathUtil.min(255.0, MathUtil.max(0.0, b)), 14);

                r = 255 - TypeUtil.fromFixedByte(nr, 6);
                g = 255 - TypeUtil.fromFixedByte(ng, 6);
                b = 255 - TypeUtil.fromFixedByte(nb, 6);
            }

            // The Y weights sum to 1, so a gray pixel with r = g = b = v gives Y = v and Cb = Cr =
            // 128 before the fixed-point step.
            byte y = TypeUtil.toFixedByte(0.29900 * r + 0.58700 * g + 0.11400 * b, 14);
            byte cb = TypeUtil.toFixedByte(-0.16874 * (float) r - 0.33126 * g + 0.50000 * b + 128.0, 14);
            byte cr = TypeUtil.toFixedByte(0.50000 * r - 0.41869 * g - 0.08131 * b + 128.0, 14);
            // Unlike the three colour channels, alpha is neither clamped nor inverted.
            byte alpha8 = TypeUtil.toFixedByte(alpha, 14);

            ret[1][x] = TypeUtil.toFixedShort(y, 6);
            ret[2][x] = TypeUtil.toFixedShort(cb, 6);
            ret[3][x] = TypeUtil.toFixedShort(cr, 6);
            ret[4][x] = TypeUtil.toFixedShort(alpha8, 6);
        }

        return ret;
    }
}
