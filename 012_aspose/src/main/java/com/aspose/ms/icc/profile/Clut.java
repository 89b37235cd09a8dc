/*
 * Holds a colour lookup table read from a profile stream and maps a three-component input to its
 * output channels by trilinear interpolation on a regular grid. readHeader reads the grid size and
 * precision, then calls readValues to fill table. computeOffsets must run before interpolate,
 * which uses offsets to reach the eight corners of the cell around a point.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.p6a2feef8.convert.MathHelper;

class Clut
{
	protected byte[] rawData = null;
	protected byte inputChannels;
	protected byte outputChannels;
	protected byte gridPoints;
	protected byte precision;
	protected float[] table;
	protected int[] offsets;

	public static Clut create(byte inputChannelsNumber, byte outputChannelsNumber, byte gridPointsNumber, byte clutPrecision)
	{
		return ClutFactory.create(inputChannelsNumber, outputChannelsNumber, gridPointsNumber, clutPrecision);
	}

	public Clut(byte inputChannelsNumber, byte outputChannelsNumber, byte gridPointsNumber, byte clutPrecision)
	{
		this.inputChannels = inputChannelsNumber;
		this.outputChannels = outputChannelsNumber;
		this.gridPoints = gridPointsNumber;
		this.precision = clutPrecision;
		this.table = null;
		this.offsets = null;
	}

	public void readHeader(ProfileStream stream)
	{
		// The header is read in a fixed order: 16 grid-count bytes, one precision byte, then 3
		// bytes kept in rawData. Only the first grid count sets gridPoints, which is used for
		// every dimension.
		byte[] clutGridPoints = stream.readBytes(16);
		this.precision = stream.readByte();
		this.rawData = stream.readBytes(3);
		this.gridPoints = clutGridPoints[0];

		this.readValues(stream);
	}

	public void readValues(ProfileStream stream)
	{
		// The entry count is grid points to the power of input channels, times output channels; 17
		// points, 3 inputs and 3 outputs give 4913 * 3 = 14739. Any precision other than 1 or 2
		// leaves table as it was.
		int tableSize = (int)MathHelper.pow(this.gridPoints, inputChannels) * (this.outputChannels & 0xFF);
		switch (this.precision)
		{
			case 1:
				this.table = stream.readUInt8Array(tableSize);
				break;
			case 2:
				this.table = stream.readUInt16Array(tableSize);
				break;
			default:
				break;
		}
	}

	public void computeOffsets()
	{
		this.offsets = new int[8];
		this.offsets[0] = 0;
		// Strides for a three-input grid with output channels adjacent: for 3 outputs and 17
		// points, offsets[1]=867 steps the first input, offsets[2]=51 the second and offsets[4]=3
		// the third. The other entries are sums for the remaining cell corners.
		this.offsets[1] = (this.outputChannels & 0xFF) * (this.gridPoints & 0xFF) * (this.gridPoints & 0xFF);
		this.offsets[2] = (this.outputChannels & 0xFF) * (this.gridPoints & 0xFF);
		this.offsets[3] = this.offsets[1] + this.offsets[2];
		this.offsets[4] = (this.outputChannels & 0xFF);
		this.offsets[5] = this.offsets[4] + this.offsets[1];
		this.offsets[6] = this.offsets[4] + this.offsets[2];
		this.offsets[7] = this.offsets[6] + this.offsets[1];
	}

	public void interpolate(float[] input)
	{
		for (int i = 0; i < (this.inputChannels & 0xFF); ++i)
		{
			input[i] = ColorUtil.clamp(input[i]);
		}

		byte ix = (byte)((this.gridPoints & 0xFF) - 1);
		byte iy = (byte)((this.gridPoints & 0xFF) - 1);
		byte iz = (byte)((this.gridPoints & 0xFF) - 1);

		float cx = input[0] * (ix & 0xFF);
		float cy = input[1] * (iy & 0xFF);
		float cz = input[2] * (iz & 0xFF);

		int x = (int)cx;
		int y = (int)cy;
		int z = (int)cz;

		float rx = cx - x;
		float ry = cy - y;
		float rz = cz - z;

		int[] _x = {x};
		float[] _rx = {rx};
		// Single-element arrays carry clampIndex's changed values back. An input at the last grid
		// point, such as 1.0 giving x=16 of 16, moves to cell 15 with fraction 1, so the +1
		// corners stay inside table.
		Clut.clampIndex(ix, _x, _rx);
		x = _x[0];
		rx = _rx[0];

		int[] _y = {y};
		float[] _ry = {ry};
		Clut.clampIndex(iy, _y, _ry);
		y = _y[0];
		ry = _ry[0];

		int[] _z = {z};
		float[] _rz = {rz};
		Clut.clampIndex(iz, _z, _rz);
		z = _z[0];
		rz = _rz[0];

		float rzi = 1.0f - rz;		// One minus
		float ryi = 1.0f - ry;
		float rxi = 1.0f - rx;

		int index = x * this.offsets[1] + y * this.offsets[2] + z * this.offsets[4];		// Base offset

		// Trilinear weights of the eight surrounding grid points, in the order of the offsets.
		float[] lerp = {rzi * ryi * rxi, rzi * ryi * rx, rzi * ry * rxi, rzi * ry * rx, rz * ryi * rxi, rz * ryi * rx, rz * ry * rxi, rz * ry * rx};

		// Writing results into input is fine here because every grid coordinate was already taken
		// from it.
		for (int i = 0; i < (this.outputChannels & 0xFF); ++i)
		{
			double v = 0;

			for (int j = 0; j < 8; ++j)
			{
				v += (this.table[index + this.offsets[j] + i] * lerp[j]);
			}

			input[i] = ColorUtil.clamp((float)v);
		}
	}

	protected static void clampIndex(byte limit, int[] index, float[] r)
	{
		if (index[0] == (limit & 0xFF))
		{
			--index[0];
			r[0] = 1.0f;
		}
	}
}
