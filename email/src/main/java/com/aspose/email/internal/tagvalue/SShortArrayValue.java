/*
 * Holds an SSHORT array tag of signed 16-bit values. Up to two values fill the 4-byte entry and
 * are written inline with padding. Three or more are written by writeValues behind an offset.
 * writeData reads them back using the same two-value threshold.
 */
package com.aspose.email.internal.tagvalue;

import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class SShortArrayValue extends ArrayValue
{
	private short[] values;
	
	public SShortArrayValue(int tagId)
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
		return 2;
	}
	
	@Override
	public int getType()
	{
		// TIFF field type: SSHORT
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
		// Three shorts make 6 bytes, the first size above 4, so only then is there out-of-line
		// data.
		if (values != null && Array.boxing(values).getLength() > 2)
		{
			dataStream.writeShorts(values);
		}
	}
	
	@Override
	protected void writeData(com.aspose.email.internal.tiffio.TiffStream dataStream, long dataSize)
	{
		// Up to 2 values are read from the entry; larger sizes follow the stored offset first.
		if ((dataSize & 0xffffffffL) <= 2)
		{
			values = dataStream.readShorts(dataSize);
		}
		else
		{
			dataStream.seek(dataStream.readUInt() & 0xffffffffL, 0);
			values = dataStream.readShorts(dataSize);
		}
	}
	
	@Override
	protected TiffTag createCopy()
	{
		return new SShortArrayValue(getTagId());
	}
	
	@Override
	protected void copyAttributes(TiffTag copy)
	{
		((SShortArrayValue)copy).values = com.aspose.email.internal.arrays.ArrayCloner.cloneShorts(values);
		
		super.copyAttributes(copy);
	}
	
	@Override
	protected void writeInlineValue(com.aspose.email.internal.tiffio.TiffStream stream)
	{
		stream.writeShorts(values);
		// One short gets 2 zero bytes of padding, and two shorts get none.
		stream.writeBytes(new byte[4 - Array.boxing(values).getLength() * 2]);
	}
}
