/*
 * Holds a BYTE array tag. ArrayValue decides from the length whether the bytes sit inline or
 * behind an offset, and the overrides here write and read the bytes for each side of that choice.
 * Arrays of five or more bytes go out of line, while up to four are padded into the entry.
 */
package com.aspose.email.internal.tagvalue;

import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class ByteArrayValue extends ArrayValue
{
	private byte[] bytes;
	
	/**
	 * Stores the array reference as given; no copy is made here.
	 */
	public void setBytes(byte[] value)
	{
		bytes = value;
	}
	
	public ByteArrayValue(int tagId)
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
		// TIFF field type: BYTE
		return 1;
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
		// This matches ArrayValue.getDataSize with element size 1: only arrays longer than 4 bytes
		// have out-of-line data to write.
		if (bytes != null && Array.boxing(bytes).getLength() > 4)
		{
			dataStream.writeBytes(bytes);
		}
	}
	
	@Override
	protected void writeData(com.aspose.email.internal.tiffio.TiffStream dataStream, long dataSize)
	{
		// Up to 4 bytes are read directly from the entry. Larger sizes read an offset, seek to it
		// and read that many bytes.
		if ((dataSize & 0xffffffffL) <= 4)
		{
			bytes = new byte[(int) (dataSize & 0xffffffffL)];
			dataStream.read(bytes);
		}
		else
		{
			dataStream.seek(dataStream.readUInt() & 0xffffffffL, 0);
			bytes = dataStream.readBytes(dataSize);
		}
	}
	
	@Override
	protected TiffTag createCopy()
	{
		return new ByteArrayValue(getTagId());
	}
	
	@Override
	protected void copyAttributes(TiffTag copy)
	{
		ByteArrayValue value = (ByteArrayValue) copy;
		// Passes the array through ArrayCloner.cloneBytes before storing it on the copy, then lets
		// the base class copy its own attributes.
		value.bytes = com.aspose.email.internal.arrays.ArrayCloner.cloneBytes(bytes);
		super.copyAttributes(copy);
	}
	
	@Override
	protected void writeInlineValue(com.aspose.email.internal.tiffio.TiffStream stream)
	{
		// ArrayValue.writeBody reaches this only with a non-null array of at most 4 bytes, so the
		// padding length below is never negative; for example, 3 bytes get 1 zero byte.
		stream.writeBytes(bytes);
		// Padding up to 4 bytes.
		stream.writeBytes(new byte[4 - Array.boxing(bytes).getLength()]);
	}
}
