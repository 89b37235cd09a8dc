/*
 * Halves the width of every row by averaging adjacent sample pairs and keeps the row count. The
 * rounding bias alternates 0 and 1 across columns: pairs summing to 11 give 11>>1 = 5, then
 * (11+1)>>1 = 6. An odd last sample is dropped.
 */
package com.aspose.email.internal.bf;

import com.aspose.email.system.Array;

class HorizontalDownsampler implements Downsampler {
    @Override
    public short[][] downsample(short[][] buffer) {
        short[][] output = new short[Array.boxing(buffer, 1, true).getLength()][];
        for (int row = 0; row < Array.boxing(buffer, 1, true).getLength(); row++) {
            output[row] = new short[buffer[row].length >> 1];
            int toggle = 0;
            int fromCol = 0;
            for (int col = 0; col < output[row].length; col++) {
                output[row][col] = (short) (buffer[row][fromCol]
                    + buffer[row][fromCol + 1] + toggle >> 1);
                toggle ^= 1;
                fromCol += 2;
            }
        }

        return output;
    }
}
