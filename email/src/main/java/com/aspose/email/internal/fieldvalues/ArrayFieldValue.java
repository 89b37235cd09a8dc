package com.aspose.email.internal.fieldvalues;

import com.aspose.email.internal.binaryio.BinaryArrayStream;
import com.aspose.email.internal.fields.FieldValue;
import com.aspose.email.system.Array;

/**
 * A field value that holds an array of elements of one size. Up to 4 bytes of data are written in the value
 * field; more are written apart, at the position the field holds.
 */
public abstract class ArrayFieldValue extends FieldValue
{
	protected ArrayFieldValue(int tagId)
	{
		super(tagId);
	}

	/**
	 * Gets the values, or null when there are none.
	 */
	public abstract Array getValues();

	/**
	 * Gets the size of one element, in bytes.
	 */
	public abstract long getElementSize();

	@Override
	public long getDataSize()
	{
		return this.getCount() * this.getElementSize();
	}

	@Override
	public long getExtraDataSize()
	{
		// writeExtraData writes one empty element when there are none
		long size = Math.max(this.getCount(), 1) * this.getElementSize();
		return size > 4 ? size : 0;
	}

	@Override
	protected void writeValueOrOffset(BinaryArrayStream binaryStream, long position)
	{
		if (this.getExtraDataSize() > 0)
		{
			binaryStream.writeInt64(position);
		}
		else if (this.getValues() == null)
		{
			binaryStream.write(new byte[4]);
		}
		else
		{
			this.writeInlineData(binaryStream);
		}
	}

	/**
	 * Writes the values into the value field, filled up to 4 bytes.
	 */
	protected abstract void writeInlineData(BinaryArrayStream binaryStream);

	private long getCount()
	{
		Array values = this.getValues();
		return values == null ? 0 : values.getLongLength();
	}
}
