/*
 * Performs four-dimensional interpolation in a color lookup table for four input channels.
 * computeWeights must run before interpolate, because it fills the 16 offsets that interpolate
 * adds to a cell's base index, one per cell corner. interpolate scales each input to the grid and
 * splits it into a cell index and a fraction. It then forms 16 corner weights and, for each output
 * channel, sums the weighted table entries, writing the results back into the same array.
 */
package com.belvovio.parser.internal.core.common.lib.system.color;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

class Clut4Transform extends ClutBase {
    public Clut4Transform(byte inputChannels, byte outputChannels, byte gridSizeX, byte gridSizeY) {
        super(inputChannels, outputChannels, gridSizeX, gridSizeY);
    }

    @Override
    public void computeWeights() {
        // Entry s is the offset of the corner whose bits are set in s: bit 0 adds weights[1], bit
        // 1 weights[2], bit 2 weights[4] and bit 3 weights[8]. Example with 3 output channels and
        // grid size 17: weights[8] is 3, weights[4] 51, weights[2] 867, weights[1] 14739, and
        // weights[15] is their sum 15660.
        weights = new int[16];
        weights[0] = 0;
        weights[1] = TypeHelper.castToInt(outputChannels, 6) * TypeHelper.castToInt(gridSize, 6) * TypeHelper.castToInt(gridSize, 6) * TypeHelper.castToInt(gridSize, 6);
            /* K */
        weights[2] = TypeHelper.castToInt(outputChannels, 6) * TypeHelper.castToInt(gridSize, 6) * TypeHelper.castToInt(gridSize, 6);
            /* J */
        weights[3] = (weights[2] + weights[1]);
            /* JK */
        weights[4] = TypeHelper.castToInt(outputChannels, 6) * TypeHelper.castToInt(gridSize, 6);
            /* I */
        weights[5] = (weights[4] + weights[1]);
            /* IK */
        weights[6] = (weights[4] + weights[2]);
            /* IJ */
        weights[7] = (weights[4] + weights[3]);
            /* IJK */
        weights[8] = TypeHelper.castToInt(outputChannels, 6);
            /* H */
        weights[9] = (weights[8] + weights[1]);
            /* HK */
        weights[10] = (weights[8] + weights[2]);
            /* HJ */
        weights[11] = (weights[8] + weights[3]);
            /* HJK */
        weights[12] = (weights[8] + weights[4]);
            /* HI */
        weights[13] = (weights[8] + weights[5]);
            /* HIK */
        weights[14] = (weights[8] + weights[6]);
            /* HIJ */
        weights[15] = (weights[8] + weights[7]);
            /* HIJK */
    }

    @Override
    public void interpolate(float[] values) {
        float d0, d1, d2, d3;
        float w0, w1, w2, w3;
        float tmp1;
        int i, j, k, l, idx;
        float[] output = new float[16];

        byte last0 = (byte) (TypeHelper.castToInt(gridSize, 6) - 1);
        byte last1 = (byte) (TypeHelper.castToInt(gridSize, 6) - 1);
        byte last2 = (byte) (TypeHelper.castToInt(gridSize, 6) - 1);
        byte last3 = (byte) (TypeHelper.castToInt(gridSize, 6) - 1);

        // Each input is scaled by the last grid index, so grid size 17 and input 0.5 give 8.0. The
        // integer part and the fraction are then taken apart. Masking with 0xff reads the byte as
        // unsigned.
        d0 = values[0] * (last0 & 0xff);
        d1 = values[1] * (last1 & 0xff);
        d2 = values[2] * (last2 & 0xff);
        d3 = values[3] * (last3 & 0xff);

        i = TypeHelper.castToInt(d0, 13);
        j = TypeHelper.castToInt(d1, 13);
        k = TypeHelper.castToInt(d2, 13);
        l = TypeHelper.castToInt(d3, 13);

        d0 = d0 - i;
        d1 = d1 - j;
        d2 = d2 - k;
        d3 = d3 - l;

        // splitIndex gets the index and the fraction through one-element arrays so it can write
        // both back.
        int[] a_i = new int[1];
        float[] a_d0 = new float[1];
        a_i[0] = i;
        a_d0[0] = d0;
        splitIndex(last0, a_i, a_d0);
        i = a_i[0];
        d0 = a_d0[0];

        int[] a_j = new int[1];
        float[] a_d1 = new float[1];
        a_j[0] = j;
        a_d1[0] = d1;
        splitIndex(last1, a_j, a_d1);
        j = a_j[0];
        d1 = a_d1[0];

        int[] a_k = new int[1];
        float[] a_d2 = new float[1];
        a_k[0] = k;
        a_d2[0] = d2;
        splitIndex(last2, a_k, a_d2);
        k = a_k[0];
        d2 = a_d2[0];

        int[] a_l = new int[1];
        float[] a_d3 = new float[1];
        a_l[0] = l;
        a_d3[0] = d3;
        splitIndex(last3, a_l, a_d3);
        l = a_l[0];
        d3 = a_d3[0];

        w3 = 1.0f - d3;
        w2 = 1.0f - d2;
        w1 = 1.0f - d1;
        w0 = 1.0f - d0;

        // The base index uses the same strides as computeWeights, so adding weights[s] reaches
        // corner s of the cell.
        idx = i * weights[1] + j * weights[2] + k * weights[4] + l * weights[8];

        // Each weight takes d or 1 - d per axis according to the corner's bits, so the 16 weights
        // sum to 1.
        output[0] = w3 * w2 * w1 * w0;
        output[1] = w3 * w2 * w1 * d0;

        output[2] = w3 * w2 * d1 * w0;
        output[3] = w3 * w2 * d1 * d0;

        output[4] = w3 * d2 * w1 * w0;
        output[5] = w3 * d2 * w1 * d0;

        output[6] = w3 * d2 * d1 * w0;
        output[7] = w3 * d2 * d1 * d0;

        output[8] = d3 * w2 * w1 * w0;
        output[9] = d3 * w2 * w1 * d0;

        output[10] = d3 * w2 * d1 * w0;
        output[11] = d3 * w2 * d1 * d0;

        output[12] = d3 * d2 * w1 * w0;
        output[13] = d3 * d2 * w1 * d0;

        output[14] = d3 * d2 * d1 * w0;
        output[15] = d3 * d2 * d1 * d0;

        // values holds the four inputs on entry and receives the outputs, so it needs max(4,
        // outputChannels) elements. All inputs are read before the first write.
        for (int ch = 0; ch < TypeHelper.castToInt(outputChannels, 6); ch++) {
            tmp1 = 0f;
            for (int s = 0; s < 16; s++) {
                tmp1 += table[idx + weights[s] + ch] * output[s];
            }

            values[ch] = ColorMath.clamp(tmp1);
        }
    }
}
