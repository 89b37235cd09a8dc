package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.platform.ms.System.SystemArray;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.ArrayCopier;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class TiffByteTag extends TiffArrayTag
{
	private byte[] data;

	/** Sets the tag byte array.

	@param value The tag byte array.
	*/
	public void setData(byte[] value)
	{
		data = value;
	}

	/** Gets the tag value array.

	 
	@return The tag value array.
	*/
	@Override
	public SystemArray getBytes()
	{
		return SystemArray.wrap(data);
	}

	/** Gets the size of the element in bytes.

	 
	@return The size of the element in bytes.
	*/
	@Override
	public long getElementSize2()
	{
		return 1;
	}

	/** Gets the data type code.
	*/
	@Override
	public int getDataTypeCode()
	{
		return 1;
	}

	/** Gets the tag value.
	*/
	@Override
	public Object getValue()
	{
		return data;
	}

	/** Sets the tag value.
	*/
	@Override
	public void setValue(Object value)
	{
		if (value != null && !TypeCast.isOfType(value, byte[].class))
		{
			throw new ArgumentException("Only byte array is supported.");
		}

		this.data = TypeCast.asType(value, byte[].class);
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
		if (data != null && data.length > 4)
		{
			dataStream.write(data);
			size = TypeCast.toUInt32(data.length, 9);
		}

		return size;
	}

	/** Reads a raw value of the Tag from the TIFF input stream.

	@param dataStream TIFF input stream.
	@param count The number of tag elements.
	*/
	@Override
	protected void readValue(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffStream dataStream, long count)
	{
		if (TypeCast.toUInt32(count, 10) <= 4)
		{
			this.data = new byte[(int)TypeCast.toUInt32(count, 10)];
			dataStream.read(this.data);
		}
		else
		{
			dataStream.seek(TypeCast.toInt64(Long.valueOf(dataStream.readUInt32()), 10), 0);
			this.data = dataStream.readBytes(count);
		}
	}

	/** Creates the instance of <see cref="TiffTag"/> with same <see cref="P:Tag.TagCode"/> as source intance.

	 
	@return The <see cref="TiffTag"/> with same <see cref="P:Tag.TagCode"/> as source intance.
	*/
	@Override
	protected com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag createInstance()
	{
		return new TiffByteTag(getTagCode());
	}

	/** Copies values from current instance to tagTo parameter.

	@param tagTo The object to copy values to.
	*/
	@Override
	protected void copyIdTo(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag tagTo)
	{
		((TiffByteTag) tagTo).data = ArrayCopier.copyBytes(data);
		super.copyIdTo(tagTo);
	}

	/** Writes the value of the tag to the inline section of TIFF tag header.

	@param dataStream TIFF output stream.
	*/
	@Override
	protected void writeInline(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffStream dataStream)
	{
		dataStream.write(data);
		dataStream.write(new byte[4 - data.length]);
	}

	public TiffByteTag(int code)
	{
		super(code);
	}
}
