/*
 * Combines four planes at indices 1 to 4 into rows of packed RGB pixels, walking rows and their
 * lengths as given by plane 1. Each sample set goes through inverted YCbCr-to-RGB formulas, and
 * every channel is clamped to 0..255 before scaling.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

class YccToRgb extends ColorConverter {
    public YccToRgb(SeekableStream input, SeekableStream output) {
    }

    @Override
    public int[][] convert(short[][][] components) {
        // Row count and row lengths come from plane 1, so planes 2 to 4 must be at least as large.
        int[][] pixels = new int[components[1].length][];
        for (int v = 0; v < components[1].length; v++) {
            pixels[v] = new int[components[1][v].length];
            for (int u = 0; u < components[1][v].length; u++) {
                double y = (double) components[1][v][u];
                double cb = (double) components[2][v][u];
                double cr = (double) components[3][v][u];
                double k = (double) components[4][v][u];
                // Each channel is 255 minus the usual conversion; luminance 255 with both chroma
                // at 128 gives 0 for red, green and blue.
                double r = 255.0 - (y + 1.402 * cr - 179.456);
                double g = 255.0 - ((y - 0.34414 * cb - 0.71414 * cr) + 135.45984);
                double b = 255.0 - ((y + 1.7718 * cb) - 226.816);
                // Clamping keeps each channel within 0..255, so dividing by 255 stays within 0..1.
                r = MathHelper.min(255.0, MathHelper.max(0.0, r));
                g = MathHelper.min(255.0, MathHelper.max(0.0, g));
                b = MathHelper.min(255.0, MathHelper.max(0.0, b));
                double[] cmyk = new double[3];
                double[] nullable = new double[]{r / 255.0,
                        g / 255.0,
                        b / 255.0,
                        k / 255.0};

                byte red = (byte) (255.0 * cmyk[0]);
                byte green = (byte) (255.0 * cmyk[1]);
                byte blue = (byte) (255.0 * cmyk[2]);
                pixels[v][u] = ColorUtils.packRgb(red, green, blue);
            }
        }
        return pixels;
    }
}
