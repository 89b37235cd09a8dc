/*
 * Extends the lookup table to four input channels, blending the sixteen corners of a
 * four-dimensional cell. It inherits the fields, read, readTable and adjustIndex from Clut3D and
 * replaces only the offset layout and interpolate, which still needs computeOffsets to have run
 * first.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

class Clut4D extends Clut3D
{
    public Clut4D(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
        {
            super(inputChannels, outputChannels, gridPoints, precision);
        }

    @Override
    public void computeOffsets()
        {
            // Entry j is the distance from a cell's lowest corner to the corner picked by bits 0
            // to 3 of j, one bit per input in order. Strides are outputs * grid^3, outputs *
            // grid^2, outputs * grid and outputs for the first to fourth input. With 3 outputs and
            // 9 points, offsets[1] is 2187, offsets[2] 243, offsets[4] 27 and offsets[8] 3, so
            // offsets[15] is 2460.
            this.offsets = new int[16];
            this.offsets[0] = 0;
            this.offsets[1] = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.outputChannels, 6) * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6) * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6) * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6);
            this.offsets[2] = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.outputChannels, 6) * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6) * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6);
            // Corners off more than one axis are sums of the single-axis strides; offsets[3] steps
            // along both the first and second input.
            this.offsets[3] = this.offsets[2] + this.offsets[1];
            this.offsets[4] = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.outputChannels, 6) * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6);
            this.offsets[5] = this.offsets[4] + this.offsets[1];
            this.offsets[6] = this.offsets[4] + this.offsets[2];
            this.offsets[7] = this.offsets[4] + this.offsets[3];
            this.offsets[8] = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.outputChannels, 6);
            this.offsets[9] = this.offsets[8] + this.offsets[1];
            this.offsets[10] = this.offsets[8] + this.offsets[2];
            this.offsets[11] = this.offsets[8] + this.offsets[3];
            this.offsets[12] = this.offsets[8] + this.offsets[4];
            this.offsets[13] = this.offsets[8] + this.offsets[5];
            this.offsets[14] = this.offsets[8] + this.offsets[6];
            this.offsets[15] = this.offsets[8] + this.offsets[7];
        }

    /**
     * Only the local copies of the four inputs are clamped, so pixel keeps its input values until
     * the outputs overwrite its first channels in place. pixel needs at least four entries and at
     * least as many as there are outputs.
     */
    @Override
    public void interpolate(float[] pixel)
        {
            byte lastX = (byte)(com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6) - 1);
            byte lastY = (byte)(com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6) - 1);
            byte lastZ = (byte)(com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6) - 1);
            byte lastW = (byte)(com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.gridPoints, 6) - 1);

            // Scaling by the last grid index turns 0 into the first grid point and 1 into the
            // last; with 9 points 0.25 becomes coordinate 2.
            float x = ColorUtil.clamp(pixel[0]) * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toFloat(lastX, 6);
            float y = ColorUtil.clamp(pixel[1]) * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toFloat(lastY, 6);
            float z = ColorUtil.clamp(pixel[2]) * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toFloat(lastZ, 6);
            float w = ColorUtil.clamp(pixel[3]) * com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toFloat(lastW, 6);

            int ix = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(x, 13);
            int iy = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(y, 13);
            int iz = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(z, 13);
            int iw = com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(w, 13);

            float dx = x - ix;
            float dy = y - iy;
            float dz = z - iz;
            float dw = w - iw;

			{
				// adjustIndex pulls an index sitting on the last grid point back one cell with
				// fraction 1, keeping every corner lookup inside the table.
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
			{
				int[] tempRef_iw = {iw};
				float[] tempRef_dw = {dw};
				adjustIndex(lastW, tempRef_iw, tempRef_dw);
				iw = tempRef_iw[0];
				dw = tempRef_dw[0];
			}

            float d0x = 1 - dx;
            float d0y = 1 - dy;
            float d0z = 1 - dz;
            float d0w = 1 - dw;

            // Table position of the cell's lowest corner, built from one stride per input.
            int ixyzw = ix * this.offsets[1] + iy * this.offsets[2] + iz * this.offsets[4] + iw * this.offsets[8];

            // Weight j takes the fraction or one minus it per axis by the same bits as offsets[j],
            // so the 16 weights add up to 1.
            float[] g = new float[16];
            g[0] = d0w * d0z * d0y * d0x;
            g[1] = d0w * d0z * d0y * dx;
            g[2] = d0w * d0z * dy * d0x;
            g[3] = d0w * d0z * dy * dx;
            g[4] = d0w * dz * d0y * d0x;
            g[5] = d0w * dz * d0y * dx;
            g[6] = d0w * dz * dy * d0x;
            g[7] = d0w * dz * dy * dx;
            g[8] = dw * d0z * d0y * d0x;
            g[9] = dw * d0z * d0y * dx;
            g[10] = dw * d0z * dy * d0x;
            g[11] = dw * d0z * dy * dx;
            g[12] = dw * dz * d0y * d0x;
            g[13] = dw * dz * d0y * dx;
            g[14] = dw * dz * dy * d0x;
            g[15] = dw * dz * dy * dx;

            for (int i = 0; i < com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(this.outputChannels, 6); i++)
            {
                // Each output channel is summed in float and clamped.
                float v = 0;
                for (int j = 0; j < 16; j++)
                {
                    v += this.table[ixyzw + this.offsets[j] + i] * g[j];
                }
                pixel[i] = ColorUtil.clamp(v);
            }
        }
}
