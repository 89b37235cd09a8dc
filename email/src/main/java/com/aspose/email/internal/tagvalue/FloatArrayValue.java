/*
 * Holds a FLOAT array tag. A single 4-byte float fits the entry and is written inline by
 * writeInlineValue. Two or more floats go out of line through writeValues. writeData applies the
 * same one-element rule when reading.
 */
package com.aspose.email.internal.tagvalue;

import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class FloatArrayValue extends ArrayValue
{
	private float[] values;
	
	public FloatArrayValue(int tagId)
	{
		super(tagId);
	}
	
	@Override
	public long getElementSize()
	{
		return 4;
	}
	
	@Override
	public Array toArray()
	{
		return Array.boxing(values);
	}
	
	@Override
	public int getType()
	{
		// TIFF field type: FLOAT
		return 11;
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
		// Only two or more floats give a data size above 4, which is the only case with
		// out-of-line data.
		if (values != null && Array.boxing(values).getLength() > 1)
		{
			dataStream.writeFloats(values);
		}
	}
	
	@Override
	protected void writeData(com.aspose.email.internal.tiffio.TiffStream dataStream, long dataSize)
	{
		// A size of 1 is read as one inline float from the entry; any other size is read through
		// the offset stored there.
		if ((dataSize & 0xffffffffL) == 1)
		{
			float[] arr = dataStream.readFloatArray(1);
			values = arr;
		}
		else
		{
			dataStream.seek(dataStream.readUInt() & 0xffffffffL, 0);
			values = dataStream.readFloats(dataSize);
		}
	}
	
	@Override
	protected TiffTag createCopy()
	{
		return new FloatArrayValue(getTagId());
	}
	
	@Override
	protected void copyAttributes(TiffTag copy)
	{
		((FloatArrayValue)copy).values = com.aspose.email.internal.arrays.ArrayCloner.cloneFloats(values);
		
		super.copyAttributes(copy);
	}
	
	@Override
	protected void writeInlineValue(com.aspose.email.internal.tiffio.TiffStream stream)
	{
		stream.writeFloats(values);
		// Pads to 4 bytes: one float needs no padding, and an empty array gets 4 zero bytes.
		stream.writeBytes(new byte[4 - Array.boxing(values).getLength() * 4]);
	}
}
