package com.aspose.email.internal.tagvalue;

import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.internal.tiff.TiffTypeSizes;
import com.aspose.email.internal.tiffio.TiffStream;

/**
 * A tag of a field type that has no typed tag. It keeps the entry as read (type, count and the
 * 4-byte value/offset field) and reads its bytes from the source stream only when asked.
 */
public final class RawTag extends TiffTag
{
	private final TiffStream source;
	private final int type;
	private final long count;
	private final long valueOffset;
	
	public RawTag(TiffStream source, int type, int tagId, long count, long valueOffset)
	{
		super(tagId);
		this.source = source;
		this.type = type;
		this.count = count;
		this.valueOffset = valueOffset;
	}
	
	@Override
	public long getCount()
	{
		return count;
	}
	
	@Override
	public int getType()
	{
		return type;
	}
	
	/**
	 * The value size in bytes; an unknown type counts one byte per value.
	 */
	private long getByteLength()
	{
		int[] sizes = TiffTypeSizes.getSizes();
		int size = type > 0 && type < sizes.length && sizes[type] > 0 ? sizes[type] : 1;
		return size * (count & 0xffffffffL);
	}
	
	@Override
	public long getDataSize()
	{
		long length = getByteLength();
		return length <= 4 ? 0 : length;
	}
	
	/**
	 * @return the raw value bytes, in the byte order of the source stream.
	 */
	@Override
	public Object getValue()
	{
		long length = getByteLength();
		if (length <= 4)
		{
			byte[] field = new byte[4];
			for (int i = 0; i < 4; i++)
			{
				int shift = source.isBigEndian() ? 8 * (3 - i) : 8 * i;
				field[i] = (byte) (valueOffset >>> shift);
			}
			byte[] value = new byte[(int) length];
			System.arraycopy(field, 0, value, 0, value.length);
			return value;
		}
		long position = source.getPosition();
		try
		{
			source.seek(valueOffset & 0xffffffffL, 0);
			return source.readBytes(length);
		}
		finally
		{
			source.seek(position, 0);
		}
	}
	
	@Override
	public void writeValues(TiffStream dataStream)
	{
		if (getDataSize() > 0)
		{
			dataStream.writeBytes((byte[]) getValue());
		}
	}
	
	@Override
	protected void writeData(TiffStream dataStream, long count)
	{
		// The value stays in the source stream until getValue asks for it.
	}
	
	@Override
	protected void writeBody(TiffStream dataStream, long Offset)
	{
		if (getDataSize() > 0)
		{
			dataStream.writeUInt32(Offset);
			return;
		}
		byte[] value = (byte[]) getValue();
		dataStream.writeBytes(value);
		dataStream.writeBytes(new byte[4 - value.length]);
	}
	
	@Override
	protected TiffTag createCopy()
	{
		return new RawTag(source, type, getTagId(), count, valueOffset);
	}
}
