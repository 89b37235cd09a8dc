/*
 * Holds a RATIONAL array tag. Each element takes 8 bytes, so any non-empty array is stored out of
 * line: the entry gets an offset, writeValues writes the rationals, and writeData seeks to the
 * offset to read them. Copies share element objects through copyArray.
 */
package com.aspose.email.internal.tagvalue;

import com.aspose.email.internal.tiff.TiffRational;
import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

public final class RationalArrayValue extends ArrayValue
{
	private TiffRational[] rationals;
	
	public RationalArrayValue(int tagId)
	{
		super(tagId);
	}
	
	public TiffRational[] getValues()
	{
		return rationals;
	}
	
	public void setValues(TiffRational[] value)
	{
		rationals = value;
	}
	
	@Override
	public Array toArray()
	{
		return Array.boxing(rationals);
	}
	
	@Override
	public long getElementSize()
	{
		return 8;
	}
	
	@Override
	public int getType()
	{
		// TIFF field type: RATIONAL
		return 5;
	}
	
	@Override
	public Object getValue()
	{
		return rationals;
	}
	
	@Override
	public void writeValues(com.aspose.email.internal.tiffio.TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		TiffRational[] array = rationals;
		// A null or empty array becomes one default TiffRational, so at least one element is
		// always written.
		if (rationals == null || Array.boxing(rationals).getLength() == 0)
		{
			array = new TiffRational[] {new TiffRational()};
		}
		dataStream.writeRationals(array);
	}
	
	@Override
	protected void writeData(com.aspose.email.internal.tiffio.TiffStream dataStream, long dataSize)
	{
		// Always treats the entry as an offset, since no rational fits in 4 bytes.
		dataStream.seek(dataStream.readUInt() & 0xffffffffL, 0);
			rationals = dataStream.readRationals(dataSize);
	}
	
	@Override
	protected TiffTag createCopy()
	{
		return new RationalArrayValue(getTagId());
	}
	
	@Override
	protected void copyAttributes(TiffTag copy)
	{
		((RationalArrayValue)copy).rationals = copyArray(rationals);

		super.copyAttributes(copy);
	}
	
	@Override
	protected void writeInlineValue(com.aspose.email.internal.tiffio.TiffStream stream)
	{
		// Only an empty, non-null array gets here, because a single element already gives a data
		// size of 8.
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}
	
	private static TiffRational[] copyArray(TiffRational[] value)
	{
		// Null stays null. Otherwise a new array of the same length receives the same element
		// references, so the array is new but the TiffRational objects are shared.
		TiffRational[] copy = null;
		if (value != null)
		{
			copy = new TiffRational[Array.boxing(value).getLength()];
			for (int i = 0; i < Array.boxing(value).getLength(); i++)
			{
				copy[i] = value[i];
			}
		}
		return copy;
	}
}
