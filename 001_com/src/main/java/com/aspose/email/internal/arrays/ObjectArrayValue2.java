/*
 * Holds a field value made of PointF entries, eight bytes each, and moves it between memory and a
 * binary stream. Reading always seeks to a position taken from the reader before reading the given
 * count of points. writeTo writes the points and returns their byte length, substituting one
 * default point when there are none. createEmpty builds a blank value with the same index, and
 * copyInto fills it with a new array holding the same PointF references.
 */
package com.aspose.email.internal.arrays;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

public final class ObjectArrayValue2 extends ArrayValueBase
{
	/**
	 * Null until set; getValue and setValue hand this array in and out by reference.
	 */
	private com.aspose.email.internal.tiff.PointF[] values;

	public ObjectArrayValue2(int index)
	{
		super(index);
	}

	@Override
	public Array getBoxed()
	{
		return Array.boxing(values);
	}

	@Override
	public long getElementSize()
	{
		// Bytes per point; writeTo multiplies the number of points written by this.
		return 8L;
	}

	@Override
	public int getTypeCode()
	{
		return 10;
	}

	@Override
	public Object getValue()
	{
		return values;
	}

	@Override
	public void setValue(Object value)
	{
		// Null passes this check; any other object that is not a PointF array throws
		// ArgumentException.
		if ((value != null) && (!com.aspose.email.internal.conversion.BitHelper.isInstanceOf(value, com.aspose.email.internal.tiff.PointF[].class)))
		{
			throw new ArgumentException(ExceptionMessages.getMessage(""));
		}
		values = com.aspose.email.internal.conversion.BitHelper.asType(value, com.aspose.email.internal.tiff.PointF[].class);
	}

	@Override
	public long writeTo(com.aspose.email.internal.binary2.BinaryStreamReader binaryStreamReader)
	{
		if (binaryStreamReader == null)
		{
			throw new ArgumentNullException(ArgumentNullMessages.getMessage(""));
		}
		com.aspose.email.internal.tiff.PointF[] pointFArr = this.values;
		// A null or empty array is replaced by one default PointF, so this case writes a single
		// point and returns 8.
		if ((this.values == null) || (this.values.length == 0))
		{
			pointFArr = new com.aspose.email.internal.tiff.PointF[] { new com.aspose.email.internal.tiff.PointF() };
		}
		binaryStreamReader.writePoints(pointFArr);
		// The length comes from the array actually written, so three points return 24.
		return com.aspose.email.internal.conversion.BitHelper.cast(com.aspose.email.internal.conversion.BitHelper.cast(com.aspose.email.internal.conversion.BitHelper.cast(pointFArr.length, 9),
				10) * 8L, 10);
	}

	@Override
	protected void readFrom(com.aspose.email.internal.binary2.BinaryStreamReader binaryReader, long count)
	{
		// the values are always read from the position stored in the stream
		binaryReader.seek(com.aspose.email.internal.conversion.BitHelper.unboxCast(Long.valueOf(binaryReader.disposeStream()), 10), 0);
		// Even a count of one is read at the sought position, unlike the short and int variants,
		// which read two or fewer values in place.
		this.values = binaryReader.readPoints(count);
	}

	@Override
	protected com.aspose.email.internal.tiff.FieldValue createEmpty()
	{
		return new ObjectArrayValue2(getIndex());
	}

	@Override
	protected void copyInto(com.aspose.email.internal.tiff.FieldValue booleanValue)
	{
		((ObjectArrayValue2) booleanValue).values = copyArray(values);
		// Runs after the clone's array has been replaced by the result of copyArray.
		super.copyInto(booleanValue);
	}

	@Override
	protected void writeBody(com.aspose.email.internal.binary2.BinaryStreamReader binaryWriter)
	{
		throw new NotImplementedException(ArgumentNullMessages.getMessage(""));
	}

	/**
	 * Copies only the array itself: the new array holds the same PointF objects, so a change made
	 * to a point through one value shows in the other. A null input gives null, and an empty array
	 * gives a new empty array.
	 */
	private static com.aspose.email.internal.tiff.PointF[] copyArray(com.aspose.email.internal.tiff.PointF[] pointFArr)
	{
		com.aspose.email.internal.tiff.PointF[] pointFArr2 = null;
		if (pointFArr != null)
		{
			pointFArr2 = new com.aspose.email.internal.tiff.PointF[pointFArr.length];
			for (long i = 0L; com.aspose.email.internal.conversion.BitHelper.cast(i, 10) < pointFArr.length; i += 1L)
			{
				pointFArr2[(int) i] = pointFArr[(int) i];
			}
		}
		return pointFArr2;
	}
}
