/*
 * Base for a TIFF directory entry: a 16-bit identifier, a data type, a 32-bit count and
 * subclass-specific data. The static read parses the entry header, picks a subclass through
 * HandlerRegistry (falling back to TiffUnknownType) and then lets that subclass read its data.
 * write emits the same header fields, then hands off to the subclass's writeData. copy pairs the
 * subclass's createEmpty with copyTo, and compareTo orders entries by unsigned identifier.
 */
package com.belvovio.parser.internal.c.a.s.internal.tiff2;

import com.belvovio.parser.internal.c.a.s.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.c.a.s.ms.System.EnumHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.UInt32Helper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.s.internal.typeutils.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.formatexceptions.TiffFormatException;
import com.belvovio.parser.internal.c.a.s.internal.writeexceptions.TiffWriteException;
import com.belvovio.parser.internal.c.a.s.internal.tiffunknown.TiffUnknownType;
import com.belvovio.parser.internal.chart.render.system.internal.valuefactories.HandlerRegistry;
import com.belvovio.parser.internal.c.a.s.internal.tiffio.TiffStream;
import com.belvovio.parser.internal.c.a.s.internal.tiffio.TiffStreamWriter;
import com.belvovio.parser.internal.c.a.s.internal.tiffenums.TiffTags;
import com.belvovio.parser.internal.c.a.s.internal.tiffenums.TiffTypes;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.c.a.s.internal.pixels.AlignmentUtil;

/**
 * Base class for all TIFF data types.
 */
public abstract class TiffDataType implements Comparable
{
	
	private int tagId;
	
	/**
	 * Creates a data type with the given tag identifier.
	 */
	protected TiffDataType(int typeId)
	{
		tagId = typeId;
	}
	
	/**
	 * Count of data type.
	 */
	public abstract long getCount();
	public final int getTagId()
	{
		return tagId;
	}
	
	public final int getTagIdUnsigned()
	{
		// Masks to the low 16 bits, so a stored -1 reads as 65535.
		return (tagId & 0xffff);
	}
	
	/**
	 * Gets the TIFF data type.
	 */
	public abstract int getDataType();
	
	public final long getOffset()
	{
		return AlignmentUtil.alignTo4(getRawValue());
	}

	public abstract Object getValue();
	public abstract void setValue(Object object);

	protected abstract void readData(TiffStream tiffStream, long i, long l);

	public abstract long getRawValue();

	public final boolean isNotEmpty()
	{
		// The count is treated as unsigned 32 bits, so a count of 0x100000000 masks to 0 and
		// reports empty.
		return (getCount() & 0xffffffffL) > 0;
	}

	/**
	 * Reads the TIFF tag from data stream.
	 */
	public static TiffDataType read(TiffStream dataStream, long dataPosition)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		// The first two unsigned 16-bit values of the entry are read together, which is why the
		// position moves by 4 bytes.
		int[] typeAndTag = dataStream.readUInt16Array(dataPosition, 2L);
		dataPosition += 4;
		int typeId = typeAndTag[0];
		int tagId = typeAndTag[1];
		
		// After this second 4-byte step, dataPosition points at the entry's value-or-offset field,
		// which both readData and TiffUnknownType start from.
		long count = dataStream.readUInt32(dataPosition);
		dataPosition += 4;

		
		try
		{
			TiffDataType dataType = HandlerRegistry.createValue(tagId, typeId);
			// With no registered handler for the pair, the next 32-bit field is read as a size and
			// the entry becomes a TiffUnknownType, which skips readData below.
			if(dataType == null)
			{
				long size = dataStream.readUInt32(dataPosition);
				dataType = new TiffUnknownType(dataStream, tagId, typeId, count, size);
			}
			
			dataType.tagId = typeId;
			if(! TypeHelper.is(dataType, TiffUnknownType.class))
			{
				// Masking keeps the count in 0..4294967295 whatever the sign of the long.
				dataType.readData(dataStream, dataPosition, count & 0xffffffffL);
			}
			return dataType;
		}
		catch (RuntimeException runtimeException)
		{
			throw runtimeException;
		}
	}
	
	@Override
	public final int compareTo(Object obj)
	{
		if(! TypeHelper.is(obj, TiffDataType.class))
		{
			throw new TiffFormatException("Expected TiffDataType type.");
		}
		TiffDataType other = ((TiffDataType)obj);
		
		// Both operands lie in 0..65535, so the subtraction cannot overflow; tags 256 and 257 give
		// -1.
		return (tagId & 0xffff)  - (other.tagId & 0xffff);
	}

	/**
	 * createEmpty supplies a fresh instance of the concrete type, and copyTo fills it.
	 */
	public TiffDataType copy()
	{
		TiffDataType copy = createEmpty();
		copyTo(copy);
		return copy;
	}

	protected void copyTo(TiffDataType copy)
	{
		// tagId is private, so subclass overrides of copyTo reach it only by calling this method.
		copy.tagId = this.tagId;
	}

	protected abstract TiffDataType createEmpty();

	public final void write(TiffStreamWriter dataStream, long typeId)		
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		try
		{
			// Field order is identifier, data type (low 16 bits), count, then the subclass data.
			dataStream.writeUInt16(tagId);
			dataStream.writeUInt16(getDataType() & 0xffff);

			dataStream.writeUInt32(getCount());
			writeData(dataStream, typeId);
		}
		catch (RuntimeException ex)
		{
			// Any runtime failure is rethrown as TiffWriteException carrying the type name and the
			// original message, without the original exception attached.
			throw new TiffWriteException(StringHelper.concat("Unable to Write values for ", EnumHelper.getName(TiffTypes.class, getDataType()), " Message : ", ex.getMessage()));
		}
	}

	public abstract long writeAndGetSize(TiffStreamWriter dataStream);

	protected abstract void writeData(TiffStreamWriter ftiffStream2, long typeId);
	
	@Override
	public String toString()
	{
		String valueString = null;
		
		Object value = getValue();
		if(TypeHelper.is(value, ArrayWrapper.class))
		{
			// Array values are written as "{a, b, c}": every element but the last gets a trailing
			// ", " and the last closes the brace, so an empty array yields just "{".
			PathDataBuilder sb = new PathDataBuilder();
			sb.appendChar('{');
			ArrayWrapper array = TypeHelper.as(value, ArrayWrapper.class);
			for(int i = 0; i <array.getLength(); i++)
			{
				if(i < array.getLength() -1)
				{
					sb.appendFormat("{0}, ", new Object[]{array.getValue(i)});
				}
				else
				{
					sb.append(array.getValue(i));
					sb.appendChar('}');
				}
			}
			valueString = sb.toString();
		}
		else if (getValue() != null)
		{
			valueString = getValue().toString();
		}
		return StringHelper.concat("Tag: ", EnumHelper.getName(TiffTags.class, getTagIdUnsigned()), " Type: ", EnumHelper.getName(TiffTypes.class, getDataType()), " Count: ", UInt32Helper.toString(getCount()), " Value: ", valueString) ;
	}
}
