/*
 * A four-input lookup table that blends the 16 corners of the grid cell around an input point.
 * begin precomputes the corner offsets into the inherited table, and it must run before
 * interpolate. interpolate turns four input values into a base index and corner weights, then
 * writes one blended, clamped value per output.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.internal.runtime.lang.TypeCast;

class QuadClut extends ClutElement
{
	public QuadClut(byte inputChannels, byte outputChannels, byte gridPointsX, byte gridPointsY)
	{
		super(inputChannels, outputChannels, gridPointsX, gridPointsY);
	}

	@Override
	public void begin()
	{
		// Entries 1, 2, 4 and 8 are base strides, and every other entry sums the strides of its
		// set bits, so entry 13 = 8 + 4 + 1. With inputChannels 4 and gridPointsY 3 the strides
		// are 192, 48, 12 and 3.
		_offset = new int[16];

		_offset[0] = 0;
		_offset[1] = TypeCast.castToInt32(gridPointsY, 6) * TypeCast.castToInt32(inputChannels, 6) * TypeCast.castToInt32(inputChannels, 6) * TypeCast.castToInt32(inputChannels, 6);
		_offset[2] = TypeCast.castToInt32(gridPointsY, 6) * TypeCast.castToInt32(inputChannels, 6) * TypeCast.castToInt32(inputChannels, 6);
		_offset[3] = _offset[2] + _offset[1];
		_offset[4] = TypeCast.castToInt32(gridPointsY, 6) * TypeCast.castToInt32(inputChannels, 6);
		_offset[5] = _offset[4] + _offset[1];
		_offset[6] = _offset[4] + _offset[2];
		_offset[7] = _offset[4] + _offset[3];
		_offset[8] = TypeCast.castToInt32(gridPointsY, 6);
		_offset[9] = _offset[8] + _offset[1];
		_offset[10] = _offset[8] + _offset[2];
		_offset[11] = _offset[8] + _offset[3];
		_offset[12] = _offset[8] + _offset[4];
		_offset[13] = _offset[8] + _offset[5];
		_offset[14] = _offset[8] + _offset[6];
		_offset[15] = _offset[8] + _offset[7];
	}

	@Override
	public void interpolate(float[] values)
	{
		// Each input is scaled by inputChannels - 1 and converted with TypeCast.castToInt32, the
		// remainder is kept as the fraction, and the inherited carry adjusts each pair against
		// that maximum.
		byte max1 = (byte) (TypeCast.castToInt32(inputChannels, 6) - 1);
		byte max2 = (byte) (TypeCast.castToInt32(inputChannels, 6) - 1);
		byte max3 = (byte) (TypeCast.castToInt32(inputChannels, 6) - 1);
		byte max4 = (byte) (TypeCast.castToInt32(inputChannels, 6) - 1);

		float v1 = values[0] * TypeCast.castToFloat(max1, 6);
		float v2 = values[1] * TypeCast.castToFloat(max2, 6);
		float v3 = values[2] * TypeCast.castToFloat(max3, 6);
		float v4 = values[3] * TypeCast.castToFloat(max4, 6);

		int i1 = TypeCast.castToInt32(v1, 13);
		int i2 = TypeCast.castToInt32(v2, 13);
		int i3 = TypeCast.castToInt32(v3, 13);
		int i4 = TypeCast.castToInt32(v4, 13);

		float d1 = v1 - i1;
		float d2 = v2 - i2;
		float d3 = v3 - i3;
		float d4 = v4 - i4;

		int[] refI1 = new int[] {i1};
		float[] refD1 = new float[] {d1};
		carry(max1, refI1, refD1);
		i1 = refI1[0];
		d1 = refD1[0];
		int[] refI2 = new int[] {i2};
		float[] refD2 = new float[] {d2};
		carry(max2, refI2, refD2);
		i2 = refI2[0];
		d2 = refD2[0];
		int[] refI3 = new int[] {i3};
		float[] refD3 = new float[] {d3};
		carry(max3, refI3, refD3);
		i3 = refI3[0];
		d3 = refD3[0];
		int[] refI4 = new int[] {i4};
		float[] refD4 = new float[] {d4};
		carry(max4, refI4, refD4);
		i4 = refI4[0];
		d4 = refD4[0];

		float inv4 = 1 - d4;
		float inv3 = 1 - d3;
		float inv2 = 1 - d2;
		float inv1 = 1 - d1;

		// p is the cell's base index, and corner i then sits at p + _offset[i].
		int p = i1 * _offset[1] + i2 * _offset[2] + i3 * _offset[4] + i4 * _offset[8];

		// weight of each of the 16 corners of the enclosing grid cell
		float[] weights = new float[16];

		// Bit 0 of the corner index picks d1 or inv1, bit 1 d2 or inv2, bit 2 d3 or inv3 and bit 3
		// d4 or inv4, matching the bits of its offset, so the 16 weights sum to 1. For example, d1
		// = 0.25 with the rest 0 leaves weights[0] = 0.75 and weights[1] = 0.25.
		weights[0] = inv4 * inv3 * inv2 * inv1;
		weights[1] = inv4 * inv3 * inv2 * d1;
		weights[2] = inv4 * inv3 * d2 * inv1;
		weights[3] = inv4 * inv3 * d2 * d1;
		weights[4] = inv4 * d3 * inv2 * inv1;
		weights[5] = inv4 * d3 * inv2 * d1;
		weights[6] = inv4 * d3 * d2 * inv1;
		weights[7] = inv4 * d3 * d2 * d1;
		weights[8] = d4 * inv3 * inv2 * inv1;
		weights[9] = d4 * inv3 * inv2 * d1;
		weights[10] = d4 * inv3 * d2 * inv1;
		weights[11] = d4 * inv3 * d2 * d1;
		weights[12] = d4 * d3 * inv2 * inv1;
		weights[13] = d4 * d3 * inv2 * d1;
		weights[14] = d4 * d3 * d2 * inv1;
		weights[15] = d4 * d3 * d2 * d1;

		// gridPointsY is the number of outputs, and values is overwritten from index 0, so it must
		// hold at least four entries and at least gridPointsY.
		for (int out = 0; out < TypeCast.castToInt32(gridPointsY, 6); ++out)
		{
			float res = 0.0f;

			for (int i = 0; i < 16; ++i)
				res += table[p + _offset[i] + out] * weights[i];

			values[out] = IccUtils.clampUnit(res);
		}
	}
}
