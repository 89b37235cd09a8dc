/*
 * Holds a LONG array tag as long values that are written and read as unsigned 32-bit integers. One
 * value fits the 4-byte entry and is written inline. Longer arrays are written by writeValues and
 * referenced by an offset. writeData reads them back using the same one-value rule.
 */
package com.aspose.email.internal.tagvalue;

import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class LongArrayValue extends ArrayValue
{
	private long[] values;
	
	public LongArrayValue(int tagId)
	{
		super(tagId);
	}
	
	public long[] getValues()
	{
		return values;
	}
	
	/**
	 * Stores the array reference as given.
	 */
	public void setValues(long[] value)
	{
		values = value;
	}
	
	@Override
	public Array toArray()
	{
		return Array.boxing(values);
	}
	
	@Override
	public long getElementSize()
	{
		return 4;
	}
	
	@Override
	public int getType()
	{
		// TIFF field type: LONG
		return 4;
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
		// Only arrays of two or more values exceed 4 bytes and need out-of-line writing.
		if (values != null && Array.boxing(values).getLength() > 1)
		{
			dataStream.writeUInts(values);
		}
	}
	
	@Override
	protected void writeData(com.aspose.email.internal.tiffio.TiffStream dataStream, long dataSize)
	{
		// A single value is read from the entry itself. Otherwise the entry holds an offset, which
		// is followed before the values are read.
		if ((dataSize & 0xffffffffL) == 1)
		{
			long[] arr = dataStream.readUIntArray(1);
			values = arr;
		}
		else
		{
			dataStream.seek(dataStream.readUInt() & 0xffffffffL, 0);
			values = dataStream.readUInts(dataSize);
		}
	}
	
	@Override
	protected TiffTag createCopy()
	{
		return new LongArrayValue(getTagId());
	}
	
	@Override
	protected void copyAttributes(TiffTag copy)
	{
		((LongArrayValue)copy).values = com.aspose.email.internal.arrays.ArrayCloner.cloneUInts(values);
		
		super.copyAttributes(copy);
	}
	
	@Override
	protected void writeInlineValue(com.aspose.email.internal.tiffio.TiffStream stream)
	{
		stream.writeUInts(values);
		// One value needs no padding, while an empty array is written as 4 zero bytes.
		stream.writeBytes(new byte[4 - Array.boxing(values).getLength() * 4]);
	}
}
