package com.aspose.email.internal.color;

/**
 * A sample range-limit table: getData()[getOffset() + v] is v clamped to 0..255, for v from
 * -getOffset() up to getData().length - getOffset() - 1.
 */
public class ColorTable
{
	private byte[] data;
	private int offset;

	public ColorTable()
	{
	}

	public final byte[] getData()
	{
		return data;
	}

	public final int getOffset()
	{
		return offset;
	}

	final void setTable(byte[] data, int offset)
	{
		this.data = data;
		this.offset = offset;
	}
}
