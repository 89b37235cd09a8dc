/*
 * Record that holds one Matrix by reference, with no checks and no copying in either direction.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.buffers.Matrix;

public class FormatRecord extends AbstractRecord
{	
	public FormatRecord(Shape2 shape)
	{
		super(shape);
	}

	private Matrix format;

	public final Matrix getFormat()
	{
		return this.format;
	}

	public final void setFormat(Matrix value)
	{
		this.format = value;
	}
}
