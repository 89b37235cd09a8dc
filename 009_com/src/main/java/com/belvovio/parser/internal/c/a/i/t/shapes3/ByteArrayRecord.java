/*
 * Record that holds a raw byte array and accepts only zero as its flags.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.drawing.metafile.emf.plus.Exceptions.ArgumentOutOfRangeException2;

public class ByteArrayRecord extends Shape2
{	
	public ByteArrayRecord(Shape2 shape)
	{
		super(shape);
	}

	private byte[] data;

	public final void setData(byte[] value)
	{
		// The array is kept by reference, so later writes by the caller show through here; null is
		// accepted.
		this.data = value;
	}

	@Override
	public short getFlags()
	{
		return super.getFlags();
	}

	// This record takes no flags.
	@Override
	public void setFlags(short value)
	{
		// For example, setFlags((short)1) throws ArgumentOutOfRangeException2 before
		// super.setFlags runs, so the stored flags stay as they were.
		if (value != 0)
		{
			throw new ArgumentOutOfRangeException2("value");
		}
		super.setFlags(value);
	}
}
