/*
 * Halves each row's width by averaging adjacent sample pairs, keeping the row count.
 */
package com.belvovio.parser.internal.c.a.i.t.jpegcodec;

/** Downsamples by averaging adjacent pairs (horizontal 2:1). */
class HorizontalDownsampler implements Downsampler {
    HorizontalDownsampler() {
    }

    @Override
    public short[][] downsample(short[][] samples) {
        short[][] result = new short[samples.length][];

        for (int row = 0; row < samples.length; ++row) {
            result[row] = new short[samples[row].length / 2];
            int offset = 0;

            for (int col = 0; col < result[row].length; ++col) {
                // offset alternates between 0 and 1 per column and restarts on each row, so the
                // halves round down, then up: the pairs 3,4 and 3,4 give 3 and then 4.
                result[row][col] = (short) (samples[row][col * 2] + samples[row][col * 2 + 1] + offset >> 1);
                offset ^= 1;
            }
        }

        return result;
    }
}
