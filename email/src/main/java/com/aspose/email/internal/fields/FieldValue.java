package com.aspose.email.internal.fields;

import com.aspose.email.internal.binaryio.BinaryArrayStream;

/**
 * A typed value of a directory field (tag id, type code and data), read from and written to a
 * {@link BinaryArrayStream}. Data that does not fit the 4-byte value field is written apart and the field
 * holds its position.
 */
public abstract class FieldValue
{
	private int tagId;

	protected FieldValue(int tagId)
	{
		this.tagId = tagId;
	}

	/**
	 * Gets the tag id.
	 */
	public int getTagId()
	{
		return this.tagId;
	}

	/**
	 * Gets the size of the data, in bytes.
	 */
	public abstract long getDataSize();

	/**
	 * Gets the type code of the data.
	 */
	public abstract int getTypeCode();

	/**
	 * Gets the size of the data written apart from the value field, or 0 when the data fits the field.
	 */
	public abstract long getExtraDataSize();

	public abstract Object getRawValue();

	public abstract void setRawValue(Object value);

	/**
	 * Reads the data.
	 *
	 * @param binaryStream The stream, at the value field.
	 * @param length The number of values.
	 */
	protected abstract void readData(BinaryArrayStream binaryStream, long length);

	/**
	 * Writes the data that does not fit the value field.
	 *
	 * @return The number of bytes written.
	 */
	public abstract long writeExtraData(BinaryArrayStream binaryStream);

	/**
	 * Writes the value field: the data itself, or the position its extra data is written at.
	 */
	protected abstract void writeValueOrOffset(BinaryArrayStream binaryStream, long position);

	/**
	 * Creates an empty value of the same kind and tag.
	 */
	protected abstract FieldValue createInstance();

	/**
	 * Copies the state of this value to the target.
	 */
	protected void copyTo(FieldValue target)
	{
		target.tagId = this.tagId;
	}
}
