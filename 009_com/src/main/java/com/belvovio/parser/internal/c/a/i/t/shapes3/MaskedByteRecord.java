/*
 * Element record that exposes one byte produced by TypeHelper.IsInstance from lowByte() and 6.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class MaskedByteRecord extends ElementBase
{	
	public MaskedByteRecord(Shape2 shape)
	{
		super(shape);
	}

	public final byte getMaskedByte()
	{
		return TypeHelper.IsInstance(lowByte(), 6);
	}
}
