/*
 * Halves a short buffer in both directions in place, leaving each 2x2 block's floored mean at the
 * front of the buffer, one output row per stride.
 */
package com.aspose.email.internal.sampling;

class Downsample2x2Combined implements ShortRowFilter {
    @Override
    public final void filter(short[] source, int sourceStride) {
        int rowSize = sourceStride;
        // Any partial last row is left out of this count.
        int rowNumber = source.length / rowSize;
        int downScaleAxis = sourceStride >> 1;
        int downScaleAxis2 = rowNumber >> 1;
        int rowOffs = 0;
        // first pass: sum horizontal pairs in every row
        for (int sz = 0; sz < rowNumber; sz++) {
            int k = 0;
            int i = 0;
            for (int sm = 0; sm < downScaleAxis; sm++) {
                source[rowOffs + k] = (short) (source[rowOffs + i] + source[rowOffs + i + 1]);
                k++;
                i += 2;
            }
            rowOffs += (sourceStride);
        }
        // second pass: add vertical pairs of those sums and average the four samples
        rowOffs = 0;
        int offs = 0;
        for (int sy = 0; sy < downScaleAxis2; sy++) {
            for (int sx = 0; sx < downScaleAxis; sx++) {
                // Horizontal sums from rows 2sy and 2sy+1 are added and then shifted by 2; rows
                // 1,3,5,7 and 2,4,6,8 give sums 4,12 and 6,14, so the outputs are 10>>2=2 and
                // 26>>2=6.
                source[rowOffs + sx] = (short) (source[offs + sx] + source[offs + sx + rowSize] >> 2);
            }
            rowOffs += rowSize;
            offs += rowSize << 1;
        }
    }
}
