/*
 * Holds a field value whose entries the stream handles as UInt16s, kept in an int array, and moves
 * it between memory and a binary stream. Counts of up to two values are read at the reader's
 * current position, while larger counts are read after seeking to a position taken from the
 * reader. writeTo writes only arrays of more than two values and returns their byte length.
 * writeBody writes the inline form padded to four bytes.
 */
package com.aspose.email.internal.arrays;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class IntArrayValue2 extends ArrayValueBase
{

	/**
	 * Null until set; getInts, getValue and setInts pass this same array reference in and out
	 * without copying it.
	 */
	private int[] values;

	public IntArrayValue2(int index)
	{
		super(index);
	}

	public int[] getInts()
	{
		return this.values;
	}

	public void setInts(int values[])
	{
		this.values = values;
	}

	@Override
	public long getElementSize()
	{
		// Two bytes per value, matching writeTo, which returns the length times two, so three
		// values return 6.
		return 2L;
	}

	@Override
	public Array getBoxed()
	{
		return Array.boxing(this.values);
	}

	@Override
	public int getTypeCode()
	{
		return 3;
	}

	@Override
	public Object getValue()
	{
		return this.values;
	}

	@Override
	public void setValue(Object value)
	{
		// Null passes this check; any other object that is not an int[] throws ArgumentException.
		if ((value != null) && (!com.aspose.email.internal.conversion.BitHelper.isInstanceOf(value, int[].class)))
		{
			throw new ArgumentException(ExceptionMessages.getMessage(""));
		}
		this.values = com.aspose.email.internal.conversion.BitHelper.asType(value, int[].class);
	}

	@Override
	public long writeTo(com.aspose.email.internal.binary2.BinaryStreamReader binaryStreamReader)
	{
		if (binaryStreamReader == null)
		{
			throw new ArgumentNullException(ArgumentNullMessages.getMessage(""));
		}
		long num = 0L;
		// Null arrays and arrays of two or fewer values write nothing here and return 0; five
		// values return 10.
		if (this.values != null && this.values.length > 2)
		{
			binaryStreamReader.writeUInt16s(this.values);
			num = com.aspose.email.internal.conversion.BitHelper.cast(com.aspose.email.internal.conversion.BitHelper.cast(
				com.aspose.email.internal.conversion.BitHelper.cast(this.values.length, 9), 10) * 2L, 10);
		}
		return num;
	}

	@Override
	protected void readFrom(com.aspose.email.internal.binary2.BinaryStreamReader binaryReader, long count)
	{
		// Up to two values are read where the reader already stands, with no seek.
		if (com.aspose.email.internal.conversion.BitHelper.cast(count, 10) <= 2L)
		{
			this.values = binaryReader.readUInt16s(count);
		}
		else
		{
			// more than two values are read from the position stored in the stream
			binaryReader.seek(com.aspose.email.internal.conversion.BitHelper.unboxCast(Long.valueOf(binaryReader.disposeStream()), 10), 0);
			this.values = binaryReader.readUInt16s(count);
		}
	}

	@Override
	protected com.aspose.email.internal.tiff.FieldValue createEmpty()
	{
		return new IntArrayValue2(getIndex());
	}


	@Override
	protected void copyInto(com.aspose.email.internal.tiff.FieldValue booleanValue)
	{
		((IntArrayValue2) booleanValue).values =com.aspose.email.internal.imaging.ArrayCopy.copyArray(this.values);
		// Runs after the target's array has been set from this one, so the base class state is
		// copied last.
		super.copyInto(booleanValue);
	}

	@Override
	protected void writeBody(com.aspose.email.internal.binary2.BinaryStreamReader binaryWriter)
	{
		// One value gives 2 bytes plus 2 zero bytes of padding; two values need no padding. The
		// values must be set before this is called, because their length is read to size the
		// padding.
		binaryWriter.writeUInt16s(this.values);
		// pad the written values to four bytes
		binaryWriter.writeBytes(new byte[4 - (this.values.length*2)]);
	}
}
