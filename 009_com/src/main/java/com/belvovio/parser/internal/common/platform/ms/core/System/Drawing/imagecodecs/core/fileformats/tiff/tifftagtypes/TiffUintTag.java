package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.platform.ms.System.SystemArray;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.ArrayCopier;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class TiffUintTag extends TiffArrayTag
{
	private long[] uints;

	/** Gets the tag uint array.

	 
	@return The tag uint array.
	*/
	public long[] getUints()
	{
		return uints;
	}

	/** Sets the tag uint array.

	@param value The tag uint array.
	*/
	public void setUints(long[] value)
	{
		uints = value;
	}

	/** Gets the tag value array.

	 
	@return The tag value array.
	*/
	@Override
	public SystemArray getBytes()
	{
		return SystemArray.wrap(uints);
	}

	/** Gets the size of the element in bytes.

	 
	@return The size of the element in bytes.
	*/
	@Override
	public long getElementSize2()
	{
		return 4;
	}

	/** Gets the data type code.
	*/
	@Override
	public int getDataTypeCode()
	{
		return 4;
	}

	/** Gets the tag value.
	*/
	@Override
	public Object getValue()
	{
		return uints;
	}

	/** Sets the tag value.
	*/
	@Override
	public void setValue(Object value)
	{
		if (value != null && !TypeCast.isOfType(value, long[].class))
		{
			throw new ArgumentException("Only uint array is supported.");
		}

		this.uints = TypeCast.asType(value, long[].class);
	}

	/** Writes the tag's data that does not fit inline and returns its size.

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

		long size = 0;
		if (uints != null && uints.length > 1)
		{
			dataStream.writeUInts(uints);
			size = TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(uints.length, 9), 10) * 4, 10);
		}

		return size;
	}

	/** Reads a raw value of the tag from the TIFF input stream.

	@param dataStream TIFF input stream.
	@param count The number of tag elements.
	*/
	@Override
	protected void readValue(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffStream dataStream, long count)
	{
		if (TypeCast.toUInt32(Long.valueOf(count), 10) == 1)
		{
			this.uints = dataStream.readUIntArray(1);
		}
		else
		{
			dataStream.seek(TypeCast.toInt64(Long.valueOf(dataStream.readUInt32()), 10), 0);
			this.uints = dataStream.readUInts(count);
		}
	}

	/** Creates the instance of <see cref="TiffTag"/> with same <see cref="P:Tag.TagCode"/> as source intance.

	 
	@return The <see cref="TiffTag"/> with same <see cref="P:Tag.TagCode"/> as source intance.
	*/
	@Override
	protected com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag createInstance()
	{
		return new TiffUintTag(getTagCode());
	}

	/** Copies values from current instance to tagTo parameter.

	@param tagTo The object to copy values to.
	*/
	@Override
	protected void copyIdTo(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag tagTo)
	{
		((TiffUintTag) tagTo).uints = ArrayCopier.copyLongs(uints);
		super.copyIdTo(tagTo);
	}

	/** Writes the value of the tag to the inline section of TIFF tag header.

	@param dataStream TIFF output stream.
	*/
	@Override
	protected void writeInline(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffStream dataStream)
	{
		dataStream.writeUInts(uints);
		dataStream.write(new byte[4 - uints.length * 4]);
	}

	public TiffUintTag(int code)
	{
		super(code);
	}
}
