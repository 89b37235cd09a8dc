/*
 * A color lookup table over a regular grid, interpolated trilinearly for three inputs; Clut4D
 * extends the same scheme to four. After construction, read or readTable loads the grid values
 * into table through the reader's normalized read methods. computeOffsets must then fill offsets
 * with the distances to the corners of a grid cell. interpolate uses both to map a point in place
 * from input values to output values, and create chooses the 3D or 4D class through ClutFactory.
 */
package com.aspose.email.internal.icc.clut;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.color2.ColorMath;
import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.icc.ProfileReader;
import com.aspose.email.internal.types.TypeCaster;

public class Clut
{

    protected byte inputChannels;

    protected byte outputChannels;

    protected byte gridSize;

    protected byte precision;

    /**
     * Receives the three bytes that read consumes after the precision byte.
     */
    protected byte[] data = null;

    /**
     * Holds outputChannels adjacent values per grid point, with the third input index varying
     * fastest and the first slowest.
     */
    protected float[] table;

    protected int[] offsets;


    public Clut(byte inputChannels, byte outputChannels, byte gridSize, byte precision)
    {
        this.inputChannels = inputChannels;
        this.outputChannels = outputChannels;
        this.gridSize = gridSize;
        this.precision = precision;
        this.table = null;
        this.offsets = null;
    }


    public static Clut create(byte inputChannels, byte outputChannels, byte gridSize, byte precision)
    {
        return ClutFactory.create(inputChannels, outputChannels, gridSize, precision);
    }


    /**
     * Consumes 20 bytes before the table: 16 per-dimension grid sizes, of which only the first is
     * kept as gridSize for every dimension, then the precision byte, then three bytes into data.
     */
    public final void read(ProfileReader reader)
    {
        byte[] gridSize = reader.readBytes(16);
        this.precision = reader.readByte();
        this.data = reader.readBytes(3);
        this.gridSize = gridSize[0];
        this.readTable(reader);
    }


    /**
     * The size comes from gridSize and inputChannels combined through MathHelper.d, times
     * outputChannels. Any value above Integer.MAX_VALUE throws InvalidTagException before the int
     * size is computed.
     */
    public final void readTable(ProfileReader reader)
    {
        double entryCount = MathHelper.d(this.gridSize & 0xff, this.inputChannels & 0xff) *
            (this.outputChannels & 0xff);
        if (entryCount > Integer.MAX_VALUE)
        {
            throw new InvalidTagException();
        }
        int size = TypeCaster.d(Double.valueOf(MathHelper.d(this.gridSize & 0xff, this.inputChannels & 0xff)), 14) *
            (this.outputChannels&0xff);
        // Only precisions 1 and 2 load anything; any other value leaves table unchanged.
        switch (this.precision)
        {
            case 0x01:
                this.table = reader.readNormalizedBytes(size);
                break;
            case 0x02:
                this.table = reader.readNormalizedUInt16s(size);
                break;
        }
    }


    /**
     * offsets[k] is the table distance from a cell's base corner to corner k, where bit 0 of k
     * steps the first input, bit 1 the second and bit 2 the third. With 3 outputs and gridSize 17
     * this gives offsets[1]=867, offsets[2]=51, offsets[4]=3 and offsets[7]=921.
     */
    public void computeOffsets()
    {
        this.offsets = new int[8];
        this.offsets[0] = 0;
        this.offsets[1] = (this.outputChannels & 0xff) * (this.gridSize&0xff) * (this.gridSize&0xff);
        this.offsets[2] = (this.outputChannels&0xff) * (this.gridSize&0xff);
        this.offsets[3] = this.offsets[1] + this.offsets[2];
        this.offsets[4] = (this.outputChannels&0xff);
        this.offsets[5] = this.offsets[4] + this.offsets[1];
        this.offsets[6] = this.offsets[4] + this.offsets[2];
        this.offsets[7] = this.offsets[6] + this.offsets[1];
    }


    /**
     * Works in place: p's first three entries are clamped and used as grid coordinates, and on
     * return its first outputChannels entries hold the result. p must therefore be at least max(3,
     * outputChannels) long, and computeOffsets must already have run.
     */
    public void interpolate(float[] p)
    {
        for (int i = 0; i < (this.inputChannels&0xff); ++i)
        {
            p[i] = ColorMath.clampUnit(p[i]);
        }

        byte maxIdx0 = (byte)((this.gridSize&0xff) - 1);
        byte maxIdx1 = (byte)((this.gridSize&0xff) - 1);
        byte maxIdx2 = (byte)((this.gridSize&0xff) - 1);

        // With gridSize 17 the scale is 16, so p[0]=0.5 becomes s0=8.0.
        float s0 = p[0] * (maxIdx0&0xff);
        float s1 = p[1] * (maxIdx1&0xff);
        float s2 = p[2] * (maxIdx2&0xff);

        int idx0 = TypeCaster.d((Float)s0, 0x0d);
        int idx1 = TypeCaster.d((Float)s1, 0x0d);
        int idx2 = TypeCaster.d((Float)s2, 0x0d);

        float frac0 = s0 - idx0;
        float frac1 = s1 - idx1;
        float frac2 = s2 - idx2;

        // One-element arrays let clampIndex change both the index and the fraction. An input of
        // exactly 1.0 with gridSize 17 lands on index 16 and becomes index 15 with fraction 1.0,
        // so the corner at index+1 stays inside the grid.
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

        float inv2 = 1.0f - frac2;
        float inv1 = 1.0f - frac1;
        float inv0 = 1.0f - frac0;

        // Offset of the cell's lowest corner; indexes 8, 8 and 8 with the sizes above give 8*867 +
        // 8*51 + 8*3 = 7368.
        int baseOfs = idx0 * offsets[0 + 1] +
            idx1 * offsets[0 + 2] +
            idx2 * offsets[0 + 4];

        // rx[k] is the weight of corner k, in the same bit order as offsets; because (inv+frac) is
        // 1 on each axis, the eight weights sum to 1.
        float[] rx = new float[8];
        rx[0] = inv2 * inv1 * inv0;
        rx[0 + 1] = inv2 * inv1 * frac0;
        rx[0 + 2] = inv2 * frac1 * inv0;
        rx[0 + 2 + 1] = inv2 * frac1 * frac0;
        rx[0 + 4] = frac2 * inv1 * inv0;
        rx[0 + 4 + 1] = frac2 * inv1 * frac0;
        rx[0 + 4 + 2] = frac2 * frac1 * inv0;
        rx[0 + 4 + 2 + 1] = frac2 * frac1 * frac0;

        for (int i = 0; i < (this.outputChannels&0xff); ++i)
        {
            // Accumulates in double before clamping the result to 0..1.
            double r = 0;
            for (int k = 0; k < 8; ++k)
            {
                r += (this.table[baseOfs + offsets[k] + i] * rx[k]);
            }
            p[i] = ColorMath.clampUnit((float)r);
        }
    }


    /**
     * Only an index equal to maxIdx is lowered; smaller indexes pass through unchanged.
     */
    protected static void clampIndex(byte maxIdx, int[] idxBox, float[] fracBox)
    {
        if (idxBox[0] == (maxIdx&0xff))
        {
            --idxBox[0];
            fracBox[0] = 1.0f;
        }
    }

}
