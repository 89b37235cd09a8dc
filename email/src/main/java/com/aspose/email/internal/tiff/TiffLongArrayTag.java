/*
 * TIFF tag holding LONG values, type code 4 with 4 bytes per element. readFrom reads one value in
 * place or follows an unsigned offset to the full list. writeTo writes the values only when there
 * are more than one, and writeInline writes them into the entry padded to four bytes. copyTo gives
 * the copy its own copy of the array.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

final class TiffLongArrayTag extends TiffTagValue
{
	private long[] longValues;

	public TiffLongArrayTag(int tagId)
	{
		super(tagId);
	}

	public long[] getLongValues()
	{
		return longValues;
	}

	public void setLongValues(long[] value)
	{
		longValues = value;
	}

	@Override
	public Array toArray()
	{
		if (longValues == null)
		{
			return null;
		}

		return Array.boxing(longValues);
	}

	@Override
	public long getElementSize()
	{
		return 4L;
	}

	@Override
	public int getTypeCode()
	{
		return 4;
	}

	@Override
	public Object getValue()
	{
		return longValues;
	}

	@Override
	public void writeTo(TiffDataReader dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		// With zero or one value, nothing is written here.
		if (longValues != null && longValues.length > 1)
		{
			dataStream.writeLongs(longValues);
		}
	}

	@Override
	protected void readFrom(TiffDataReader reader, long count)
	{
		// The count is compared as an unsigned 32-bit number.
		if ((count &0xffffffffL)== 1)
		{
			longValues = reader.readLongs(1);
		}
		else
		{
			// The offset is unsigned, and the seek is measured from the start of the stream.
			long offset = reader.readLong() & 0xffffffffL;
			reader.seek(offset, 0);
			longValues = reader.readLongsByLength(count);
		}
	}

	@Override
	protected TiffTag newInstance()
	{
		return new TiffLongArrayTag(getTagId());
	}

	@Override
	protected void copyTo(TiffTag tag)
	{
		((TiffLongArrayTag)tag).longValues = ArrayCopier.copy(longValues);
		// Runs after the array copy so the base class copies its own fields too.
		super.copyTo(tag);
	}

	@Override
	protected void writeInline(TiffDataReader stream)
	{
		stream.writeLongs(longValues);
		// Pads the 4-byte value field of the entry, e.g. one value needs 0 padding bytes and no
		// value needs 4.
		stream.writeBytesCopy(new byte[4 - longValues.length * 4]);
	}
}
