/*
 * Holds a color lookup table sampled on a regular grid and maps a pixel through it by trilinear
 * interpolation over three input channels. read takes the grid size and precision from the stream
 * and then loads the table through readTable. computeOffsets must run after that and before
 * interpolate, because interpolate reaches table entries only through offsets. Clut4D reuses the
 * fields, the reading code and adjustIndex, and replaces the offset layout and the interpolation.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

class Clut3D
{
    protected byte[] header = null;
    protected byte inputChannels;
    protected byte outputChannels;
    protected byte gridPoints;
    protected byte precision;
    protected float[] table;
    protected int[] offsets;

    public static Clut3D create(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
    {
        return ClutFactory.create(inputChannels, outputChannels, gridPoints, precision);
    }

    public Clut3D(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
    {
        this.inputChannels = inputChannels;
        this.outputChannels = outputChannels;
        this.gridPoints = gridPoints;
        this.precision = precision;

        this.table = null;
        this.offsets = null;
    }

    public void read(DataReader reader)
    {
        // Only the first of these 16 bytes is kept, and it becomes the grid size for every input
        // axis.
        byte[] controlPoints = reader.readBytes(16);
        this.precision = reader.readByte();
        this.header = reader.readBytes(3);
        this.gridPoints = controlPoints[0];
        readTable(reader);
    }

    public void readTable(DataReader reader)
    {
        int grid = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6);
        int channelsIn = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.inputChannels, 6);
        int channelsOut = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.outputChannels, 6);
        // Fewer than 2 grid points leave no cell to interpolate in, and with no output channel
        // there is nothing to store.
        if (grid < 2 || channelsOut < 1)
        {
            throw new IccTagException();
        }
        // The entry count is output channels times grid to the power of input channels. It is
        // counted in a long and checked after every multiplication, so an oversized grid fails
        // with IccTagException instead of wrapping. For 3 inputs, 3 outputs and 17 points it is 3
        // * 17^3 = 14739.
        long entryCount = channelsOut;
        for (int k = 0; k < channelsIn; k++)
        {
            entryCount *= grid;
            if (entryCount > Integer.MAX_VALUE)
            {
                throw new IccTagException();
            }
        }
        int entries = (int)entryCount;

        // Precision 1 reads 8-bit table entries and 2 reads 16-bit ones.
        switch (this.precision)
        {
            case 1:
                this.table = reader.readU8Fixed8Array(entries);
                break;
            case 2:
                this.table = reader.readU16Fixed16Array(entries);
                break;
        }
    }

    /**
     * Entry j is the table distance from a cell's lowest corner to the corner picked by bits 0, 1
     * and 2 of j, one bit per input in order. The first input varies slowest, with stride outputs
     * * grid * grid, then outputs * grid, then outputs. With 3 outputs and 17 points, offsets[1]
     * is 867, offsets[2] is 51 and offsets[4] is 3, so offsets[7] is 921.
     */
    public void computeOffsets()
    {
        this.offsets = new int[8];
        this.offsets[0] = 0;
        this.offsets[1] = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.outputChannels, 6) * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6) * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6);
        this.offsets[2] = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.outputChannels, 6) * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6);
        this.offsets[3] = this.offsets[1] + this.offsets[2];
        this.offsets[4] = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.outputChannels, 6);
        this.offsets[5] = this.offsets[4] + this.offsets[1];
        this.offsets[6] = this.offsets[4] + this.offsets[2];
        this.offsets[7] = this.offsets[6] + this.offsets[1];
    }

    /**
     * Writes the output channels back into pixel in place. pixel must therefore hold at least as
     * many values as the larger of the input and output counts.
     */
    public void interpolate(float[] pixel)
    {
        for (int i = 0; i < com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.inputChannels, 6); i++)
        {
            pixel[i] = ColorUtil.clamp(pixel[i]);
        }

        byte lastX = (byte)(com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6) - 1);
        byte lastY = (byte)(com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6) - 1);
        byte lastZ = (byte)(com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6) - 1);

        // Scaling by the last grid index maps 0 to the first grid point and 1 to the last; with 17
        // points an input of 0.5 lands on coordinate 8.
        float x = pixel[0] * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toFloat(lastX, 6);
        float y = pixel[1] * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toFloat(lastY, 6);
        float z = pixel[2] * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toFloat(lastZ, 6);

        int ix = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(x, 13);
        int iy = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(y, 13);
        int iz = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(z, 13);

        float dx = x - ix;
        float dy = y - iy;
        float dz = z - iz;

        {
            // Single-element arrays let adjustIndex change both the caller's index and its
            // fraction.
            int[] tempRef_ix = {ix};
            float[] tempRef_dx = {dx};
            adjustIndex(lastX, tempRef_ix, tempRef_dx);
            ix = tempRef_ix[0];
            dx = tempRef_dx[0];
        }
        {
            int[] tempRef_iy = {iy};
            float[] tempRef_dy = {dy};
            adjustIndex(lastY, tempRef_iy, tempRef_dy);
            iy = tempRef_iy[0];
            dy = tempRef_dy[0];
        }
        {
            int[] tempRef_iz = {iz};
            float[] tempRef_dz = {dz};
            adjustIndex(lastZ, tempRef_iz, tempRef_dz);
            iz = tempRef_iz[0];
            dz = tempRef_dz[0];
        }

        float d0x = 1 - dx;
        float d0y = 1 - dy;
        float d0z = 1 - dz;

        // Table position of the cell's lowest corner; adding offsets[j] reaches each other corner.
        int ixyz = ix * this.offsets[1] + iy * this.offsets[2] + iz * this.offsets[4];

        // Per axis, each weight takes the fraction for the upper side or one minus it for the
        // lower side, so the eight weights add up to 1. g[j] and offsets[j] use the same bits.
        float[] g = new float[8];
        g[0] = d0z * d0y * d0x;
        g[1] = d0z * d0y * dx;
        g[2] = d0z * dy * d0x;
        g[3] = d0z * dy * dx;
        g[4] = dz * d0y * d0x;
        g[5] = dz * d0y * dx;
        g[6] = dz * dy * d0x;
        g[7] = dz * dy * dx;

        for (int i = 0; i < com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.outputChannels, 6); i++)
        {
            // Output channel i of every corner sits i entries past that corner; the blend is
            // summed in double and then clamped.
            double v = 0;
            for (int j = 0; j < 8; j++)
            {
                v += this.table[ixyz + this.offsets[j] + i] * g[j];
            }

            pixel[i] = ColorUtil.clamp((float)v);
        }
    }

    // Keeps the cell index inside the grid when the coordinate sits on the last grid point.
    protected static void adjustIndex(byte lastValue, int[] i, float[] d)
    {
        if (i[0] == com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(lastValue, 6))
        {
            // Stepping back one cell with fraction 1 still yields the last grid point's value.
            // With 17 points, coordinate 16 becomes cell 15 at fraction 1, so the upper corner
            // stays inside the table.
            i[0] = i[0] - 1;
            d[0] = 1;
        }
    }
}
