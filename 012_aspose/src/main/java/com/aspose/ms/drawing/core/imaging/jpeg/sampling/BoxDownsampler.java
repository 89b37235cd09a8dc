/*
 * Halves a channel in both directions by averaging each 2×2 block into one sample; the output is
 * square with side pixels.length / 2, so each input row is read as if its width matched the row
 * count.
 */
package com.aspose.ms.drawing.core.imaging.jpeg.sampling;

import com.aspose.slides.internal.convert.TypeUtil;

class BoxDownsampler implements Downsampler {
    @Override
    public short[][] downsample(short[][] pixels) {
        short[][] result = new short[pixels.length / 2][];

        for (int i = 0, j = 0; i < pixels.length / 2; i++, j += 2) {
            result[i] = new short[pixels.length / 2];
            // The bias l alternates 1, 2, 1, ... (1 ^ 3 = 2, 2 ^ 3 = 1), so a block summing to 6
            // gives (6 + 1) >> 2 = 1 at one column and (6 + 2) >> 2 = 2 at the next.
            for (int k = 0, l = 1, m = 0; k < pixels.length / 2; k++, l ^= 3, m += 2) {
                result[i][k] = TypeUtil.fitShort((pixels[j][m] + pixels[j][m + 1] + pixels[j + 1][m] +
                        pixels[j + 1][m + 1] + l) >> 2, 9);
            }
        }

        return result;
    }
}
