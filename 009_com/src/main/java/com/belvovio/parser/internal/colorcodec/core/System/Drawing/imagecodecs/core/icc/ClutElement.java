/*
 * Holds a colour lookup table read from an ICC stream and evaluates it by interpolating between
 * grid nodes. readHeader or readTable fills table from the reader, and begin precomputes the eight
 * corner offsets of one grid cell. interpolate then maps the leading entries of a buffer in place,
 * so begin must run before interpolate, which reads _offset. Nodes are stored with the first axis
 * varying slowest and gridPointsY values per node.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidLutException;
import com.belvovio.parser.internal.common.api.ms.System.MathHelper;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

class ClutElement {
	
	protected byte[] data = null;
	protected byte gridPointsX;
	protected byte gridPointsY;
	protected byte inputChannels;
	
	protected byte precision;
	
	protected float[] table;
	protected int[] _offset;
	
	public static ClutElement create(byte gridPointsX, byte gridPointsY, byte inputChannels, byte precision)
	{
		return ClutFactory.create(gridPointsX, gridPointsY, inputChannels, precision);
	}
	
	public ClutElement(byte gridPointsX, byte gridPointsY, byte inputChannels, byte precision)
	{
		this.gridPointsX = gridPointsX;
		this.gridPointsY = gridPointsY;
		this.inputChannels = inputChannels;
		this.precision = precision;
		this.table = null;
		this._offset = null;
	}
	
	public void readHeader(IccStreamReader reader)
	{
		// Fields are read in stream order: 16 grid-point bytes, one precision byte, three bytes
		// kept in data, then the table itself.
		byte[] gridPointData = reader.readBytes(16);
		precision = reader.readByte();
		this.data = reader.readBytes(3);
		
		inputChannels = (byte)gridPointData[0];
		readTable(reader);
	}
	
	public void readTable(IccStreamReader reader)
	{
		// Here inputChannels is used as the grid points per axis, gridPointsX as the number of
		// axes and gridPointsY as the values per node.
		int grid = TypeCast.toInt32(inputChannels, 6);
		int inputs = TypeCast.toInt32(gridPointsX, 6);
		int outputs = TypeCast.toInt32(gridPointsY, 6);
		if (grid < 0 || inputs < 0 || outputs < 0)
		{
			throw new IccInvalidLutException();
		}
		// The size is gridPointsY times grid to the power gridPointsX, checked against
		// Integer.MAX_VALUE after each product. For example, 17 points, 3 axes and 3 outputs give
		// 3*17*17*17 = 14739 entries.
		long size = outputs;
		for (int i = 0; i < inputs; i++)
		{
			size *= grid;
			if (size > Integer.MAX_VALUE)
			{
				throw new IccInvalidLutException();
			}
		}
		int tableSize = (int)size;
		// A precision other than 1 or 2 leaves table as it was, and interpolate then throws if it
		// is still null.
		switch (precision)
		{
		case 1:
			table = reader.readUnitBytes(tableSize);
			break;
		case 2:
			table = reader.readUnitUInt16s(tableSize);
			break;
		}
	}
	
	public void begin()
	{
		// Offsets are strides in table entries: _offset[4] steps one node on the last axis,
		// _offset[2] on the middle axis and _offset[1] on the first. The others are their sums,
		// giving all eight cell corners. With 17 points and 3 outputs the three strides are 3, 51
		// and 867.
		this._offset = new int[8];
		_offset[0] = 0;
		_offset[1] = TypeCast.toInt32(gridPointsY, 6) * TypeCast.toInt32(inputChannels, 6) * TypeCast.toInt32(inputChannels, 6);
		_offset[2] = TypeCast.toInt32(gridPointsY, 6) * TypeCast.toInt32(inputChannels, 6);
		_offset[3] = _offset[1] + _offset[2];
		_offset[4] = TypeCast.toInt32(gridPointsY, 6);
		_offset[5] = _offset[4] + _offset[1];
		_offset[6] = _offset[4] + _offset[2];
		_offset[7] = _offset[6] + _offset[1];
	}
	
	// Trilinear interpolation over the eight surrounding grid nodes.
	public void interpolate(float[] buffer)
	{
		for (int i = 0; i < TypeCast.toInt32(gridPointsX, 6); i++)
		{
			buffer[i] = IccUtils.clampUnit(buffer[i]);
		}
		
		byte xGrid = (byte)(TypeCast.toInt32(inputChannels, 6) - 1);
		byte yGrid = (byte)(TypeCast.toInt32(inputChannels, 6) - 1);
		byte zGrid = (byte)(TypeCast.toInt32(inputChannels, 6) - 1);
		float x = buffer[0] * TypeCast.toFloat(xGrid, 6);
		float y = buffer[1] * TypeCast.toFloat(yGrid, 6);
		float z = buffer[2] * TypeCast.toFloat(zGrid, 6);
		int xf = TypeCast.toInt32(x, 13);
		int yf = TypeCast.toInt32(y, 13);
		int zf = TypeCast.toInt32(z, 13);
		float xd0 = x - xf;
		float yd0 = y - yf;
		float zd0 = z - zf;
		
		// One-element arrays serve as in/out parameters for carry, which may lower the cell index
		// and set its fraction.
		int[] inoutxf = {xf};
		float[] inoutxd0 = {xd0};
		carry(xGrid, inoutxf, inoutxd0);
		xf = inoutxf[0];
		xd0 = inoutxd0[0];
		
		int[] inoutyf = {yf};
		float[] inoutyd0 = {yd0};
		carry(yGrid, inoutyf, inoutyd0);
		yf = inoutyf[0];
		yd0 = inoutyd0[0];
		
		int[] inoutzf = {zf};
		float[] inoutzd0 = {zd0};
		carry(zGrid, inoutzf, inoutzd0);
		zf = inoutzf[0];
		zd0 = inoutzd0[0];
		
		float xd1 = 1.0f - xd0;
		float yd1 = 1.0f - yd0;
		float zd1 = 1.0f - zd0;
		
		// The bounds check covers the farthest corner plus one node's outputs, so every table read
		// below stays in range.
		long start = (long)xf * _offset[1] + (long)yf * _offset[2] + (long)zf * _offset[4];
		if (table == null || start < 0 || start + _offset[7] + TypeCast.toInt32(gridPointsY, 6) > table.length)
		{
			throw new IccInvalidLutException();
		}
		int index = (int)start;
		// Each weight is the product of the fractional distances toward the opposite corner on
		// each axis, in the same order as the _offset entries.
		float[] weights =
				{
						zd1 * yd1 * xd1,
						zd1 * yd1 * xd0,
						zd1 * yd0 * xd1,
						zd1 * yd0 * xd0,
						zd0 * yd1 * xd1,
						zd0 * yd1 * xd0,
						zd0 * yd0 * xd1,
						zd0 * yd0 * xd0
				};
		
		// Only the first gridPointsY entries of buffer are overwritten, each with a clamped
		// weighted sum.
		for (int i = 0; i < TypeCast.toInt32(gridPointsY, 6); i++)
		{
			double sum = 0.0;
			for (int j = 0; j < 8; j++)
			{
				sum += (table[(int)index + _offset[j] + i] * weights[j]);
			}
			
			buffer[i] = IccUtils.clampUnit((float)sum);
		}
	}
	
	// Keeps the cell index inside the grid when the coordinate hits its upper edge.
	protected static void carry(byte b, int[] a, float[] c)
	{
		// For example, with 17 points an input of 1.0 scales to 16, so the index drops to 15 with
		// a fraction of 1 and the upper node gets the full weight.
		if (a[0] == TypeCast.toInt32(Byte.valueOf(b), 6))
		{
			a[0] -= 1;
			c[0] = 1.0f;
		}
	}
	
}
