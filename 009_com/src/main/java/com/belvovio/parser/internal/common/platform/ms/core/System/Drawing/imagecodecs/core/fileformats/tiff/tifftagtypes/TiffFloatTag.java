package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.platform.ms.System.SystemArray;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.ArrayCopier;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class TiffFloatTag extends TiffArrayTag
{
	private float[] floats;

	/** Gets the size of the element in bytes.

	 
	@return The size of the element in bytes.
	*/
	@Override
	public long getElementSize2()
	{
		return 4;
	}

	/** Gets the tag value array.

	 
	@return The tag value array.
	*/
	@Override
	public SystemArray getBytes()
	{
		return SystemArray.wrap(floats);
	}

	/** Gets the data type code.
	*/
	@Override
	public int getDataTypeCode()
	{
		return 11;
	}

	/** Gets the tag value.
	*/
	@Override
	public Object getValue()
	{
		return floats;
	}

	/** Sets the tag value.
	*/
	@Override
	public void setValue(Object value)
	{
		if (value != null && !TypeCast.isOfType(value, float[].class))
		{
			throw new ArgumentException("Only float array is supported.");
		}

		this.floats = TypeCast.asType(value, float[].class);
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
		if (floats != null && floats.length > 1)
		{
			dataStream.writeFloats(floats);
			size = TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(floats.length, 9), 10) * 4, 10);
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
			this.floats = dataStream.readFloatArray(1);
		}
		else
		{
			dataStream.seek(TypeCast.toInt64(Long.valueOf(dataStream.readUInt32()), 10), 0);
			this.floats = dataStream.readFloats(count);
		}
	}

	/** Creates the instance of <see cref="TiffTag"/> with same <see cref="P:Tag.TagCode"/> as source intance.

	 
	@return The <see cref="TiffTag"/> with same <see cref="P:Tag.TagCode"/> as source intance.
	*/
	@Override
	protected com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag createInstance()
	{
		return new TiffFloatTag(getTagCode());
	}

	/** Copies values from current instance to tagTo parameter.

	@param tagTo The object to copy values to.
	*/
	@Override
	protected void copyIdTo(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag tagTo)
	{
		((TiffFloatTag) tagTo).floats = ArrayCopier.copyFloats(floats);
		super.copyIdTo(tagTo);
	}

	/** Writes the value of the tag to the inline section of TIFF tag header.

	@param dataStream TIFF output stream.
	*/
	@Override
	protected void writeInline(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffStream dataStream)
	{
		dataStream.writeFloats(floats);
		dataStream.write(new byte[4 - floats.length * 4]);
	}

	public TiffFloatTag(int code)
	{
		super(code);
	}
}
