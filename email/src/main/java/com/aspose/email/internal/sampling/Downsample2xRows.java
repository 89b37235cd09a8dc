/*
 * Halves each row in place, putting the mean of each adjacent pair in the row's left half and
 * leaving the right half unchanged.
 */
package com.aspose.email.internal.sampling;

class Downsample2xRows implements ShortRowFilter {
    @Override
    public final void filter(short[] source, int sourceStride) {
        int rowNumber = source.length / sourceStride;
        int downScaleAxis = sourceStride >> 1;
        int size = 0;
        for (int sz = 0; sz < rowNumber; sz++) {
            // alternating rounding bias
            int v = 0;
            int k = 0;
            int i = 0;
            while (k < downScaleAxis) {
                // The bias alternates 0, 1 along a row, so pairs 3,4 and then 3,4 give 3 and then
                // 4.
                source[size + k] = (short) ((source[size + i] + source[size + i + 1] + v) >> 1);
                v ^= 1;
                k++;
                i += 2;
            }
            size += sourceStride;
        }
    }
}
