/*
 * Holds the values of a TIFF tag of field type 12, which are 8-byte doubles, and reads, writes and
 * copies them through TiffDataReader. Even one double is larger than the 4-byte entry, so the
 * values are stored apart and the entry holds their offset.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

final class DoubleTagValue extends TiffTagValue
{
	public DoubleTagValue(int id)
	{
		super(id);
	}

	private double[] _values;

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
		return 12;
	}

	@Override
	public long getElementSize()
	{
		return 8;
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

		double[] data = _values;
		// A null or empty array still writes one 0.0, so 8 bytes go out.
		if (_values == null || _values.length == 0)
		{
			data = new double[] { 0 };
		}

		dataStream.writeDoubles(data);
	}

	@Override
	protected void readFrom(TiffDataReader dataStream, long length)
	{
		// The entry holds a 32-bit offset, and the mask keeps its low 32 bits unsigned, so
		// 0x80000000 seeks forward rather than to a negative position.
		dataStream.seek(dataStream.readLong() & 0xffffffffL, 0);
		_values = dataStream.readDoubles(length);
	}

	@Override
	protected void writeInline(TiffDataReader dataStream)
	{
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}

	@Override
	protected TiffTag newInstance()
	{
		return new DoubleTagValue(getTagId());
	}

	@Override
	protected void copyTo(TiffTag value)
	{
		((DoubleTagValue)value)._values = ArrayCopier.copy(_values);
		super.copyTo(value);
	}
}
