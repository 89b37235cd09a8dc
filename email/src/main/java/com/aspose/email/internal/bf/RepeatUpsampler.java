/*
 * Enlarges a sample grid by whole-number factors. Each sample is repeated horizontalRepeat times
 * along its row, and each resulting row is repeated verticalRepeat times. With factors 2 and 3, a
 * 2×2 input becomes 6 rows of 4 samples.
 */
package com.aspose.email.internal.bf;

import com.aspose.email.system.Array;

class RepeatUpsampler implements Upsampler {
    private final int horizontalRepeat;
    private final int verticalRepeat;

    /**
     * Both arguments are stored as repeat factors. A horizontal factor of 0 yields empty rows, and
     * a vertical factor of 0 yields no rows at all.
     */
    public RepeatUpsampler(int horizontalOffset, int verticalOffset) {
        this.horizontalRepeat = horizontalOffset;
        this.verticalRepeat = verticalOffset;
    }

    @Override
    public short[][] upsample(short[][] buffer) {
        int row = 0;
        int outRow = 0;
        short[][] output = new short[Array.boxing(buffer, 1, true).getLength() * this.verticalRepeat][];
        while (outRow < Array.boxing(buffer, 1, true).getLength() * this.verticalRepeat) {
            // horizontal oversampling, just replicate pixels.
            output[outRow] = new short[buffer[row].length * this.horizontalRepeat];
            for (int col = 0; col < buffer[row].length; col++) {
                short pixel = buffer[row][col];
                int cached = 0;
                for (int count = this.horizontalRepeat; count > 0; count--) {
                    output[outRow][(col * this.horizontalRepeat) + cached] = pixel;
                    cached++;
                }
            }

            if (this.verticalRepeat > 1) {
                // The extra rows are separate copies, so unlike BlockUpsampler the repeated rows
                // do not share one array.
                for (int maxRow = 1; maxRow < this.verticalRepeat; maxRow++) {
                    output[outRow + maxRow] = new short[buffer[row].length * this.horizontalRepeat];
                    Array.copy(Array.boxing(output[outRow]), 0, Array.boxing(output[outRow + maxRow]), 0,
                        Array.boxing(output[outRow]).getLength());
                }
            }

            row++;
            outRow += this.verticalRepeat;
        }

        return output;
    }
}
