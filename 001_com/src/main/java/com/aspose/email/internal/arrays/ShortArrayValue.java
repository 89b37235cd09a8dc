/*
 * Holds a field value of 16-bit shorts and moves it between memory and a binary stream, with the
 * same layout rules as the int-backed variant but using short[] storage and
 * writeShorts/readShorts. Up to two values are read at the current position, and more after
 * seeking to a position taken from the reader. writeTo writes only arrays longer than two and
 * returns twice their length, while writeBody writes the inline form padded to four bytes.
 */
package com.aspose.email.internal.arrays;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class ShortArrayValue extends ArrayValueBase
{
	/**
	 * Null until set; setShorts and getValue share the caller's array without copying it.
	 */
	private short[] values;

	public ShortArrayValue(int index)
	{
		super(index);
	}

	public void setShorts(short values[])
	{
		this.values = values;
	}

	@Override
	public Array getBoxed()
	{
		return Array.boxing(values);
	}

	@Override
	public long getElementSize()
	{
		// Two bytes per short; writeTo uses the same factor, so four values return 8.
		return 2L;
	}

	@Override
	public int getTypeCode()
	{
		return 8;
	}

	@Override
	public Object getValue()
	{
		return values;
	}

	@Override
	public void setValue(Object value)
	{
		// Null passes this check; any other object that is not a short[] throws ArgumentException.
		if ((value != null) && (!com.aspose.email.internal.conversion.BitHelper.isInstanceOf(value, short[].class)))
		{
			throw new ArgumentException(ExceptionMessages.getMessage(""));
		}
		this.values = com.aspose.email.internal.conversion.BitHelper.asType(value, short[].class);
	}

	@Override
	public long writeTo(com.aspose.email.internal.binary2.BinaryStreamReader binaryStreamReader)
	{
		if (binaryStreamReader == null)
		{
			throw new ArgumentNullException(ArgumentNullMessages.getMessage(""));
		}
		long num = 0L;
		// Null arrays and arrays of one or two values write nothing here and return 0.
		if (this.values != null && this.values.length > 2)
		{
			binaryStreamReader.writeShorts(this.values);
			num = com.aspose.email.internal.conversion.BitHelper.cast(com.aspose.email.internal.conversion.BitHelper.cast(
				com.aspose.email.internal.conversion.BitHelper.cast(this.values.length, 9), 10)*2L, 10);
		}
		return num;
	}

	@Override
	protected void readFrom(com.aspose.email.internal.binary2.BinaryStreamReader binaryReader, long count)
	{
		// One or two values are read where the reader already stands, with no seek.
		if (com.aspose.email.internal.conversion.BitHelper.cast(count, 10) <= 2L)
		{
			this.values = binaryReader.readShorts(count);
		}
		else
		{
			// more than two values are read from the position stored in the stream
			binaryReader.seek(com.aspose.email.internal.conversion.BitHelper.unboxCast(Long.valueOf(binaryReader.disposeStream()), 10), 0);
			this.values = binaryReader.readShorts(count);
		}
	}

	@Override
	protected com.aspose.email.internal.tiff.FieldValue createEmpty()
	{
		return new ShortArrayValue(getIndex());
	}

	@Override
	protected void copyInto(com.aspose.email.internal.tiff.FieldValue booleanValue)
	{
		((ShortArrayValue) booleanValue).values =com.aspose.email.internal.imaging.ArrayCopy.copy(this.values);
		// Runs after the target's array has been set from this one, so the base class state is
		// copied last.
		super.copyInto(booleanValue);
	}

	@Override
	protected void writeBody(com.aspose.email.internal.binary2.BinaryStreamReader binaryWriter)
	{
		// One short gives 2 bytes plus 2 zero bytes of padding, and two shorts fill the four bytes
		// exactly. The values must be set before this is called, because their length is read to
		// size the padding.
		binaryWriter.writeShorts(this.values);
		// pad the written values to four bytes
		binaryWriter.writeBytes(new byte[4 - (this.values.length*2)]);
	}
}
