/*
 * Halves a square block of samples in both directions by averaging each 2x2 group.
 */
package com.belvovio.parser.internal.c.a.i.t.jpegcodec;

/** Downsamples by averaging 2x2 blocks (2:1 horizontal and vertical). */
class BlockDownsampler implements Downsampler {
    BlockDownsampler() {
    }

    @Override
    public short[][] downsample(short[][] samples) {
        short[][] result = new short[samples.length / 2][];

        // The column count is also taken from the row count, so the input is treated as square;
        // e.g. samples 10, 11, 12, 13 sum to 46, and 46>>2 gives 11.
        for (int row = 0; row < samples.length / 2; ++row) {
            result[row] = new short[samples.length / 2];
            int srcCol = 0;

            for (int col = 0; col < samples.length / 2; ++col) {
                result[row][col] = (short) (samples[row * 2][srcCol] + samples[row * 2][srcCol + 1] + samples[row * 2 + 1][srcCol] + samples[row * 2 + 1][srcCol + 1] >> 2);
                srcCol += 2;
            }
        }

        return result;
    }
}
