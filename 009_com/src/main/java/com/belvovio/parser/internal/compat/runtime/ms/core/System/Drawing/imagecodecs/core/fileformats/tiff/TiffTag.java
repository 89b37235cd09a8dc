/*
 * Models one TIFF directory entry: an id, a data type code, an element count and a value. Reading,
 * writing, sizing and copying the value are left to subclasses. readTag parses an entry from the
 * stream, asking TiffInstanceFactory for a typed subclass. If there is none, it falls back to
 * UnloadedTagValue, which keeps the stream and offset instead of reading the value. writeTag emits
 * the same header fields and lets the subclass write the value. Tags sort by id through compareTo,
 * and copy builds on createInstance plus copyIdTo.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.ImageSaveException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.TiffImageException;
import com.belvovio.parser.internal.compat.runtime.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;
import com.belvovio.parser.internal.compat.runtime.ms.System.Int64Converter;
import com.belvovio.parser.internal.compat.runtime.ms.System.Enum;
import com.belvovio.parser.internal.compat.runtime.ms.System.SystemArray;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.Alignment;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.enums.TiffDataType;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.enums.TiffTagCode;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.TiffInstanceFactory;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.UnloadedTagValue;

public abstract class TiffTag implements Comparable
{
	/**
	 * Not final, because readTag and copyIdTo overwrite it after an instance has been built
	 * elsewhere.
	 */
	private int id;

	public abstract long getCount();

	public int getId()
	{
		return id;
	}

	public int getTagCode()
	{
		return TypeCast.toInt32(id, 8);
	}

	public abstract int getDataTypeCode();

	public long getByteSize()
	{
		return Alignment.alignToFourBytes(getElementSize());
	}

	public abstract long getElementSize();

	protected abstract void readValue(TiffDataStream dataStream, long elementCount);

	protected abstract void writeValue(TiffDataStream dataStream, long offset);

	public abstract Object getValue();

	public abstract void setValue(Object value);

	public boolean isValid()
	{
		// A tag whose count is zero is reported invalid; only a positive count passes.
		return TypeCast.toUInt32(this.getCount(), 10) > 0;
	}

	protected TiffTag(int id)
	{
		this.id = id;
	}

	public static TiffTag readTag(TiffDataStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		long elementCount;
		// Header fields are read in stream order: a 16-bit id, a 16-bit type code, then a 32-bit
		// element count.
		int id = dataStream.readUInt16();
		int dataTypeCode = dataStream.readUInt16();
		elementCount = dataStream.readUInt32();
		TiffTag tiffTagValue = TiffInstanceFactory.findDataType(dataTypeCode, id);
		// When the factory has no typed class for this type code and id, the next 32 bits are
		// taken as an offset. The value is then left unread inside an UnloadedTagValue.
		if (tiffTagValue == null)
		{
			long offset = dataStream.readUInt32();
			tiffTagValue = new UnloadedTagValue(dataStream, dataTypeCode, id, elementCount, offset);
		}

		// The id read from the stream replaces whatever id the factory's instance held.
		tiffTagValue.id = id;
		// readValue runs only for typed tags, because the unloaded case has already consumed its
		// offset above.
		if (!TypeCast.isOfType(tiffTagValue, UnloadedTagValue.class))
		{
			tiffTagValue.readValue(dataStream, elementCount);
		}

		return tiffTagValue;
	}

	@Override
	public int compareTo(Object o)
	{
		if (!TypeCast.isOfType(o, TiffTag.class))
		{
			throw new TiffImageException("Expected TiffDataType type.");
		}

		TiffTag otherTag = (TiffTag) o;
		// Ordering is by id alone, ascending, so two tags with equal ids compare as 0 whatever
		// their values.
		return TypeCast.toInt32(this.id, 8)
				- TypeCast.toInt32(otherTag.id, 8);
	}

	public TiffTag copy()
	{
		// Only the id is copied here; anything else the copy holds depends on the subclass's
		// createInstance.
		TiffTag copy = createInstance();
		copyIdTo(copy);
		return copy;
	}

	public void writeTag(TiffDataStream dataStream, long tagCount)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		try
		{
			// tagCount is handed to writeValue as its offset argument.
			dataStream.writeUInt16(id);
			dataStream.writeUInt16(getDataTypeCode());
			dataStream.writeUInt32(getCount());
			writeValue(dataStream, tagCount);
		}
		catch (RuntimeException err)
		{
			// Any RuntimeException from the writes becomes an ImageSaveException naming the data
			// type and the original message; only the message text is carried over.
			throw new ImageSaveException(Strings.concat("Unable to Write values for ",
					Enum.getName(TiffDataType.class, this.getDataTypeCode()), " Message : ", err.getMessage()));
		}
	}

	public abstract long computeSize(TiffDataStream dataStream);

	@Override
	public String toString()
	{
		String value = null;

		Object var = getValue();
		// Array values are listed as {a, b, c}. Any other non-null value uses its own toString,
		// and a null value leaves value as null.
		if (TypeCast.isOfType(var, SystemArray.class))
		{
			TextBuilder builder = new TextBuilder();
			builder.append('{');
			SystemArray tarr = TypeCast.asType(var, SystemArray.class);
			for (int i = 0; i < tarr.getLength(); i++)
			{
				// Every element except the last is followed by a comma and a space; the last one
				// is followed by the closing brace.
				if (i < tarr.getLength() - 1)
				{
					builder.appendFormat("{0}, ", tarr.getValue(i));
				}
				else if (i == tarr.getLength() - 1)
				{
					builder.append(tarr.getValue(i));
					builder.append('}');
				}
			}

			value = builder.toString();
		}
		else if (getValue() != null)
		{
			value = getValue().toString();
		}

		return Strings.concat("Tag: ",
				Enum.getName(TiffTagCode.class, getTagCode()),
				" Type: ", Enum.getName(TiffDataType.class,
						this.getDataTypeCode()), " Count: ", Int64Converter.toString(this.getCount()),
				" Value: ", value);
	}

	protected void copyIdTo(TiffTag copy)
	{
		copy.id = id;
	}

	protected abstract TiffTag createInstance();
}
