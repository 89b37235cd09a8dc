/*
 * Holds the bytes of an UNDEFINED TIFF tag. writeData reads them either from the entry's own
 * 4-byte field or from an offset in the stream. writeInlineValue pads short values into that
 * 4-byte field, while writeValues emits only values longer than 4 bytes to the data area. The
 * array stays null until it is set or read, and copies get their own array.
 */
package com.aspose.email.internal.tagvalue;

import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A tag of TIFF field type UNDEFINED (7): bytes whose meaning depends on the tag.
 */
public final class UndefinedValue extends ArrayValue
{
	private byte[] bytes;
	
	public UndefinedValue(int tagId)
	{
		super(tagId);
	}
	
	public byte[] getBytes()
	{
		return bytes;
	}
	
	public void setBytes(byte[] value)
	{
		bytes = value;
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
		// TIFF field type: UNDEFINED
		return 7;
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
		// Values of 4 bytes or fewer are skipped here because they live in the entry's value
		// field; a null array writes nothing.
		if (bytes != null && bytes.length > 4)
		{
			dataStream.writeBytes(bytes);
		}
	}
	
	@Override
	protected void writeData(com.aspose.email.internal.tiffio.TiffStream dataStream, long dataSize)
	{
		// The size is taken as unsigned 32 bits, and up to 4 bytes sit in the entry itself; for
		// example, a size of 3 reads 3 bytes at the current position.
		if ((dataSize & 0xffffffffL) <= 4)
		{
			bytes = new byte[(int) (dataSize & 0xffffffffL)];
			dataStream.read(bytes);
		}
		else
		{
			// Longer values hold an unsigned 32-bit offset; after reading, the stream is left just
			// past the value rather than back at the entry.
			dataStream.seek(dataStream.readUInt() & 0xffffffffL, 0);
			bytes = dataStream.readBytes(dataSize);
		}
	}
	
	@Override
	protected TiffTag createCopy()
	{
		return new UndefinedValue(getTagId());
	}
	
	/**
	 * The clone means that changing the copy's bytes does not change this tag's bytes.
	 */
	@Override
	protected void copyAttributes(TiffTag copy)
	{
		((UndefinedValue) copy).bytes = bytes == null ? null : bytes.clone();
		super.copyAttributes(copy);
	}
	
	@Override
	protected void writeInlineValue(com.aspose.email.internal.tiffio.TiffStream stream)
	{
		// For example, 3 bytes are followed by 1 zero byte to fill the 4-byte field.
		stream.writeBytes(bytes);
		// Padding up to 4 bytes.
		stream.writeBytes(new byte[4 - bytes.length]);
	}
}
