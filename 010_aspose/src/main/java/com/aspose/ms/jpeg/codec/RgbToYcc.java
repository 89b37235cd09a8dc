/*
 * Splits packed pixels into four planes stored at indices 1 to 4 of an array sized by
 * Limits.TenLimit, leaving index 0 null. For each pixel it clamps the values taken from k to
 * 0..255 and inverts them. It then applies luminance and chroma weights, with the chroma planes
 * offset by 128. The fourth plane takes the byte derived from k[3].
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

class RgbToYcc extends PlaneSplitter {
    public RgbToYcc(SeekableStream input, SeekableStream output) {
    }

    @Override
    public int getComponentCount() {
        // Four planes, matching indices 1 to 4 filled by split.
        return 4;
    }

    @Override
    public short[][] split(int[] pixels) {
        short[][] components = new short[Limits.TenLimit][];
        components[1] = new short[pixels.length];
        components[2] = new short[pixels.length];
        components[3] = new short[pixels.length];
        components[4] = new short[pixels.length];

        for (int i = 0; i < pixels.length; i++) {
            double[] pc = {(double) ColorUtils.getRed(pixels[i]),
                    (double) ColorUtils.getGreen(pixels[i]),
                    (double) ColorUtils.getBlue(pixels[i])};

            double[] k = new double[4];
            double r = 255.0 * k[0];
            double g = 255.0 * k[1];
            double b = 255.0 * k[2];
            double a = 255.0 * k[3];

            // Each value is clamped to 0..255 before the byte cast, so the cast cannot wrap, and
            // is then inverted as 255 minus the value.
            int c = 255 - ((byte) (int) MathHelper.min(255.0, MathHelper.max(0.0, r)) & 0xFF);
            int m = 255 - ((byte) (int) MathHelper.min(255.0, MathHelper.max(0.0, g)) & 0xFF);
            int y = 255 - ((byte) (int) MathHelper.min(255.0, MathHelper.max(0.0, b)) & 0xFF);
            byte yy = (byte) (0.299 * c + 0.587 * m + 0.114 * y);
            // The 128 offset centres chroma in an unsigned byte, so a neutral input with equal
            // channels yields 128.
            byte cci = (byte) (-0.16874 * c - 0.33126 * m + 0.5 * y + 128.0);
            byte cc2 = (byte) (0.5 * c - 0.41869 * m - 0.08131 * y + 128.0);

            // Masking stores each byte as an unsigned 0..255 short.
            components[1][i] = (short) (yy & 0xFF);
            components[2][i] = (short) (cci & 0xFF);
            components[3][i] = (short) (cc2 & 0xFF);
            components[4][i] = (short) ((byte) a & 0xFF);
        }

        return components;
    }
}
