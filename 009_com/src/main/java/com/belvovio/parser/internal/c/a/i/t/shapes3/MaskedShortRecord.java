/*
 * Element record that exposes the low 12 bits of the flags, so flags 0xF123 give 0x123.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class MaskedShortRecord extends ElementBase
{
	public MaskedShortRecord(Shape2 shape)
	{
		super(shape);
	}

	public final short getMaskedShort()
	{
		return (short)(this.getFlags() & 0xfff);
	}
}
