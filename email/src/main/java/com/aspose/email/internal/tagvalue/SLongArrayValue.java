/*
 * Holds an SLONG array tag of signed 32-bit integers. One value is written inline, while two or
 * more are written by writeValues and located through an offset. writeData reads them back using
 * the same rule.
 */
package com.aspose.email.internal.tagvalue;

import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class SLongArrayValue extends ArrayValue
{
	private int[] values;
	
	public SLongArrayValue(int tagId)
	{
		super(tagId);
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
		// TIFF field type: SLONG
		return 9;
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
		// Two or more values exceed 4 bytes, which is the only case with out-of-line data.
		if (values != null && Array.boxing(values).getLength() > 1)
		{
			dataStream.writeInts(values);
		}
	}
	
	@Override
	protected void writeData(com.aspose.email.internal.tiffio.TiffStream dataStream, long dataSize)
	{
		// A size of 1 is read from the entry; otherwise the offset stored in the entry is followed
		// first.
		if ((dataSize & 0xffffffffL) == 1)
		{
			int[] arr = dataStream.readIntArray(1);
			values = arr;
		}
		else
		{
			dataStream.seek(dataStream.readUInt() & 0xffffffffL, 0);
			values = dataStream.readInts(dataSize);
		}
	}
	
	@Override
	protected TiffTag createCopy()
	{
		return new SLongArrayValue(getTagId());
	}
	
	@Override
	protected void copyAttributes(TiffTag copy)
	{
		((SLongArrayValue)copy).values = com.aspose.email.internal.arrays.ArrayCloner.cloneInts(values);
		
		super.copyAttributes(copy);
	}
	
	@Override
	protected void writeInlineValue(com.aspose.email.internal.tiffio.TiffStream stream)
	{
		stream.writeInts(values);
		// One value needs no padding, and an empty array is written as 4 zero bytes.
		stream.writeBytes(new byte[4 - Array.boxing(values).getLength() * 4]);
	}
}
