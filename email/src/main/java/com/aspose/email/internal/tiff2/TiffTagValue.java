package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.imagedata.RowPadding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.tiff4.UndefinedValue;
import com.aspose.email.internal.codecfactory.CodecRegistry;
import com.aspose.email.internal.enums.TiffDataType;
import com.aspose.email.internal.enums.TiffTagId;
import com.aspose.email.internal.tiffio.ByteSource;
import com.aspose.email.internal.tiffio.TiffStreamWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * One directory entry: a tag, a data type, a count and the value. Entries sort by tag number.
 */
public abstract class TiffTagValue implements Comparable
{
	/**
	 * The tag number sits in the low 16 bits. getTag and compareTo ignore any higher bits.
	 */
	private int tagInfo;

	/// <summary>
	/// Initializes a new instance of the <see cref="TiffTagValue"/> class.
	/// </summary>
	/// <param name="tag">The tag.</param>
	protected TiffTagValue(int tag)
	{
		this.tagInfo = tag;
	}

	/// <summary>
	/// Gets the count of data items for the specified tag.
	/// </summary>
	public abstract long getCount();

	/// <summary>
	/// Gets tag info.
	/// </summary>
	public final int getTagInfo()
	{
		return this.tagInfo;
	}

	/// <summary>
	/// Gets tag.
	/// </summary>
	public final int getTag()
	{
		return this.tagInfo & 65535;
	}

	/// <summary>
	/// Gets data type.
	/// </summary>
	public abstract int getDataType();

	/// <summary>
	/// Gets the aligned size in bytes of data stored in this tag.
	/// </summary>
	/// <returns></returns>
	public final long getByteSize()
	{
		long length = this.getLength();
		return RowPadding.alignToWord(length);
	}

	/// <summary>
	/// Gets the size in bytes of data stored in this tag.
	/// </summary>
	public abstract long getLength();

	public abstract Object getValue();

	public abstract void setValue(Object value);

	/// <summary>
	/// Determines whether current tag contains values.
	/// </summary>
	/// <returns>
	///   <c>true</c> if current tag contains values; otherwise, <c>false</c>.
	/// </returns>
	public final boolean hasValues()
	{
		// Only the low 32 bits of the count are tested, read as unsigned. A count of 0xFFFFFFFF
		// counts as having values, and a count whose low 32 bits are zero does not.
		return ((long)(int)(this.getCount() & 0xFFFFFFFF) & 0xFFFFFFFFL) > 0;
	}

	/// <summary>
	/// Reads data from stream using <see cref="T:com.aspose.email.internal.tiffio.ByteSource"/>.
	/// </summary>
	/// <param name="dataStream">The stream.</param>
	public static TiffTagValue read(ByteSource dataStream, long dataStreamOffset)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		// Entry layout: 2-byte tag and 2-byte type (together 4 bytes), a 4-byte count, then 4
		// bytes holding the value or its offset.
		int[] tagData = dataStream.readInts(dataStreamOffset, 2);
		dataStreamOffset += 4;

		int tag = tagData[0];
		int dataType = tagData[1];
		long count = dataStream.readUInt32(dataStreamOffset);
		dataStreamOffset += 4;

		try
		{
			// A null result means no codec exists for this type and tag. The entry then keeps the
			// raw offset as an UndefinedValue, and readValue is skipped for it.
			TiffTagValue result = CodecRegistry.createCodec(dataType, tag);
			if (result == null)
			{
				long offset = dataStream.readUInt32(dataStreamOffset);
				result = new UndefinedValue(dataStream, dataType, tag, count, offset);

			}

			// The tag read from the stream replaces whatever the codec set.
			result.tagInfo = tag;

			if (!TypeCaster.isInstance(result, UndefinedValue.class))
			{
				// The count is passed as an unsigned 32-bit value, from 0 to 4294967295.
				result.readValue(dataStream, dataStreamOffset, count & 0xFFFFFFFFl);
			}

			return result;
		}
		catch (RuntimeException ex)
		{

			throw ex;
		}
	}

	/// <summary>
	/// Compares the current instance with another object of the same type.
	/// </summary>
	/// <param name="obj">An object to compare with this instance.</param>
	/// <returns></returns>
	@Override
	public final int compareTo(Object obj)
	{
		if (!TypeCaster.isInstance(obj, TiffTagValue.class))
		{
			throw new com.aspose.email.internal.jpeg.JpegCodeException("Expected TiffDataType type.");
		}

		TiffTagValue tag = (TiffTagValue)obj;
		// Both operands lie in 0..65535, so the subtraction cannot overflow. A non-tag argument
		// throws.
		return (this.tagInfo & 65535) - (tag.tagInfo & 65535);
	}

	public TiffTagValue copy()
	{
		TiffTagValue copy = this.newInstance();
		// The base copyTo only copies tagInfo. Subclasses that hold a value must override it for
		// the copy to carry that value.
		this.copyTo(copy);
		return copy;
	}

	/// <summary>
	/// Writes data to the <see cref="T:System.IO.Stream"/>.
	/// </summary>
	/// <param name="dataStream">The data stream.</param>
	/// <param name="absoluteOffset">The absolute offset.</param>
	public final void writeTo(TiffStreamWriter dataStream, long absoluteOffset)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		try
		{

			// Fields are written in the same order read expects. Any runtime failure is rethrown
			// as XmpLimitException, naming the data type and the original message.
			dataStream.writeUInt16(this.tagInfo);
			dataStream.writeUInt16(this.getDataType() & 65535);
			dataStream.writeUInt32(this.getCount());
			writeValue(dataStream, absoluteOffset);
		}
		catch (RuntimeException e)
		{
			throw new com.aspose.email.internal.xmp.XmpLimitException(StringUtil.concat(new String[]{"Unable to Write values for ", EnumExtensions.toString(TiffDataType.class, this.getDataType()), " Message : ", e.getMessage()}));
		}
	}

	/// <summary>
	/// Calcs the length of the write.
	/// </summary>
	public abstract long calcWriteSize(TiffStreamWriter stream);

	/// <summary>
	/// Returns a <see cref="System.String" /> that represents this instance.
	/// </summary>
	/// <returns>
	/// A <see cref="System.String" /> that represents this instance.
	/// </returns>
	@Override
	public String toString()
	{
		String result = null;

		Object value = this.getValue();
		if (TypeCaster.isInstance(value, Array.class))
		{
			final TextBuilder sb = new TextBuilder();
			sb.append('{');
			Array typedArray = TypeCaster.cast(value, Array.class);
			for (int i = 0; i < typedArray.getLength(); i++)
			{
				if (i < typedArray.getLength() - 1)
				{
					sb.appendFormat("{0}, ", new Object[]{typedArray.getValue(i)});
				}
				else
				{
					sb.appendObject(typedArray.getValue(i));
					sb.append('}');
				}
			}

			result = sb.toString();
		}
		else if (this.getValue() != null)
		{
			result = this.getValue().toString();
		}

		return StringUtil.concat(new String[]{"Tag: ",
				EnumExtensions.toString(TiffTagId.class, this.getTag()),
				" Type: ",
				EnumExtensions.toString(TiffDataType.class, this.getDataType()),
				" Count: ",
				UInt32Parser.asString(this.getCount()),
				" Value: ", result});
	}

	/// <summary>
	/// Called from <see cref="M:read(com.aspose.email.internal.tiffio.ByteSource,long)"/> to read specific tag value data from stream.
	/// </summary>
	/// <param name="dataStream"></param>
	/// <param name="offset"></param>
	/// <param name="count"></param>
	protected abstract void readValue(ByteSource dataStream, long offset, long count);

	protected abstract void writeValue(TiffStreamWriter stream, long offset);

	/// <summary>
	/// Copies the tag info to the target.
	/// </summary>
	protected void copyTo(TiffTagValue target)
	{
		// Only the tag info is copied here.
		target.tagInfo = this.tagInfo;
	}

	protected abstract TiffTagValue newInstance();
}
