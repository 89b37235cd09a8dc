/*
 * Doubles the width of every row by writing each sample twice and leaves the row count unchanged,
 * so row [3, 7] becomes [3, 3, 7, 7]; every output row is a new array.
 */
package com.aspose.email.internal.bf;

import com.aspose.email.system.Array;

class HorizontalUpsampler implements Upsampler {
    @Override
    public short[][] upsample(short[][] buffer) {
        short[][] result = new short[Array.boxing(buffer, 1, true).getLength()][];
        for (int row = 0; row < Array.boxing(buffer, 1, true).getLength(); row++) {
            result[row] = new short[buffer[row].length * 2];
            int outCol = 0;
            for (int col = 0; col < buffer[row].length; col++) {
                short cached = buffer[row][col];
                result[row][outCol] = cached;
                result[row][outCol + 1] = cached;

                outCol += 2;
            }
        }

        return result;
    }
}
