/*
 * Holds a DOUBLE array tag. With 8-byte elements, any non-empty array exceeds the 4-byte entry.
 * ArrayValue.writeBody therefore writes an offset and writeValues writes the doubles, while
 * writeData always follows an offset when reading.
 */
package com.aspose.email.internal.tagvalue;

import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

public final class DoubleArrayValue extends ArrayValue
{
	private double[] values;
	
	public DoubleArrayValue(int tagId)
	{
		super(tagId);
	}
	
	@Override
	public Array toArray()
	{
		return Array.boxing(values);
	}
	
	@Override
	public int getType()
	{
		// TIFF field type: DOUBLE
		return 12;
	}
	
	@Override
	public long getElementSize()
	{
		return 8;
	}
	
	@Override
	public Object getValue()
	{
		return values;
	}
	
	@Override
	public void writeValues(com.aspose.email.internal.tiffio.TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		
		// A null or empty array is written as a single 0.0, so the out-of-line area always holds
		// at least one value.
		double[] array = values;
		if (values == null || Array.boxing(values).getLength() == 0)
		{
			array = new double[] {0};
		}
		dataStream.writeDoubles(array);
	}
	
	@Override
	protected void writeData(com.aspose.email.internal.tiffio.TiffStream dataStream, long dataSize)
	{
		// Reads the offset from the entry, seeks to it, then reads the values at that position.
		dataStream.seek(dataStream.readUInt() & 0xffffffffL, 0);
		values = dataStream.readDoubles(dataSize);
	}
	
	@Override
	protected TiffTag createCopy()
	{
		return new DoubleArrayValue(getTagId());
	}
	
	@Override
	protected void copyAttributes(TiffTag copy)
	{
		((DoubleArrayValue)copy).values = com.aspose.email.internal.arrays.ArrayCloner.cloneDoubles(values);
		
		super.copyAttributes(copy);
	}
	
	@Override
	protected void writeInlineValue(com.aspose.email.internal.tiffio.TiffStream stream)
	{
		// Only an empty, non-null array reaches here, since a single element already gives a data
		// size of 8.
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}
}
