/*
 * Holds a SHORT array tag whose unsigned 16-bit values are kept in an int array and written with
 * writeUShorts. Up to two values fit the 4-byte entry and are padded inline. Three or more are
 * written by writeValues behind an offset. writeData reads them back using the same two-value
 * threshold.
 */
package com.aspose.email.internal.tagvalue;

import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class ShortArrayValue extends ArrayValue
{
	private int[] values;
	
	public ShortArrayValue(int tagId)
	{
		super(tagId);
	}
	
	public int[] getValues()
	{
		return values;
	}
	
	/**
	 * Stores the array reference as given.
	 */
	public void setValues(int[] value)
	{
		values = value;
	}
	
	@Override
	public long getElementSize()
	{
		return 2;
	}
	
	@Override
	public Array toArray()
	{
		return Array.boxing(values);
	}
	
	@Override
	public int getType()
	{
		// TIFF field type: SHORT
		return 3;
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
		// Only three or more values, 6 bytes or more, exceed the 4-byte entry and need writing
		// here.
		if (values != null && Array.boxing(values).getLength() > 2)
		{
			dataStream.writeUShorts(values);
		}
	}
	
	@Override
	protected void writeData(com.aspose.email.internal.tiffio.TiffStream dataStream, long dataSize)
	{
		// Up to 2 values are read from the entry; larger sizes seek to the stored offset before
		// reading.
		if ((dataSize & 0xffffffffL) <= 2)
		{
			values = dataStream.readUShorts(dataSize);
		}
		else
		{
			dataStream.seek(dataStream.readUInt() & 0xffffffffL, 0);
			values = dataStream.readUShorts(dataSize);
		}
	}
	
	@Override
	protected TiffTag createCopy()
	{
		return new ShortArrayValue(getTagId());
	}
	
	@Override
	protected void copyAttributes(TiffTag copy)
	{
		((ShortArrayValue)copy).values = com.aspose.email.internal.arrays.ArrayCloner.cloneUShorts(values);
		
		super.copyAttributes(copy);
	}
	
	@Override
	protected void writeInlineValue(com.aspose.email.internal.tiffio.TiffStream stream)
	{
		stream.writeUShorts(values);
		// One value gets 2 zero bytes of padding, and two values get none.
		stream.writeBytes(new byte[4 - Array.boxing(values).getLength() * 2]);
	}
}
