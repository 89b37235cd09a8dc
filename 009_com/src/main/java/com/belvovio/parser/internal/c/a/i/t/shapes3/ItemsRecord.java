/*
 * Record that splits its 16-bit flags into a top bit and a 15-bit value, and keeps a Rectangle2
 * array.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.buffers.Rectangle2;

public class ItemsRecord extends AbstractRecord
{	
	public ItemsRecord(Shape2 shape)
	{
		super(shape);
	}

	public final boolean isFlagSet15()
	{
		// The short flags widen to int with their sign, so bit 15 survives the mask: flags 0x8005
		// give true here and 5 from getValue, while 0x0005 gives false and 5.
		return (this.getFlags() & 0x8000) > 0;
	}

	// The low 15 bits of the flags.
	public final short getValue()
	{
		return (short)(this.getFlags() & 0x7fff);
	}

	private Rectangle2[] items;

	public final void setItems(Rectangle2[] value)
	{
		// Kept by reference; null is accepted.
		this.items = value;
	}
}
