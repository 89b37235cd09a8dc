/*
 * Abstract record that exposes flag bits 8 to 11 as a number, so flags 0x0A30 give 10.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public abstract class NibbleRecord extends Shape2
{	
	protected NibbleRecord(Shape2 shape)
	{
		super(shape);
	}

	final byte getNibble()
	{
		return (byte)((this.getFlags() & 0xf00) >> 8);
	}
}
