package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.NotImplementedException;
import com.belvovio.parser.internal.common.platform.ms.System.SystemArray;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.ArrayCopier;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class TiffDoubleTag extends TiffArrayTag
{
	private double[] doubles;

	/** Gets the tag value array.

	 
	@return The tag value array.
	*/
	@Override
	public SystemArray getBytes()
	{
		return SystemArray.wrap(doubles);
	}

	/** Gets the data type code.
	*/
	@Override
	public int getDataTypeCode()
	{
		return 12;
	}

	/** Gets the size of the element in bytes.

	 
	@return The size of the element in bytes.
	*/
	@Override
	public long getElementSize2()
	{
		return 8;
	}

	/** Gets the tag value.
	*/
	@Override
	public Object getValue()
	{
		return doubles;
	}

	/** Sets the tag value.
	*/
	@Override
	public void setValue(Object value)
	{
		if (value != null && !TypeCast.isOfType(value, double[].class))
		{
			throw new ArgumentException("Only double array is supported.");
		}

		this.doubles = TypeCast.asType(value, double[].class);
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

		double[] values = doubles;
		if (doubles == null || doubles.length == 0)
			values = new double[] { 0 };

		dataStream.writeDoubles(values);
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
		doubles = dataStream.readDoubles(count);
	}

	/** Creates the instance of <see cref="TiffTag"/> with same <see cref="P:Tag.TagCode"/> as source intance.

	 
	@return The <see cref="TiffTag"/> with same <see cref="P:Tag.TagCode"/> as source intance.
	*/
	@Override
	protected com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag createInstance()
	{
		return new TiffDoubleTag(getTagCode());
	}

	/** Copies values from current instance to tagTo parameter.

	@param tagTo The object to copy values to.
	*/
	@Override
	protected void copyIdTo(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag tagTo)
	{
		((TiffDoubleTag) tagTo).doubles = ArrayCopier.copyDoubles(doubles);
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

	public TiffDoubleTag(int code)
	{
		super(code);
	}
}
