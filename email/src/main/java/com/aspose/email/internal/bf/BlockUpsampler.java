/*
 * Doubles a sample grid in both directions by copying each sample into a 2×2 block, so a 3×4 input
 * yields 6 rows of 8.
 */
package com.aspose.email.internal.bf;

import com.aspose.email.system.Array;

class BlockUpsampler implements Upsampler {
    @Override
    public short[][] upsample(short[][] buffer) {
        short[][] output = new short[Array.boxing(buffer, 1, true).getLength() * 2][];
        int fromRow = 0;
        int toRow;
        for (toRow = 0; toRow < Array.boxing(buffer, 1, true).getLength() * 2; fromRow++) {
            int row = fromRow;
            int col2 = 0;
            output[toRow] = new short[buffer[row].length * 2];
            for (int col1 = 0; col1 < buffer[row].length; col1++) {
                short cached = buffer[row][col1];
                output[toRow][col2] = cached;
                output[toRow][col2 + 1] = cached;

                col2 += 2;
            }

            // The second row reuses the first row's array instead of a copy, so writing into
            // either output row changes both.
            output[toRow + 1] = output[toRow];

            toRow += 2;
        }

        return output;
    }
}
