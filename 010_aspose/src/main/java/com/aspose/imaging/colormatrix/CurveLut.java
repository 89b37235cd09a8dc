package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class CurveLut implements LookupTable2
{
	private int size;
	public byte[] table;
	public int[] points;
	
	/**
	 * Rebuilds on every call, so later changes to points show up, and each call returns a new
	 * array.
	 */
	@Override
	public byte[] getTable()
	{
		//rebuild the lookup table
		buildTable();
		//return the result
		return table;
	}
	
	public CurveLut(int[] pointArray)
	{
		points = pointArray;
		size = ArrayUtil2.wrap(pointArray).length();
	}
	
	/**
	 * Maps 0..255 linearly across the control points. Example: 5 points, i=128 gives index 2.008,
	 * between points[2] and points[3].
	 */
	private void buildTable()
	{		
		float index;
		int floor, ceil;
		table = new byte[256];
		for ( int i=0; i <= 255; i++ )
		{
			// calculate the index
			index = i * ( size - 1 ) / 255f;
			// and the floor and ceiling for this index
			floor = (int) MathHelper.floor( index );
			// At the last point ceil stays on it. With a single point, every entry uses points[0].
			ceil = (floor + 1 > size - 1) ? size - 1 : floor + 1;
			
			// store the interpolated point in the curve.
			table[i] = (byte) (((int)(points[floor] + (index - floor) * (points[ceil] - points[floor]))) & 0xff);
		}
	}

}
