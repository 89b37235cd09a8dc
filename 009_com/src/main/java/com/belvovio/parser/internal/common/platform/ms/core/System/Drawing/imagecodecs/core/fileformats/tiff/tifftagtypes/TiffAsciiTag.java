package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.platform.ms.System.MathHelper;
import com.belvovio.parser.internal.common.platform.ms.System.Text.Encoding;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class TiffAsciiTag extends com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag
{
	private String text;
	/** Gets the text.
	*/
	public String getText()
	{
		return text;
	}

	/** Gets the count of array elements.
	*/
	@Override
	public long getCount()
	{
		long count = 1;
		if (text != null)
			count = TypeCast.toUInt32(TypeCast.toUInt32(count, 10) + TypeCast.toUInt32(TypeCast.toUInt32(Encoding.getEncoding("Latin1").getByteCount(text), 9), 10), 10);

		return count;
	}

	/** Gets the data type code.
	*/
	@Override
	public int getDataTypeCode()
	{
		return 2;
	}

	/** Gets the size of the tag data in bytes, or 0 when it fits in 4 bytes.
	*/
	@Override
	public long getElementSize()
	{
		long count = getCount();
		if (TypeCast.toUInt32(count, 10) <= 4)
			count = 0;

		return count;
	}

	/** Gets the tag value.
	*/
	@Override
	public Object getValue()
	{
		return text;
	}

	/** Sets the tag value.
	*/
	@Override
	public void setValue(Object value)
	{
		if (value != null && !TypeCast.isOfType(value, String.class))
		{
			throw new ArgumentException("Only string is supported.");
		}

		this.text = TypeCast.asType(value, String.class);
	}

	/** Reads a raw value of the tag from the TIFF input stream.
	
	@param dataStream TIFF input stream.
	@param count The number of tag elements.
	*/
	@Override
	protected void readValue(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffStream dataStream, long count)
	{
		byte[] bytes;

		if (TypeCast.toUInt32(count, 10) > 4)
		{
			dataStream.seek(TypeCast.toInt64(Long.valueOf(dataStream.readUInt32()), 10), 0);
			bytes = dataStream.readBytes(count);
		}
		else
		{
			bytes = new byte[4];
			dataStream.read(bytes);
		}

		if (bytes != null)
		{
			int num = TypeCast.toInt32(count, 10) - 1;
			if (num >= 0)
			{
				text = Encoding.getEncoding("Latin1").getString(bytes, 0, num);
			}
		}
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
		if (TypeCast.toUInt32(getCount(), 10) > 4)
			size = writeText(dataStream);

		return size;
	}

	/** Writes the value of the tag to the specified data stream.
	
	@param dataStream TIFF output stream.
	@param position The offset of the tag data, written when the data does not fit inline.
	*/
	@Override
	protected void writeValue(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffStream dataStream, long position)
	{
		if (TypeCast.toUInt32(getCount(), 10) > 4)
			dataStream.writeUInt32(position);
		else
			writeText(dataStream);
	}

	/** Creates the instance of <see cref="Tag"/> with same <see cref="P:Tag.TagCode"/> as source intance.
	
	 
	@return The <see cref="Tag"/> with same <see cref="P:Tag.TagCode"/> as source intance.
	*/
	@Override
	protected com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag createInstance()
	{
		return new TiffAsciiTag(getTagCode());
	}

	/** Copies values from current instance to cloned parameter.
	
	@param cloned The object to copy values to.
	*/
	@Override
	protected void copyIdTo(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag cloned)
	{
		((TiffAsciiTag) cloned).text = text;
		super.copyIdTo(cloned);
	}

	private long writeText(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffStream dataStream)
	{
		long size = 0;
		if (text != null)
		{
			byte[] bytes = Encoding.getEncoding("Latin1").getBytes(text);
			dataStream.write(bytes);
			int padding = MathHelper.max(1, 4-bytes.length);
			dataStream.write(new byte[padding]);
			size = TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(bytes.length, 9), 10) + TypeCast.toUInt32(TypeCast.toUInt32(padding, 9), 10), 10);
		}
		else
		{
			dataStream.write(new byte[4]);
			return 4;
		}

		return size;
	}

	public TiffAsciiTag(int code)
	{
		super(code);
	}
}
