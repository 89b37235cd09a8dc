/*
 * Holds an SRATIONAL array tag. Each element takes 8 bytes, so any non-empty array is stored out
 * of line: the entry gets an offset, writeValues writes the values, and writeData seeks to the
 * offset to read them. Copies share element objects through copyArray.
 */
package com.aspose.email.internal.tagvalue;

import com.aspose.email.internal.tiff.TiffSRational;
import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

public final class SRationalArrayValue extends ArrayValue
{
	private TiffSRational[] srationals;
	
	public SRationalArrayValue(int tagId)
	{
		super(tagId);
	}
	
	@Override
	public Array toArray()
	{
		return Array.boxing(srationals);
	}
	
	@Override
	public long getElementSize()
	{
		return 8;
	}
	
	@Override
	public int getType()
	{
		// TIFF field type: SRATIONAL
		return 10;
	}
	
	@Override
	public Object getValue()
	{
		return srationals;
	}
	
	@Override
	public void writeValues(com.aspose.email.internal.tiffio.TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		
		TiffSRational[] array = srationals;
		// A null or empty array becomes one default TiffSRational, so at least one element is
		// always written.
		if (srationals == null || Array.boxing(srationals).getLength() == 0)
		{
			array = new TiffSRational[] {new TiffSRational()};
		}
		dataStream.writeSRationals(array);
	}
	
	@Override
	protected void writeData(com.aspose.email.internal.tiffio.TiffStream dataStream, long dataSize)
	{
		// Always treats the entry as an offset, since no signed rational fits in 4 bytes.
		dataStream.seek(dataStream.readUInt() & 0xffffffffL, 0);
			srationals = dataStream.readSRationals(dataSize);
	}
	
	@Override
	protected TiffTag createCopy()
	{
		return new SRationalArrayValue(getTagId());
	}
	
	@Override
	protected void copyAttributes(TiffTag copy)
	{
		((SRationalArrayValue)copy).srationals = copyArray(srationals);
		
		super.copyAttributes(copy);
	}
	
	@Override
	protected void writeInlineValue(com.aspose.email.internal.tiffio.TiffStream stream)
	{
		// Only an empty, non-null array gets here, because a single element already gives a data
		// size of 8.
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}
	
	private static TiffSRational[] copyArray(TiffSRational[] value)
	{
		// Null stays null. Otherwise the copy is a new array of the same length holding the same
		// TiffSRational references.
		TiffSRational[] copy = null;
		if (value != null)
		{	
			copy = new TiffSRational[Array.boxing(value).getLength()];
			for (int i = 0; i < Array.boxing(value).getLength(); i++)
			{
				copy[i] = value[i];
			}
		}
		return copy;
	}
}
