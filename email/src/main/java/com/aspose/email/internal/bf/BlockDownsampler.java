/*
 * Halves a sample grid in both directions by averaging each 2×2 block into one value; an odd last
 * row or column is dropped by the integer halving.
 */
package com.aspose.email.internal.bf;

import com.aspose.email.system.Array;

class BlockDownsampler implements Downsampler {
    @Override
    public short[][] downsample(short[][] buffer) {
        short[][] output = new short[Array.boxing(buffer, 1, true).getLength() / 2][];
        int fromRow = 0;
        for (int row = 0; row < Array.boxing(buffer, 1, true).getLength() / 2; row++) {
            output[row] = new short[buffer[fromRow].length / 2];
            int toggle = 1;
            int fromCol = 0;
            for (int col = 0; col < output[row].length; col++) {
                output[row][col] = (short) (
                    buffer[fromRow][fromCol]
                    + buffer[fromRow][fromCol + 1]
                    + buffer[fromRow + 1][fromCol]
                    + buffer[fromRow + 1][fromCol + 1]
                    + toggle
                    >> 2);
                // The rounding bias alternates 1, 2, 1 across columns: a block summing to 46 gives
                // (46+1)>>2 = 11, and the next such block gives (46+2)>>2 = 12.
                toggle ^= 3;
                fromCol += 2;
            }

            fromRow += 2;
        }

        return output;
    }
}
