/*
 * Holds the values of a TIFF tag of field type 11, which are 4-byte floats. A single float fills
 * the 4-byte entry, so it is read and written there. Two or more floats are stored apart, and the
 * entry holds their offset.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

final class FloatTagValue extends TiffTagValue
{
	public FloatTagValue(int id)
	{
		super(id);
	}

	@Override
	public long getElementSize()
	{
		return 4;
	}

	private float[] _values;

	@Override
	public Array toArray()
	{
		if (_values == null)
		{
			return null;
		}
		else
			return Array.boxing(_values);
	}

	// TIFF field type code
	@Override
	public int getTypeCode()
	{
		return 11;
	}

	@Override
	public Object getValue()
	{
		return _values;
	}

	@Override
	public void writeTo(TiffDataReader dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		// Zero or one value writes nothing here, which matches getDataSize: it reports 0 for 4
		// bytes or fewer.
		if (_values == null || _values.length <= 1)
		{
			return;
		}

		dataStream.writeFloats(_values);
	}

	@Override
	protected void readFrom(TiffDataReader dataStream, long length)
	{
		// Only the low 32 bits of the count are compared, so the count is taken as unsigned.
		if ((length & 0xffffffffL) == 1L)
		{
			_values = dataStream.readFloats(1);
		}
		else
		{
			dataStream.seek(dataStream.readLong() & 0xffffffffL, 0);
			_values = dataStream.readFloatsByLength(length);
		}
	}

	@Override
	protected void writeInline(TiffDataReader dataStream)
	{
		dataStream.writeFloats(_values);
		// One float fills all 4 bytes, so the padding array has length 0.
		dataStream.writeBytesCopy(new byte[ 4 - _values.length * 4 ]);
	}

	@Override
	protected TiffTag newInstance()
	{
		return new FloatTagValue(getTagId());
	}

	@Override
	protected void copyTo(TiffTag value)
	{
		((FloatTagValue)value)._values = ArrayCopier.copy(_values);
		super.copyTo(value);
	}
}
