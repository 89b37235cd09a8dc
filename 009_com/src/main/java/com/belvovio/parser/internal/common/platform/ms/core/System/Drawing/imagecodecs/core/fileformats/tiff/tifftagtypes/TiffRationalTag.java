package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.NotImplementedException;
import com.belvovio.parser.internal.common.platform.ms.System.SystemArray;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class TiffRationalTag extends TiffArrayTag
{
	private com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational[] rationals;

	/** Gets the tag rational array.

	 
	@return The tag rational array.
	*/
	public com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational[] getRationals()
	{
		return rationals;
	}

	/** Sets the tag rational array.

	@param value The tag rational array.
	*/
	public void setRationals(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational[] value)
	{
		rationals = value;
	}

	/** Gets the tag value array.

	 
	@return The tag value array.
	*/
	@Override
	public SystemArray getBytes()
	{
		return SystemArray.wrap(rationals);
	}

	/** Gets the size of the element in bytes.

	 
	@return The size of the element in bytes.
	*/
	@Override
	public long getElementSize2()
	{
		return 8;
	}

	/** Gets the data type code.
	*/
	@Override
	public int getDataTypeCode()
	{
		return 5;
	}

	/** Gets the tag value.
	*/
	@Override
	public Object getValue()
	{
		return rationals;
	}

	/** Sets the tag value.
	*/
	@Override
	public void setValue(Object value)
	{
		if (value != null && !TypeCast.isOfType(value, com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational[].class))
		{
			throw new ArgumentException("Only TiffRational array is supported.");
		}

		this.rationals = TypeCast.asType(value, com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational[].class);
	}

	/** Writes the tag's data and returns its size.

	@param dataStream TIFF output stream.

	 
	@return The size of stored data.
	*/
	@Override
	public long computeSize(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational[] values = rationals;
		if (rationals == null || rationals.length == 0)
			values = new com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational[] { new com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational() };

		dataStream.writeRationals(values);
		return TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(values.length, 9), 10) * 8, 10);
	}

	/** Reads a raw value of the tag from the TIFF input stream.

	@param dataStream TIFF input stream.
	@param count The number of tag elements.
	*/
	@Override
	protected void readValue(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffStream dataStream, long count)
	{
		dataStream.seek(TypeCast.toInt64(Long.valueOf(dataStream.readUInt32()), 10), 0);
		this.rationals = dataStream.readRationals(count);
	}

	/** Creates the instance of <see cref="TiffTag"/> with same <see cref="P:Tag.TagCode"/> as source intance.

	 
	@return The <see cref="TiffTag"/> with same <see cref="P:Tag.TagCode"/> as source intance.
	*/
	@Override
	protected com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag createInstance()
	{
		return new TiffRationalTag(getTagCode());
	}

	/** Copies values from current instance to tagTo parameter.

	@param tagTo The object to copy values to.
	*/
	@Override
	protected void copyIdTo(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag tagTo)
	{
		((TiffRationalTag) tagTo).rationals = copyRationals(rationals);
		super.copyIdTo(tagTo);
	}

	/** Writes the value of the tag to the inline section of TIFF tag header.

	@param dataStream TIFF output stream.
	*/
	@Override
	protected void writeInline(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffStream dataStream)
	{
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}

	private static com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational[] copyRationals(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational[] array)
	{
		com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational[] copiedArray = null;

		if (array != null)
		{
			copiedArray = new com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational[array.length];
			for (long i = 0; TypeCast.toUInt32(i, 10) < array.length; i++)
			{
				copiedArray[(int) i] = array[(int) i];
			}
		}

		return copiedArray;
	}

	public TiffRationalTag(int code)
	{
		super(code);
	}
}
