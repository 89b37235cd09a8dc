/*
 * Holds an SBYTE array tag with the same layout as the BYTE tag. Up to 4 values sit inline and are
 * padded to 4 bytes. Longer arrays are written by writeValues and found through an offset.
 */
package com.aspose.email.internal.tagvalue;

import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class SByteArrayValue extends ArrayValue
{
	private byte[] bytes;
	
	public SByteArrayValue(int tagId)
	{
		super(tagId);
	}
	
	@Override
	public Array toArray()
	{
		return Array.boxing(bytes);
	}
	
	@Override
	public long getElementSize()
	{
		return 1;
	}
	
	@Override
	public int getType()
	{
		// TIFF field type: SBYTE
		return 6;
	}
	
	@Override
	public Object getValue()
	{
		return bytes;
	}
	
	@Override
	public void writeValues(com.aspose.email.internal.tiffio.TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		// Only more than 4 bytes give a nonzero data size and out-of-line data.
		if (bytes != null && Array.boxing(bytes).getLength() > 4)
		{
			dataStream.writeSBytes(bytes);
		}
	}
	
	@Override
	protected void writeData(com.aspose.email.internal.tiffio.TiffStream dataStream, long dataSize)
	{
		// Both branches read dataSize signed bytes; only the larger case first follows the offset
		// held in the entry.
		if ((dataSize & 0xffffffffL) <= 4)
		{
			bytes = dataStream.readSBytes(dataSize);
		}
		else
		{
			dataStream.seek(dataStream.readUInt() & 0xffffffffL, 0);
			bytes = dataStream.readSBytes(dataSize);
		}
	}
	
	@Override
	protected TiffTag createCopy()
	{
		return new SByteArrayValue(getTagId());
	}
	
	@Override
	protected void copyAttributes(TiffTag copy)
	{
		((SByteArrayValue)copy).bytes = com.aspose.email.internal.arrays.ArrayCloner.cloneSBytes(bytes);
		super.copyAttributes(copy);
	}
	
	@Override
	protected void writeInlineValue(com.aspose.email.internal.tiffio.TiffStream stream)
	{
		// Only reached with a non-null array of at most 4 bytes, so the padding that follows is 0
		// to 4 bytes.
		stream.writeSBytes(bytes);
		
		// Padding up to 4 bytes.
		stream.writeBytes(new byte[4 - Array.boxing(bytes).getLength()]);
	}
}
