/*
 * Four-input form of the lookup table: the same cell lookup as Clut, weighted over 16 corners
 * instead of 8. It uses the table loaded by the inherited read or readTable, and computeOffsets
 * must run before interpolate.
 */
package com.aspose.email.internal.icc.clut;

import com.aspose.email.internal.color2.ColorMath;
import com.aspose.email.internal.types.TypeCaster;

class Clut4D extends Clut
{

    public Clut4D(byte inputChannels, byte outputChannels, byte gridSize, byte precision)
    {
        super(inputChannels, outputChannels, gridSize, precision);
    }


    /**
     * Bit 0 of the corner index steps the first input, bit 1 the second, bit 2 the third and bit 3
     * the fourth, so the fourth varies fastest. With 3 outputs and gridSize 9 this gives
     * offsets[1]=2187, offsets[2]=243, offsets[4]=27, offsets[8]=3 and offsets[15]=2460.
     */
    @Override
    public void computeOffsets()
    {
        this.offsets = new int[16];
        this.offsets[0] = 0;
        this.offsets[1] = (this.outputChannels&0xff) * (this.gridSize&0xff) * (this.gridSize&0xff) *
            (this.gridSize&0xff);
        this.offsets[2] = (this.outputChannels&0xff) * (this.gridSize&0xff) * (this.gridSize&0xff);
        this.offsets[3] = this.offsets[2] + this.offsets[1];
        this.offsets[4] = (this.outputChannels&0xff) * (this.gridSize&0xff);
        this.offsets[5] = this.offsets[4] + this.offsets[1];
        this.offsets[6] = this.offsets[4] + this.offsets[2];
        this.offsets[7] = this.offsets[4] + this.offsets[3];
        this.offsets[8] = (this.outputChannels&0xff);
        this.offsets[9] = this.offsets[8] + this.offsets[1];
        this.offsets[10] = this.offsets[8] + this.offsets[2];
        this.offsets[11] = this.offsets[8] + this.offsets[3];
        this.offsets[12] = this.offsets[8] + this.offsets[4];
        this.offsets[13] = this.offsets[8] + this.offsets[5];
        this.offsets[14] = this.offsets[8] + this.offsets[6];
        this.offsets[15] = this.offsets[8] + this.offsets[7];
    }


    /**
     * Unlike Clut.interpolate, the inputs in p are clamped only while scaling, not written back,
     * and p is overwritten only with outputs. p must hold four inputs and room for outputChannels
     * results.
     */
    @Override
    public void interpolate(float[] p)
    {
        byte maxIdx0 = (byte)((this.gridSize&0xff) - 1);
        byte maxIdx1 = (byte)((this.gridSize&0xff) - 1);
        byte maxIdx2 = (byte)((this.gridSize&0xff) - 1);
        byte maxIdx3 = (byte)((this.gridSize&0xff) - 1);

        // With gridSize 9 the scale factor is 8, so an input of 0.3 becomes 2.4 grid units.
        float s0 = ColorMath.clampUnit(p[0]) * (maxIdx0&0xff);
        float s1 = ColorMath.clampUnit(p[1]) * (maxIdx1&0xff);
        float s2 = ColorMath.clampUnit(p[2]) * (maxIdx2&0xff);
        float s3 = ColorMath.clampUnit(p[3]) * (maxIdx3&0xff);

        int idx0 = TypeCaster.d((Float)s0, 0x0d);
        int idx1 = TypeCaster.d((Float)s1, 0x0d);
        int idx2 = TypeCaster.d((Float)s2, 0x0d);
        int idx3 = TypeCaster.d((Float)s3, 0x0d);

        float frac0 = s0 - idx0;
        float frac1 = s1 - idx1;
        float frac2 = s2 - idx2;
        float frac3 = s3 - idx3;

        // An index on the last grid point, from an input of 1.0, moves down one with fraction 1.0,
        // so every corner read stays inside the table.
        int[] idxBox0 = new int[]{ idx0 };
        float[] fracBox0 = new float[]{ frac0 };
        clampIndex(maxIdx0, idxBox0, fracBox0);
        idx0 = idxBox0[0];
        frac0 = fracBox0[0];

        int[] idxBox1 = new int[]{ idx1 };
        float[] fracBox1 = new float[]{ frac1 };
        clampIndex(maxIdx1, idxBox1, fracBox1);
        idx1 = idxBox1[0];
        frac1 = fracBox1[0];

        int[] idxBox2 = new int[]{ idx2 };
        float[] fracBox2 = new float[]{ frac2 };
        clampIndex(maxIdx2, idxBox2, fracBox2);
        idx2 = idxBox2[0];
        frac2 = fracBox2[0];

        int[] idxBox3 = new int[]{ idx3 };
        float[] fracBox3 = new float[]{ frac3 };
        clampIndex(maxIdx3, idxBox3, fracBox3);
        idx3 = idxBox3[0];
        frac3 = fracBox3[0];

        float inv3 = 1.0f - frac3;
        float inv2 = 1.0f - frac2;
        float inv1 = 1.0f - frac1;
        float inv0 = 1.0f - frac0;

        // The fourth index uses offsets[8], one grid step along that axis; indexes 1, 2, 3 and 4
        // with the sizes above give 2187 + 486 + 81 + 12 = 2766.
        int baseOfs = idx0 * offsets[0 + 1] +
            idx1 * offsets[0 + 2] +
            idx2 * offsets[0 + 4] +
            idx3 * offsets[8];

        // Each weight takes the fraction or its complement on each axis as set by the bits of k,
        // so the 16 weights sum to 1.
        float[] rx = new float[16];
        rx[0] = inv3 * inv2 * inv1 * inv0;
        rx[0 + 1] = inv3 * inv2 * inv1 * frac0;
        rx[0 + 2] = inv3 * inv2 * frac1 * inv0;
        rx[0 + 2 + 1] = inv3 * inv2 * frac1 * frac0;
        rx[0 + 4] = inv3 * frac2 * inv1 * inv0;
        rx[0 + 4 + 1] = inv3 * frac2 * inv1 * frac0;
        rx[0 + 4 + 2] = inv3 * frac2 * frac1 * inv0;
        rx[0 + 4 + 2 + 1] = inv3 * frac2 * frac1 * frac0;
        rx[8] = frac3 * inv2 * inv1 * inv0;
        rx[8 + 1] = frac3 * inv2 * inv1 * frac0;
        rx[8 + 2] = frac3 * inv2 * frac1 * inv0;
        rx[8 + 2 + 1] = frac3 * inv2 * frac1 * frac0;
        rx[8 + 4] = frac3 * frac2 * inv1 * inv0;
        rx[8 + 4 + 1] = frac3 * frac2 * inv1 * frac0;
        rx[8 + 4 + 2] = frac3 * frac2 * frac1 * inv0;
        rx[8 + 4 + 2 + 1] = frac3 * frac2 * frac1 * frac0;

        for (int i = 0; i < (this.outputChannels&0xff); ++i)
        {
            // The sum is kept in float here, unlike the double accumulator in Clut, and is then
            // clamped to 0..1.
            float r = 0;
            for (int k = 0; k < 16; ++k)
            {
                r += (this.table[baseOfs + offsets[k] + i] * rx[k]);
            }
            p[i] = ColorMath.clampUnit(r);
        }
    }

}
