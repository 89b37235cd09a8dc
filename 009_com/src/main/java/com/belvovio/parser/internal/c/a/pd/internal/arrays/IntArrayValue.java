/*
 * Holds an array of unsigned 16-bit values as an int[] and moves it between an IFD entry and byte
 * streams, each element counting as 2 bytes. readData fills the array from the entry's inline
 * bytes or from an offset stored there. writeData writes arrays too large to fit inline, and
 * writeValueBody writes the entry's own 4-byte value field.
 */
package com.belvovio.parser.internal.c.a.pd.internal.arrays;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.utils.ArrayUtils;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;
import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.c.a.pd.internal.ifd.IfdEntry;

import java.io.Serializable;

public final class IntArrayValue extends TiffValue implements Serializable
{
	private int[] values;

	public IntArrayValue()
	{
	}

	public IntArrayValue(int count)
	{
		super(count);
	}

	public int[] getValues()
	{
		return values;
	}

	public void setValues(int[] value)
	{
		values = value;
	}

    @Override
    public long getElementSize() {
        return 2;
    }

    @Override
    public ArrayUtils getArrayValue() {
        return ArrayUtils.wrap(values);
    }

    @Override
    public int getTypeCode()
	{
		return 3;
	}

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void setValue(Object value) {
        // Null passes this check, so setValue(null) clears the array; any other value that is not
        // an int[] is rejected.
        if (value != null && !ImageHelper.isOfType(value, int[].class)) {
            throw new ArgumentException2("Only int array is supported.");
        }

        values = ImageHelper.tryCast(value, int[].class);
    }

    @Override
    public long writeData(ByteWriter dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException2("dataStream");
		}

		long written = 0;
		long count = (long)values.length;
		// Two or fewer values produce no external data and 0 is returned; for 3 values, 6 bytes
		// are written and 6 is returned.
		if (count > 2)
		{
			dataStream.writeInts(values);
			written = 2 * count;
		}

		return written;
	}

	@Override
	protected void readData(ByteRangeReader dataReader, long valueOffset, long inlineTotalLength)
	{
		// Up to two values are stored inline; otherwise the entry holds an offset to them.
		if (inlineTotalLength <= 2)
		{
			int[] uints = dataReader.getUnsignedShorts(valueOffset, inlineTotalLength);
			values = uints;
		}
		else
		{
			// Here the inline bytes hold a 32-bit position instead; with 5 values at position 100
			// the read happens only if the data is at least 110 bytes long, otherwise values keeps
			// its previous content.
			long position = dataReader.getUnsignedInt(valueOffset);
			if ((position + (2 * inlineTotalLength)) <= dataReader.getLength())
			{
				int[] uints = dataReader.getUnsignedShorts(position, inlineTotalLength);
				values = uints;
			}
		}

	}

	@Override
	protected IfdEntry createInstance()
	{
		return new IntArrayValue(getCount());
	}

	@Override
	protected void copyTo(IfdEntry target)
	{
		((IntArrayValue) target).values = ArrayHelper.cloneInts(values);
		super.copyTo(target);
	}

	@Override
	protected void writeValueBody(ByteWriter writer)
	{
		writer.writeInts(values);
		// Pads the 4-byte field with zeros after the values: one value takes 2 bytes and gets 2
		// zero bytes, while two values fill it and get none.
		writer.writeBytes(new byte[(int) (4 - (2 * ArrayUtils.wrap(values).getLength()))]);
	}
}
