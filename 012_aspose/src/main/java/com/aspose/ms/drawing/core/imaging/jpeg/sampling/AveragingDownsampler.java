/*
 * Halves every row of a channel horizontally by averaging adjacent pairs of samples, keeping the
 * number of rows; when a row has an odd length its last sample is dropped.
 */
package com.aspose.ms.drawing.core.imaging.jpeg.sampling;

import com.aspose.slides.internal.convert.TypeUtil;

class AveragingDownsampler implements Downsampler {
    @Override
    public short[][] downsample(short[][] pixels) {
        short[][] result = new short[pixels.length][];

        for (int i = 0; i < pixels.length; i++) {

            result[i] = new short[pixels[i].length / 2];

            int x = 0;

            // each output sample averages two neighbouring input samples
            for (int j = 0; j < result[i].length; j++) {
                result[i][j] = TypeUtil.fitShort((pixels[i][2 * j] + pixels[i][2 * j + 1] + x) >> 1, 9);
                // The rounding bias alternates 0, 1, 0, 1 along the row, so pairs summing to 7
                // give 3 at even outputs and 4 at odd ones instead of always rounding down.
                x ^= 1;
            }
        }

        return result;
    }
}
